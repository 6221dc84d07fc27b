/*
 * Flip icon handler that reports flip direction code 2.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.event;

public class FlipVerticallyEvent extends AbstractFlipEvent {
    @Override
    public int getFlipDirection() {
        return 2;
    }
}
