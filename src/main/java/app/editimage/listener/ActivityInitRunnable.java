/*
 * Runnable that, when run, calls the activity's static applyPhotoEditorChanges with the activity
 * it was built with, so that call can be posted or scheduled.
 */
package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ActivityInitRunnable implements Runnable {
    public final EditImageActivity activity;

    public ActivityInitRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditImageActivity.applyPhotoEditorChanges(this.activity);
    }
}
