package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

/**
 * Callback that passes its own dialog to onViewReady when a() fires.
 */
public class BeautyActionListener implements j.a.c.i_2.b_2 {
    public final BeautyDialog dialog;

    public BeautyActionListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        dialog.onViewReady(this.dialog);
    }
}
