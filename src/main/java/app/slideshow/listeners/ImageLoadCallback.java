/*
 * Glide target that takes a finished image load and puts the bitmap into the activity's preview
 * icon view.
 */
package app.slideshow.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class ImageLoadCallback extends SimpleTarget {

    public final MultipleActivity activity;
    public ImageLoadCallback(MultipleActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onResourceReady(Object obj,Transition transition) {
        // SimpleTarget is raw here, so the load must be requested as a Bitmap or this cast throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        MultipleActivity.getPreviewIcon(activity).setImageBitmap(bitmap);

    }
}
