/*
 * Handles the open entry of an item's popup menu. It closes the popup and asks the system for an
 * app that can view the file as video, using a Uri built by FileUriUtils. If the viewer fails to
 * start, for example because no app matches, the error is printed and otherwise ignored.
 */
package app.audio.picker;

import android.content.Intent;
import android.os.StrictMode;
import android.view.View;
import android.widget.PopupWindow;

import app.utils.FileUriUtils;

import java.io.File;

public class OpenVideoClickListener implements View.OnClickListener {
    public final ItemMoreClickListener photoSheet;
    public final PopupWindow popup;
    public final File file;

    public OpenVideoClickListener(ItemMoreClickListener moreClickListener, PopupWindow popupWindow, File file) {
        this.photoSheet = moreClickListener;
        this.popup = popupWindow;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        // Installs a VM policy with no checks enabled, so StrictMode does not react when a file
        // Uri reaches another app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent1 = new Intent("android.intent.action.VIEW");
        intent1.setDataAndType(FileUriUtils.getUri(this.file, this.photoSheet.adapter.creationActions.context), "video/*");
        // Lets the receiving app read the Uri.
        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            this.photoSheet.adapter.creationActions.startActivity(intent1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
