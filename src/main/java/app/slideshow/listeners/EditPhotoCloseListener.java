/*
 * A click closes the photo editing screen by finishing the activity. No result is set here.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EditPhotoActivity;

public class EditPhotoCloseListener implements View.OnClickListener {
    public final EditPhotoActivity activity;

    public EditPhotoCloseListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        this.activity.finish();
    }
}
