/*
 * Switches the splash dialog to its first mode: it restyles the two tab buttons, tells the splash
 * view to use mode 0, swaps which settings panel is visible and redraws the view. While the
 * first-use flag reported by the shared-preference helper is still set, it also shows the mode-one
 * tip.
 */
package app.splash.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SharePreferenceUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class SplashModeOneListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashModeOneListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        // The other tab loses its background and turns black before this tab gets the highlighted
        // background and colour.
        splashDialog.modeTwoTab.setBackgroundResource(0);
        ViewUtils.setTextColor(splashDialog, R.color.black, splashDialog.modeTwoTab);
        splashDialog.modeOneTab.setBackgroundResource(R.drawable.blacklibe);
        ViewUtils.setTextColor(splashDialog, R.color.selected, splashDialog.modeOneTab);
        // Mode 0 here pairs with mode 1 in the mode-two handler.
        splashDialog.splashView.setCurrentSplashMode(0);
        splashDialog.modeTwoPanel.setVisibility(View.GONE);
        splashDialog.modeOnePanel.setVisibility(View.VISIBLE);
        splashDialog.splashView.refreshDrawableState();
        splashDialog.splashView.invalidate();
        // isSplash decides which first-use flag is checked, the splash one or the blur one.
        if (splashDialog.isSplash ? SharePreferenceUtil.isFirstSplash(splashDialog.getContext()) : SharePreferenceUtil.isFirstBlur(splashDialog.getContext())) {
            splashDialog.showModeOneTip();
        }
    }
}
