/*
 * When the ad closes, it calls AdManager.showInterstitial with false and then hands control to
 * StartTitleActivity.launchStickerStore.
 */
package app.slideshow.listeners;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StartTitleActivity;

public class OpenTitleAction extends AdListener {
    public final StartTitleActivity activity;
    public OpenTitleAction(StartTitleActivity act)
    {
        this.activity=act;
    }
    @Override
    public void onAdClosed()
    {
        // Runs before the launch, in the same order as the other ad listeners.
        AdManager.showInterstitial((Context) activity,false);
        StartTitleActivity.launchStickerStore(activity);

    }
}
