/*
 * Click listener that calls the photo preview activity's onBackPressed, so a button behaves like
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

public class PreviewPhotoBackListener implements View.OnClickListener {
    public final PreviewPhotoActivity activity;

    public PreviewPhotoBackListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
