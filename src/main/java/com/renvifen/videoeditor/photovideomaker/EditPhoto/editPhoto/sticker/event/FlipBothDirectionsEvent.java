/*
 * Flip icon handler that reports flip direction code 3.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

public class FlipBothDirectionsEvent extends AbstractFlipEvent {
    @Override
    public int getFlipDirection() {
        return 3;
    }
}
