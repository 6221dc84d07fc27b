/*
 * UI-thread runnable that sets the owning FFmpegAudioTask's screen progress bar to the percentage
 * fixed when the task posted it.
 */
package app.video.edit2;

public class ProgressUpdateRunnableC implements Runnable {
    public final FFmpegAudioTask owner;
    public final int progress;

    public ProgressUpdateRunnableC(FFmpegAudioTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.video.progressBar.setProgress(progress);
    }
}
