package app.audio.picker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

public class ShareAudioClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public ShareAudioClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The empty policy turns off the file-URI exposure check. Without it, the file URI below
        // would be rejected when shared.
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().build());
        File fileWithinMyDir = new File(menu.file.getAbsolutePath());
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Shares a plain file path URI, unlike the open action, which goes through FileUriUtils.
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileWithinMyDir));
        shareIntent.setType("audio/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        menu.adapter.fragment.startActivity(Intent.createChooser(shareIntent, "Share audio File"));
    }
}
