/*
 * Flip icon handler that reports flip direction code 1.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

public class FlipHorizontallyEvent extends AbstractFlipEvent {
    @Override
    public int getFlipDirection() {
        return 1;
    }
}
