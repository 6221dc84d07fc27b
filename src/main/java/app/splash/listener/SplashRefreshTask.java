/*
 * Runnable that, when run, shows the splash dialog's mode-one tip if the first-use flag chosen by
 * isSplash (splash or blur) is still set. It repeats the check the mode-one handler makes after
 * switching modes.
 */
package app.splash.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SharePreferenceUtil;

public class SplashRefreshTask implements Runnable {
    public final SplashDialog splashDialog;

    public SplashRefreshTask(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void run() {
        if (splashDialog.isSplash ? SharePreferenceUtil.isFirstSplash(splashDialog.getContext()) : SharePreferenceUtil.isFirstBlur(splashDialog.getContext())) {
            splashDialog.showModeOneTip();
        }
    }
}
