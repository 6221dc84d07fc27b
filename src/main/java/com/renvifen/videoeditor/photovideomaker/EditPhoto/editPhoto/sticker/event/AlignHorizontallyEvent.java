/*
 * Icon handler that does nothing on down or move and calls StickerView.alignHorizontally once the
 * finger lifts, so a drag over the icon cannot trigger it.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.alignHorizontally();
    }
}
