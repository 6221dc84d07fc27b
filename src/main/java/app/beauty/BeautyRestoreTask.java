/*
 * Runnable that resets the deform filter of the dialog behind the given apply task, then asks that
 * dialog's GL view to draw the restored image again.
 */
package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class BeautyRestoreTask implements Runnable {

    public final BeautyDialog.ApplyTask host;

    public BeautyRestoreTask(BeautyDialog.ApplyTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        BeautyDialog.ApplyTask applyTask = host;
        CGEDeformFilterWrapper deformFilter = applyTask.dialog.deformWrapper;
        // With no deform filter there is nothing to reset, so no render is requested.
        if (deformFilter != null) {
            deformFilter.restore();
            applyTask.dialog.glView.requestRender();
        }
    }
}
