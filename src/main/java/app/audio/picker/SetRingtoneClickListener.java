/*
 * Sets the menu's audio file as the system ringtone when the app may write system settings.
 * Otherwise it sends the user to the screen that grants that permission.
 */
package app.audio.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import app.gallery.handlers.VideoFileUtils;

public class SetRingtoneClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public SetRingtoneClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (Settings.System.canWrite(menu.adapter.fragment.getContext())) {
            // The file's audio id is looked up from its path and narrowed to int before
            // setAsRingtone receives it.
            VideoFileUtils.setAsRingtone(menu.adapter.fragment.getContext(), (int) VideoFileUtils.getAudioIdFromPath(menu.file.getAbsolutePath(), menu.adapter.fragment.getContext()));
            return;
        }
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(Uri.parse("package:" + menu.adapter.fragment.getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Nothing is set on this pass; only the permission screen opens, started for a result
        // through the fragment.
        menu.adapter.fragment.startActivityForResult(intent, 10023, (Bundle) null);
    }
}
