/*
 * Closes the rename dialog and leaves the file untouched; the dialog is not cancelable, so only
 * this button or OK closes it.
 */
package app.audio.picker;

import android.app.Dialog;
import android.view.View;

public class CancelRenameClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelRenameClickListener(RenameClickListener renameListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
