/*
 * Icon handler that asks the StickerView to edit the current text sticker on touch release,
 * ignoring the down and move phases.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public class EditTextIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.editTextSticker();
    }
}
