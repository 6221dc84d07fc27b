/*
 * Rename entry of a photo's more menu. It closes the popup and shows an untitled dialog prefilled
 * with the current file's name without its extension. Cancel closes it through
 * DismissDialogClickListener. OK hands the dialog and its text field to
 * RenameConfirmClickListener, which does the rename.
 */
package app.audio.picker;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.R;

public class RenameDialogClickListener
        implements View.OnClickListener {
          public final MorePopupClickListener menu;
          public final PopupWindow popup;

    public RenameDialogClickListener(MorePopupClickListener morePopupClickListener, PopupWindow popupWindow) {
        menu = morePopupClickListener;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        Dialog dialog = new Dialog(menu.holder.creationAdapter.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        // The transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Together with setCancelable(false), neither an outside touch nor Back closes the dialog,
        // so only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        EditText titleField = (EditText) dialog.findViewById(R.id.editTitle);
        String obj = menu.holder.currentFile.getName();
        int i = menu.holder.currentFile.getName().lastIndexOf(".");
        // Example: "trip.jpg" puts "trip" in the field; the extension is added back on confirm.
        titleField.setText(obj.substring(0, i));
        TextView okButton = (TextView) dialog.findViewById(R.id.txtOk);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.txtCancel);
        cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
        okButton.setOnClickListener(new RenameConfirmClickListener(this, dialog, titleField));
        dialog.show();
    }
}
