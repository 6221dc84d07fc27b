package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import a.b.a.i_2;

/**
 * Passes both the dialog and the popup it was created with to the dialog's onOptionClick.
 */
public class BeautyOptionClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final i_2 popup;

    public BeautyOptionClickListener(BeautyDialog fragment, i_2 popup) {
        dialog = fragment;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        dialog.onOptionClick(this.dialog, this.popup);
    }

}
