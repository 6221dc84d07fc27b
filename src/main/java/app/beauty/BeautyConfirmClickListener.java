/*
 * Sends a click to the static BeautyDialog.dismissFirstFace, passing the dialog and the
 * AlertDialog popup given at construction so that method can act on both of them.
 */
package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import androidx.appcompat.app.AlertDialog;

public class BeautyConfirmClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final AlertDialog popup;

    public BeautyConfirmClickListener(BeautyDialog dialog, AlertDialog popup) {
        this.dialog = dialog;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        BeautyDialog.dismissFirstFace(this.dialog, this.popup);
    }
}
