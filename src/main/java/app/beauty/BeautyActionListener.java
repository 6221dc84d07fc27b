/*
 * When the GL surface reports that it has been created, passes the dialog to pushBitmapToGl so the
 * dialog's bitmap can reach the surface.
 */
package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import org.wysaid.view.ImageGLSurfaceView;

public class BeautyActionListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    public final BeautyDialog dialog;

    public BeautyActionListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void surfaceCreated() {
        dialog.pushBitmapToGl(this.dialog);
    }
}
