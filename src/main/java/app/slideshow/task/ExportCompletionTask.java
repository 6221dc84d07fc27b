package app.slideshow.task;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

/**
 * Export Completion Task
 *
 * Runs after the export command succeeded.
 * Shows an interstitial ad if one is available and continues afterwards,
 * otherwise continues with ImageCreatorService.runOpenPreview right away.
 */
public class ExportCompletionTask implements Runnable {
    public final FfmpegExportTask task;

    public ExportCompletionTask(FfmpegExportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The listener is set only after the show call reports true, so preview waits for
        // dismissal.
        if (AdManager.showInterstitial(ProgressActivity.instance, true)) {
            AdManager.interstitialAd.setAdListener(new ProgressDismissTask(this));
        } else {
            // Without an ad, the preview opens immediately on this UI-thread run.
            ImageCreatorService.runOpenPreview(task.service);
        }
    }
}
