/*
 * Runnable that calls setupDeformFilter on its dialog, passing the same dialog in as the argument.
 */
package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

public class BeautyUpdateTask implements Runnable {
    public final BeautyDialog dialog;
    public BeautyUpdateTask(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.setupDeformFilter(this.dialog);
    }
}
