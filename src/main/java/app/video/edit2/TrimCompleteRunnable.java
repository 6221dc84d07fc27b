/*
 * Runs on the UI thread after FfmpegTrimTask succeeds. When showInterstitial returns true, it
 * hands the next step to ShareAfterPreviewTask. Otherwise it opens PreviewVideoActivity at once
 * with the output path.
 */
package app.video.edit2;

import android.content.Intent;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class TrimCompleteRunnable implements Runnable {
    public final FfmpegTrimTask trimTask;

    public TrimCompleteRunnable(FfmpegTrimTask ffmpegTrimTask) {
        this.trimTask = ffmpegTrimTask;
    }

    @Override
    public void run() {
        // The early return keeps the preview from opening under the ad. ShareAfterPreviewTask
        // opens the preview once the ad is closed.
        if (AdManager.showInterstitial(ReverseVideo.getVideoContext(this.trimTask.video), true)) {
            AdManager.interstitialAd.setAdListener(new ShareAfterPreviewTask(this));
            return;
        }
        Intent intent = new Intent(ReverseVideo.getVideoContext(this.trimTask.video), PreviewVideoActivity.class);
        intent.putExtra("filepath", ReverseVideo.getOutputPath(this.trimTask.video));
        intent.putExtra("activitytitle", "Video Share");
        ReverseVideo.getVideoContext(this.trimTask.video).startActivity(intent);
    }
}
