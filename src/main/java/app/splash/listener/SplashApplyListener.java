/*
 * Click handler that asks the splash dialog's view to apply its splash effect; the dialog stays
 * open and nothing reaches the save listener.
 */
package app.splash.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashApplyListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashApplyListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        splashDialog.splashView.applySplash();
    }
}
