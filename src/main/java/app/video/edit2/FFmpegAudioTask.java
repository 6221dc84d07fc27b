/*
 * Runs one FFmpeg command string on the calling thread and pushes percentage progress to the video
 * screen's progress bar through the UI thread. Statistics are reset before the callback is
 * registered, so times from an earlier run are not counted. On exit code 0, the audio flag and the
 * result file go to ReverseVideo.handleFfmpegResult. The progress dialog is dismissed after either
 * outcome.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

import java.io.File;

public class FFmpegAudioTask implements Runnable {
    public final ReverseVideo video;
    public final String command;
    public final boolean isAudio;
    public final File outputFile;

    public FFmpegAudioTask(ReverseVideo video, String command, boolean isAudio, File outputFile) {
        this.video = video;
        this.command = command;
        this.isAudio = isAudio;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback((s) -> {
            if (video.duration > 0) {
                int timeInMilliseconds = (int) (video.duration * 1000);
                // The casts truncate, so with duration 20 the total is 20000 ms, and a statistics
                // time of 5000 gives 5000*100/20000 = 25. Values of 100 or more are not posted.
                int progress = (int) (s.getTime() * 100) / timeInMilliseconds;
                if (progress < 100) {
                    video.activity.runOnUiThread(new ProgressUpdateRunnableC(this, progress));
                }
            }
        });

        int rc = FFmpeg.execute(command);
        Log.e(ReverseVideo.logTag, "execFFmpegBinary1 ==> " + rc);
        if (rc == 0) {
            ReverseVideo.handleFfmpegResult(video, isAudio, outputFile);
        } else {
            Log.e(ReverseVideo.logTag, "error--");
        }

        ReverseVideo.getProgressDialog(video).dismiss();
    }
}
