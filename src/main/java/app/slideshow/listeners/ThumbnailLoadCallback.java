/*
 * Tap handler for an overlay list. Position 0 clears the effect image. Any other position loads a
 * drawable resource named from "os" and the position, scales it to the app's video size and shows
 * it.
 */
package app.slideshow.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.utils.ViewUtils;
import app.effects.adapter.RecyclerTouchListener;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class ThumbnailLoadCallback implements RecyclerTouchListener.TouchTapListener {
    public ThumbnailLoadCallback(MultipleActivity activity)
    {
        this.activity=activity;
    }
    public final MultipleActivity activity;
    public void onTap(View view, int position) {
        // Position 0 is reserved as the no-overlay choice.
        if(position==0)
        {
            MultipleActivity.getEffectImage(activity).setImageBitmap(null);
        }
        else
        {
            String drawableName= ViewUtils.indexedName("os",position);
            // The resource id is looked up by name at run time from the app's own package.
            Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName()));
            // Scales to exactly the video width and height, with filtering off, ignoring the
            // source's aspect ratio.
            bm = Bitmap.createScaledBitmap(bm,MyApplication.videoWidth,MyApplication.videoHeight,false);
            MultipleActivity.getEffectImage(activity).setImageBitmap(bm);
        }

    }
}
