/*
 * Handles the done button: it calls the ad manager's pulse routine on the activity's next button
 * and then saves the current selection.
 */
package gallery.listeners;

import android.view.View;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;

public class GalleryDoneListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryDoneListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.pulseView(activity.nextButton);
        activity.saveSelection();
    }
}
