/*
 * One-shot pre-draw hook: on the first pre-draw pass it removes itself from the preview icon's
 * view tree observer and lets the frame draw.
 */
package app.slideshow.listeners;

import android.view.ViewTreeObserver;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class PreDrawRemoveListener implements ViewTreeObserver.OnPreDrawListener {
    public final MultipleActivity activity;

    public PreDrawRemoveListener(MultipleActivity activity)
    {
        this.activity=activity;
    }
    public boolean onPreDraw() {
        MultipleActivity.getPreviewIcon(activity).getViewTreeObserver().removeOnPreDrawListener(this);

        // Returning true lets this frame go ahead instead of cancelling it.
        return true;
    }
}
