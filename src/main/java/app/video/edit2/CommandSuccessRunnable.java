/*
 * Runs on the UI thread after an FFmpeg command succeeds, and passes the task's video and output
 * path to ReverseVideo.reverseVideoFor.
 */
package app.video.edit2;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class CommandSuccessRunnable implements Runnable {
    public final FFmpegCommandWithLog task;

    public CommandSuccessRunnable(FFmpegCommandWithLog task) {
        this.task = task;
    }

    @Override
    public void run() {
        ReverseVideo.reverseVideoFor(task.video, task.outputPath);
    }
}
