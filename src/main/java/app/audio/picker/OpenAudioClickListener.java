package app.audio.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import app.utils.FileUriUtils;

public class OpenAudioClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public OpenAudioClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // Replaces the process VM policy with an empty one before the file URI is handed to
        // another app.
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent("android.intent.action.VIEW");
        FileMenuClickListener fileMenuClickListener = menu;
        intent.setDataAndType(FileUriUtils.getUri(fileMenuClickListener.file, fileMenuClickListener.adapter.fragment.context), "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A failure to start, such as no app handling audio, is only logged, and the user sees
        // nothing.
        try {
            menu.adapter.fragment.startActivity(intent, (Bundle) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
