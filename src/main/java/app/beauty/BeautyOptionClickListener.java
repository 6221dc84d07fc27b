/*
 * Sends a click to the static BeautyDialog.dismissFirstWaist with the dialog and AlertDialog popup
 * given at construction; the constructor takes the dialog under the name fragment.
 */
package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import androidx.appcompat.app.AlertDialog;

public class BeautyOptionClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;
    public final AlertDialog popup;

    public BeautyOptionClickListener(BeautyDialog fragment, AlertDialog popup) {
        dialog = fragment;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        BeautyDialog.dismissFirstWaist(this.dialog, this.popup);
    }

}
