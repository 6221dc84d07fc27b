/*
 * Sends a click to the static BeautyDialog.dismissFirstHip, passing the dialog and the AlertDialog
 * popup given at construction so that method can act on both.
 */
package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import androidx.appcompat.app.AlertDialog;

public class BeautyCloseClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final AlertDialog popup;

    public BeautyCloseClickListener(BeautyDialog dialog, AlertDialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        BeautyDialog.dismissFirstHip(this.dialog, this.popup);
    }
}
