/*
 * Ad listener set when an interstitial is shown after export; closing the ad continues to the
 * preview.
 */
package app.slideshow.task;

import com.google.android.gms.ads.AdListener;
import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

public class ProgressDismissTask extends AdListener {
    public final ExportCompletionTask holder;

    public ProgressDismissTask(ExportCompletionTask exportCompletionTask) {
        this.holder = exportCompletionTask;
    }

    @Override
    public void onAdClosed() {
        // Calls showInterstitial again with false before opening the preview.
        AdManager.showInterstitial(ProgressActivity.instance, false);
        // Reaches the service through the completion task's FfmpegExportTask, the same service
        // used when no ad is shown.
        ImageCreatorService.runOpenPreview(this.holder.task.service);
    }
}
