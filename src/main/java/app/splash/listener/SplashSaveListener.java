/*
 * Save handler: it captures the splash view, builds a result from the dialog, its source image,
 * the static original image and that capture, passes the result to the save listener, then closes
 * the dialog.
 */
package app.splash.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashSaveListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashSaveListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        final boolean isSplash = splashDialog.isSplash;
        // Runs before dismiss, so the view is captured while the dialog is still showing.
        splashDialog.saveListener.onSplashApplied(SplashDialog.createResult(splashDialog, splashDialog.sourceImage, SplashDialog.originalImage, SplashDialog.captureView(splashDialog.splashView)));
        splashDialog.dismiss();
    }
}
