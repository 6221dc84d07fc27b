/*
 * UI-thread runnable that sets the owning FFmpegReverseTask's screen progress bar to the
 * percentage fixed when the task posted it.
 */
package app.video.edit2;

public class ProgressUpdateRunnable implements Runnable {
    public final FFmpegReverseTask owner;
    public final int progress;

    public ProgressUpdateRunnable(FFmpegReverseTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.video.progressBar.setProgress(progress);
    }
}
