/*
 * Closes the popup and shows the rename dialog for the menu's file, prefilled with its current
 * name minus the extension. Cancel and OK each get their own listener, and
 * ConfirmRenameClickListener does the actual rename using this object's menu.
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

public class RenameClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public RenameClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        popup.dismiss();
        final Dialog dialog = new Dialog(menu.adapter.fragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and the back key are both blocked, so the dialog closes only through
        // Cancel or OK.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitleDialog)).setText("Rename File");
        EditText editText = (EditText) dialog.findViewById(R.id.editTitle);
        // The name is cut at the last dot so only the extension is hidden: my.song.mp3 shows as
        // my.song, and the extension is added back on confirm.
        String from = menu.file.getName().substring(0, menu.file.getName().lastIndexOf("."));
        editText.setText(from);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        ((TextView) dialog.findViewById(R.id.txtCancel)).setOnClickListener(new CancelRenameClickListener(this, dialog));
        txtOk.setOnClickListener(new ConfirmRenameClickListener(this, dialog, editText));
        dialog.show();
    }
}
