/*
 * Handles the share entry of an item's popup menu. It closes the popup and opens the system
 * chooser to send the file as a single video attachment.
 */
package app.audio.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {

    public final ItemMoreClickListener photoSheet;
    public final PopupWindow popup;
    public final File file;

    public ShareVideoClickListener(ItemMoreClickListener shareSheet, PopupWindow popupWindow, File file) {
        this.photoSheet = shareSheet;
        this.popup = popupWindow;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
        // Installs a VM policy with no checks enabled, so the plain file Uri built below does not
        // trip StrictMode's check on file Uris leaving the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        File videoFile = new File(this.file.getAbsolutePath());
        Intent intent1 = new Intent(Intent.ACTION_SEND);
        intent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        intent1.setType("video/*");
        // Lets the receiving app read the attached Uri.
        intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.photoSheet.adapter.creationActions.startActivity(Intent.createChooser(intent1, "Share Video File"));
    }
}
