/*
 * Ad listener that, once the interstitial is closed, calls AdManager.showInterstitial with false
 * and then opens ShowSelectedVideoActivity, so the selected-videos screen appears only after the
 * ad is dismissed.
 */
package app.gallery.handlers;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

import app.ads.AdManager;

public class OpenSelectedVideosAction extends AdListener {
    public final MergeVideoGalleryActivity activity;

    public OpenSelectedVideosAction(MergeVideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdManager.showInterstitial(activity, false);
        activity.startActivity(new Intent(activity, ShowSelectedVideoActivity.class));
    }
}
