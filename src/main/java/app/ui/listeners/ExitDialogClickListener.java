/*
 * On click, first dismisses the dialog, then requests garbage collection and finishes the home
 * activity together with the activities beneath it that share its affinity, ending that part of
 * the task.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        System.gc();
        this.activity.finishAffinity();
    }
}
