/*
 * Reacts to a change on the number button by starting a CountChangeTask on the splash dialog,
 * carrying the new value.
 */
package app.splash.listener;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;

public class SplashCountChangeListener implements ElegantNumberButton.OnValueChangeListener {
    public final SplashDialog splashDialog;

    public SplashCountChangeListener(SplashDialog splashDialog) {
        this.splashDialog = splashDialog;
    }

    @Override
    public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
        // Each change builds a fresh task, bound to this dialog instance, that holds the new
        // count.
        splashDialog.new CountChangeTask(newValue).execute();
    }
}
