/*
 * Counterpart of the hide runnable: a Runnable that calls the activity's static showAllPanels with
 * the held activity, so panel display can be posted or deferred.
 */
package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ShowAllPanelsRunnable implements Runnable {
    public final EditImageActivity activity ;

    public ShowAllPanelsRunnable(EditImageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public final void run() {
        EditImageActivity.showAllPanels(activity) ;
    }
}
