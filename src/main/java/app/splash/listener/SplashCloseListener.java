/*
 * Close handler that dismisses the splash dialog without reporting anything to its save listener,
 * unlike the save handler, which reports a result first.
 */
package app.splash.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashCloseListener implements View.OnClickListener {
    public final SplashDialog splashDialog;

    public SplashCloseListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onClick(View view) {
        splashDialog.dismiss();
    }
}
