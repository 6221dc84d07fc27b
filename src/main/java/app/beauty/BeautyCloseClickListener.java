package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import a.b.a.i_2;

/**
 * Hands the close click, with the popup it belongs to, to the dialog's onCloseClick; the view is
 * unused.
 */
public class BeautyCloseClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final i_2 popup;

    public BeautyCloseClickListener(BeautyDialog dialog, i_2 popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onCloseClick(this.dialog, this.popup);
    }
}
