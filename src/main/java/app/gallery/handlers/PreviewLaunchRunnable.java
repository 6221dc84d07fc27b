/*
 * Runs on the UI thread after a successful join. It closes the progress dialog if one exists, then
 * either hands off to an interstitial or opens PreviewVideoActivity directly with the activity's
 * outputPath.
 */
package app.gallery.handlers;

import android.content.Intent;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class PreviewLaunchRunnable implements Runnable
{
    public final VideoJoinerTask joiner;

    public PreviewLaunchRunnable(VideoJoinerTask joiner)
    {
        this.joiner=joiner;
    }

    @Override
    public void run() {
        if (ShowSelectedVideoActivity.getProgressDialog(this.joiner.activity) != null) {
            ShowSelectedVideoActivity.getProgressDialog(this.joiner.activity).dismiss();
        }
        // When showInterstitial with true returns true, opening the preview is deferred to
        // PreviewAdCloseAction's onAdClosed.
        if (AdManager.showInterstitial(this.joiner.activity, true)) {
            AdManager.interstitialAd.setAdListener(new PreviewAdCloseAction(this));
            return;
        }
        Intent intent = new Intent(this.joiner.activity, PreviewVideoActivity.class);
        intent.putExtra("backpressed", false);
        intent.putExtra("filepath",joiner.activity.outputPath);joiner.activity.startActivity(intent);
    }

}
