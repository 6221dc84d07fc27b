/*
 * Ad listener that waits for an ad to be closed, then calls the ad manager's interstitial routine
 * for the save task's activity and starts the stored intent from that activity.
 */
package app.editimage.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class SaveBitmapStartActivityTask extends AdListener {
    public final Intent intent;
    public final EditImageActivity.SaveBitmapAsFile task;

    public SaveBitmapStartActivityTask(EditImageActivity.SaveBitmapAsFile task, Intent intent) {
        this.task = task;
        this.intent = intent;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.task.activity, false);
        // The next screen starts only after the ad is dismissed, so the user does not leave while
        // the ad is still shown.
        this.task.activity.startActivity(this.intent);
    }
}
