/*
 * Cancel button of the rename dialog: it closes the dialog and leaves the file as it is. The
 * RenameDialogClickListener argument is accepted but not stored.
 */
package app.audio.picker;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener
        implements View.OnClickListener {
          public final Dialog dialog;

    public DismissDialogClickListener(RenameDialogClickListener renameDialogClickListener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
