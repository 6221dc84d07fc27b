/*
 * Ad listener that TrimCompleteRunnable sets when showInterstitial returns true. When the ad
 * closes, it opens PreviewVideoActivity for the trim output: the same screen TrimCompleteRunnable
 * opens directly when no ad is involved.
 */
package app.video.edit2;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class ShareAfterPreviewTask extends AdListener {
    public final TrimCompleteRunnable parent;

    public ShareAfterPreviewTask(TrimCompleteRunnable trimCompleteRunnable) {
        this.parent = trimCompleteRunnable;
    }

    @Override
    public void onAdClosed() {
        // showInterstitial is called here with false, where TrimCompleteRunnable passes true.
        AdManager.showInterstitial(ReverseVideo.getVideoContext(this.parent.trimTask.video), false);
        Intent intent = new Intent(ReverseVideo.getVideoContext(this.parent.trimTask.video), PreviewVideoActivity.class);
        // The filepath is ReverseVideo's output path, the same one FfmpegTrimTask logs as its
        // destination.
        intent.putExtra("filepath", ReverseVideo.getOutputPath(this.parent.trimTask.video));
        intent.putExtra("activitytitle", "Video Share");
        ReverseVideo.getVideoContext(this.parent.trimTask.video).startActivity(intent);
    }
}
