/*
 * Posted to the UI thread while audio is being joined; shows the percentage in ProgressActivity's
 * text and progress bar.
 */
package app.slideshow.task;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;

public class AudioJoinUpdater implements Runnable {
    public final int progress;

    public AudioJoinUpdater(FfmpegImageTask ffmpegImageTask, int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        // With progress 40 the text reads "Joining Audio....40%" and the bar is set to 40.
        ProgressActivity.processText.setText(ViewUtils.newBuilder("Joining Audio....").append(this.progress).append("%").toString());
        ProgressActivity.progressBar.setProgress(this.progress);
    }
}
