package app.slideshow.sticker;

import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;

/**
 * A sticker placed on an editor canvas and its place in the sticker list.
 */
public class StickerItem {
    public ClgSingleFingerView view;
    public int index;

    public StickerItem(ClgSingleFingerView view, int index) {
        this.view = view;
        this.index = index;
    }
}
