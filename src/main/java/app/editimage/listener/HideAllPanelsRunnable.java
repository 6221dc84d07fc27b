/*
 * Wraps the activity's static hideAllPanels call in a Runnable so it can be posted or scheduled,
 * passing in the held activity.
 */
package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class HideAllPanelsRunnable implements Runnable {
    public final EditImageActivity activity;

    public HideAllPanelsRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditImageActivity.hideAllPanels(activity);
    }
}
