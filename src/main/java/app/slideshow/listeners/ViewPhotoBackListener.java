/*
 * A click behaves like the system back button by calling the activity's onBackPressed, so any back
 * handling the activity defines also applies.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ViewPhotoActivity;

public class ViewPhotoBackListener implements View.OnClickListener {
    public final ViewPhotoActivity activity;
    public ViewPhotoBackListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
