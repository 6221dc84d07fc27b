/*
 * Runnable used by the splash screen that starts the home activity and then finishes the splash
 * activity, so back navigation from home does not return to the splash screen.
 */
package app.ui.listeners;

import android.content.Intent;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SplashActivity;

public class OpenHomeTask implements Runnable {
    public final SplashActivity activity;

    public OpenHomeTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
