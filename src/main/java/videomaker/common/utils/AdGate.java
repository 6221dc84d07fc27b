package videomaker.common.utils;

import android.app.Activity;

import app.ads.AdManager;

/**
 * Decides whether a Home tap is spent on the interstitial: only when one is loaded. Then the
 * caller shows it and drops the tap.
 */
public class AdGate {
    public final Activity activity;

    public AdGate(Activity activity) {
        this.activity = activity;
    }

    public boolean shouldShowAd() {
        return AdManager.interstitialAd != null && AdManager.interstitialAd.isLoaded();
    }

    public void showAd() {
        AdManager.showInterstitial(activity, true);
    }
}
