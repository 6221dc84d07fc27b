/*
 * Handler for the tip dialog's button: it sets the first-use flag for the current kind, splash or
 * blur, to false in shared preferences, then closes the tip. Once the flag is false, the mode-two
 * handler's check no longer shows that tip.
 */
package app.splash.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

import androidx.appcompat.app.AlertDialog;

public class SplashTipDismissListener implements View.OnClickListener {
    public final SplashDialog splashDialog;
    public final AlertDialog dialog;

    public SplashTipDismissListener(SplashDialog splashDialog, AlertDialog popupWindow) {
        this.splashDialog = splashDialog;
        dialog = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Writes the same keys the mode-two handler reads; apply updates the in-memory preferences
        // at once and saves to disk in the background.
        if (splashDialog.isSplash) {
            SharedPreferences.Editor editor = splashDialog.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
            editor.putBoolean("first_draw_splash", false).apply();
        } else {
            SharedPreferences.Editor editor2 = splashDialog.getContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).edit();
            editor2.putBoolean("first_draw_blur", false).apply();
        }
        // The tip closes only after the flag has been written.
        dialog.dismiss();
    }
}
