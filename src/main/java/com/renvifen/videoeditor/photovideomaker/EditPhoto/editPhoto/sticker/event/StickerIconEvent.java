/*
 * Contract for sticker icon handlers, which receive the StickerView and the MotionEvent for each
 * of the down, move and up touch phases.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);

}
