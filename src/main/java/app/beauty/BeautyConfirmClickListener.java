package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import a.b.a.i_2;

/**
 * Hands the confirm click, with the popup it belongs to, to the dialog's onConfirmClick; the view
 * is unused.
 */
public class BeautyConfirmClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final i_2 popup;

    public BeautyConfirmClickListener(BeautyDialog dialog, i_2 popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.onConfirmClick(this.dialog, this.popup);
    }
}
