/*
 * Runnable that calls the static BeautyDialog.updateViewportLayout on the dialog it was built
 * with.
 */
package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

public class BeautyRefreshTask implements Runnable {
    public final BeautyDialog dialog;

    public BeautyRefreshTask(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        BeautyDialog.updateViewportLayout(this.dialog);
    }
}
