/*
 * Ad listener for the home screen: when the ad closes, it calls AdManager.showInterstitial with
 * false and then starts the slideshow flow from the home activity.
 */
package app.ui.listeners;


import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

import app.ads.AdManager;

public class HomeCallbackTwo extends AdListener {
    public final HomeActivity activity;

    public HomeCallbackTwo(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(this.activity, false);
        HomeActivity.launchSlideShow(this.activity);
    }
}
