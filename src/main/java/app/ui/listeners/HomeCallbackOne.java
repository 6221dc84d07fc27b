package app.ui.listeners;

import android.content.Context;

import app.callback.ActionItem;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;

import app.ads.AdManager;

public class HomeCallbackOne extends ActionItem {
    public final HomeActivity activity;

    public HomeCallbackOne(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The interstitial call comes before the navigation, in this order.
     */
    @Override // app.callback.ActionItem
    public void perform() {
        AdManager.showInterstitial((Context) this.activity, false);
        HomeActivity.launchEditVideo(this.activity);
    }
}
