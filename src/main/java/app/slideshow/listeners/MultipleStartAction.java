/*
 * After an ad is closed, calls the ad helper's interstitial method and then passes the activity to
 * its static openProgressOf.
 */
package app.slideshow.listeners;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class MultipleStartAction extends AdListener {
    public final MultipleActivity activity;

    public MultipleStartAction(MultipleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity,  false);
        MultipleActivity.openProgressOf(this.activity);
    }
}
