/*
 * Base for sticker icons that flip the current sticker when the touch is released; down and move
 * do nothing.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public abstract class AbstractFlipEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * The returned code is passed unchanged to StickerView.flipCurrentSticker.
     */
    public abstract int getFlipDirection();
}
