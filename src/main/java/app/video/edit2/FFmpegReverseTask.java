/*
 * Runs an FFmpeg argument array and shows progress on the video screen's bar through
 * ProgressUpdateRunnable. On success it passes the output file's absolute path to
 * ReverseVideo.applyChangedAudioFor as the next step. On a nonzero code it only dismisses the
 * progress dialog.
 */
package app.video.edit2;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

import java.io.File;

public class FFmpegReverseTask implements Runnable {
    public final ReverseVideo video;
    public final String[] commandArgs;
    public final File outputFile;

    public FFmpegReverseTask(ReverseVideo video, String[] commandArgs, File outputFile) {
        this.video = video;
        this.commandArgs = commandArgs;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback((s) -> {
            if (video.duration > 0) {
                int timeInMilliseconds = (int) (video.duration * 1000);
                // With duration 8 the total is 8000 ms, and a statistics time of 2000 gives
                // 2000*100/8000 = 25. The duration > 0 guard keeps this division away from zero.
                int progress = (int) (s.getTime() * 100) / timeInMilliseconds;
                if (progress < 100) {
                    video.activity.runOnUiThread(new ProgressUpdateRunnable(this, progress));
                }
            }
        });
        int rc = FFmpeg.execute(commandArgs);

        if (rc == 0) {
            ReverseVideo.applyChangedAudioFor(video, outputFile.getAbsolutePath());
        } else {
            ReverseVideo.getProgressDialog(video).dismiss();
        }
    }
}
