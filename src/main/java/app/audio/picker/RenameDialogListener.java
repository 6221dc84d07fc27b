/*
 * Handles the Rename entry of the popup menu by closing the popup and showing a full-width title
 * dialog, filled in with the file's name minus its extension. The dialog can be left only through
 * its buttons. Cancel goes to a dismiss listener and OK goes to the rename confirmation, which
 * reads this object's file and item listener.
 */
package app.audio.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;

public class RenameDialogListener implements View.OnClickListener {
    public final ItemMoreClickListener itemListener;
    public final PopupWindow popupWindow;
    public final File file;

    public RenameDialogListener(ItemMoreClickListener itemMoreClickListener, PopupWindow popupWindow, File file) {
        this.itemListener = itemMoreClickListener;
        this.popupWindow = popupWindow;
        this.file = file;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        Dialog dialog = new Dialog(this.itemListener.adapter.creationActions.getContext());
        // This must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        // Only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Stretches the dialog to the screen width, with its height fitted to the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        EditText editText = (EditText) dialog.findViewById(R.id.editTitle);
        // Shows the title without its extension, so "clip.mp4" shows "clip". The confirm step adds
        // the extension back.
        editText.setText(this.file.getName().substring(0, this.file.getName().lastIndexOf(".")));
        TextView textView = (TextView) dialog.findViewById(R.id.txtOk);
        ((TextView) dialog.findViewById(R.id.txtCancel)).setOnClickListener(new DismissDialogClickListener2(this, dialog));
        textView.setOnClickListener(new RenameConfirmListener(this, dialog, editText));
        dialog.show();
    }
}
