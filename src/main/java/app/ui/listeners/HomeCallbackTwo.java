package app.ui.listeners;

import android.content.Context;

import app.callback.ActionItem;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

import app.ads.AdManager;

public class HomeCallbackTwo extends ActionItem {
    public final HomeActivity activity;

    public HomeCallbackTwo(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The interstitial call comes before the navigation, in this order.
     */
    @Override // app.callback.ActionItem
    public void perform() {
        AdManager.showInterstitial((Context) this.activity, false);
        HomeActivity.launchSlideShow(this.activity);
    }
}
