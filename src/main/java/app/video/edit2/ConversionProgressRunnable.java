/*
 * Carries one progress value from ExecuteFfmpegTask's statistics callback to the UI thread, where
 * run writes it to the activity's progress bar.
 */
package app.video.edit2;

public class ConversionProgressRunnable implements Runnable {
    public final ExecuteFfmpegTask task;
    public final int progress;
    
    public ConversionProgressRunnable(ExecuteFfmpegTask executeFfmpegTask, int i) {
        this.task = executeFfmpegTask;
        this.progress = i;
    }
    
    @Override
    public void run() {
        this.task.activity.progressBar.setProgress(this.progress);
    }
}
