/*
 * Reset handler that calls the splash view's resetSplash; the dialog stays open and nothing is
 * reported to the save listener.
 */
package app.splash.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashResetListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashResetListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        splashDialog.splashView.resetSplash();
    }
}
