package app.ui.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

import app.ads.AdManager;

public class HomeCallbackOne extends AdListener {
    public final HomeActivity activity;

    public HomeCallbackOne(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The interstitial call comes before the navigation, in this order.
     */
    @Override
    public void onAdClosed() {
        AdManager.showInterstitial((Context) this.activity, false);
        HomeActivity.launchEditVideo(this.activity);
    }
}
