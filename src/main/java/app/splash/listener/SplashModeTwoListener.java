/*
 * Switches the splash dialog to its second mode, mirroring the mode-one handler: a software layer,
 * restyled tabs, mode 1 on the view, swapped panels and a redraw. It then reads a first-use flag
 * straight from shared preferences and shows the mode-two tip only while that flag is still true.
 */
package app.splash.listener;

import android.content.Context;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class SplashModeTwoListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashModeTwoListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        splashDialog.splashView.refreshDrawableState();
        // Mode one never sets the layer type back, so it stays after switching.
        splashDialog.splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        splashDialog.modeOneTab.setBackgroundResource(0);
        ViewUtils.setTextColor(splashDialog, R.color.black, splashDialog.modeOneTab);
        splashDialog.modeTwoTab.setBackgroundResource(R.drawable.blacklibe);
        ViewUtils.setTextColor(splashDialog, R.color.selected, splashDialog.modeTwoTab);
        splashDialog.splashView.setCurrentSplashMode(1);
        splashDialog.modeTwoPanel.setVisibility(View.VISIBLE);
        splashDialog.modeOnePanel.setVisibility(View.GONE);
        splashDialog.splashView.invalidate();
        // Splash and blur keep separate keys, first_draw_splash and first_draw_blur, and the tip's
        // dismiss handler clears whichever one applies.
        if (splashDialog.isSplash) {
            Context v = splashDialog.getContext();
            if (v != null) {
                // A missing key reads as true, so a first use shows the tip; a null context
                // returns without showing it.
                if (!v.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_splash", true)) {
                    return;
                }
            } else {
                return;
            }
        } else {
            Context v2 = splashDialog.getContext();
            // Same check for blur, with the null context and the cleared flag folded into one
            // condition.
            if (v2 == null || !v2.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_blur", true)) {
                return;
            }
        }
        // Reached only when a context exists and the chosen flag is still true.
        splashDialog.showModeTwoTip();
    }
}
