package app.audio.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

public class ShareImageClickListener
        implements View.OnClickListener {
          public final MorePopupClickListener menu;
          public final PopupWindow popup;

    public ShareImageClickListener(MorePopupClickListener morePopupClickListener, PopupWindow popupWindow) {
        menu = morePopupClickListener;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // Relaxed VM policy so a file:// Uri can be shared.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Rebuilds the File from its absolute path, so the Uri holds an absolute path.
        File file = new File(menu.holder.currentFile.getAbsolutePath());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        // The type is always image/jpeg, whatever the file's extension.
        intent.setType("image/jpeg");
        // Lets the receiving app read the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        menu.holder.creationAdapter.startActivity(Intent.createChooser(intent, "Share Image File"));
    }
}
