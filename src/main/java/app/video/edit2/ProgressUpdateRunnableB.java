/*
 * UI-thread runnable that sets the owning FFmpegReverseTaskB's screen progress bar to the
 * percentage fixed when the task posted it.
 */
package app.video.edit2;

public class ProgressUpdateRunnableB implements Runnable {
    public final FFmpegReverseTaskB owner;
    public final int progress;

    public ProgressUpdateRunnableB(FFmpegReverseTaskB owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.video.progressBar.setProgress(progress);
    }
}
