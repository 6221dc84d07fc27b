package app.video.editor.main.slideshow.text;

import android.content.Context;

/**
 * Grid of text background colour swatches: the same swatches as the text colours.
 */
public class BgColorAdapter extends ColorAdapter {
    public BgColorAdapter(int[] colors, Context context) {
        super(colors, context);
    }
}
