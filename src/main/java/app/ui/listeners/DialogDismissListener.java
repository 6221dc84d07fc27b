/*
 * Click listener that only dismisses the dialog given at construction; the activity argument is
 * not stored.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(HomeActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
