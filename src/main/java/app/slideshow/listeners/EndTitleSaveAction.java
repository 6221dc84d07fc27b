/*
 * An ad listener for the end-title screen that acts only after an ad is dismissed. It calls the ad
 * helper first and the activity's method second, always in that order.
 */
package app.slideshow.listeners;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EndTitleActivity;

public class EndTitleSaveAction extends AdListener {
    public final EndTitleActivity activity;

    public EndTitleSaveAction(EndTitleActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows an interstitial, then resumes through EndTitleActivity.openStickerStore.
     */
    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity, false);
        this.activity.openStickerStore();
    }
}
