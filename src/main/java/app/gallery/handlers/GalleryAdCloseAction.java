/*
 * Ad listener for the gallery screen. Once the interstitial closes, it calls
 * AdManager.showInterstitial with false for the activity and then opens ShowSelectedVideoActivity,
 * so the next screen appears only after the ad.
 */
package app.gallery.handlers;

import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class GalleryAdCloseAction extends AdListener
{
    public final GalleryActivity activity;
    public GalleryAdCloseAction(GalleryActivity thisActivity) {
        this.activity = thisActivity;
    }
    @Override
    public void onAdClosed()
    {
        AdManager.showInterstitial(this.activity, false);
        this.activity.startActivity(new Intent(this.activity, ShowSelectedVideoActivity.class));

    }

}
