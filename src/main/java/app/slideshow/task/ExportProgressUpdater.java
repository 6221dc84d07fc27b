/*
 * Posted to the UI thread during export; shows the percentage in ProgressActivity's text and
 * progress bar.
 */
package app.slideshow.task;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;

public class ExportProgressUpdater implements Runnable {
    public final int progress;

    public ExportProgressUpdater(FfmpegExportTask ffmpegExportTask, int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        // With progress 75 the text reads "Exporting Video....75%" and the bar is set to 75.
        ProgressActivity.processText.setText(ViewUtils.newBuilder("Exporting Video....").append(this.progress).append("%").toString());
        ProgressActivity.progressBar.setProgress(this.progress);
    }
}
