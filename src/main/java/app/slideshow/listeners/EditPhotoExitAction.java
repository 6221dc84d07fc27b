/*
 * An ad listener for the photo editor that acts only after an ad is dismissed. It calls the ad
 * helper first and the activity's method second, always in that order.
 */
package app.slideshow.listeners;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EditPhotoActivity;

public class EditPhotoExitAction extends AdListener {
    public final EditPhotoActivity activity;

    public EditPhotoExitAction(EditPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial, then resumes through EditPhotoActivity.openStickerStore.
     */
    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity,false);
        this.activity.openStickerStore();

    }
}
