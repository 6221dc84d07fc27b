/*
 * Runs an FFmpeg argument array and branches on its return code; progress is only logged, through
 * StatisticsLogger, which reads this task's duration. On success it posts CommandSuccessRunnable
 * to the UI thread, which passes video and outputPath on to ReverseVideo.reverseVideoFor. On
 * cancel (255) or any other failure it dismisses the progress dialog when present and logs, and
 * failures also print the last command output.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class FFmpegCommandWithLog implements Runnable {
    public final ReverseVideo video;
    public final long duration;
    public final String[] commandArgs;
    public final String outputPath;

    public FFmpegCommandWithLog(
            ReverseVideo video,
            long duration,
            String[] commandArg, String mOutputPath) {
        this.video = video;
        this.duration = duration;
        this.commandArgs = commandArg;
        this.outputPath = mOutputPath;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback(new StatisticsLogger(this));
        // FFmpeg.execute blocks until the command finishes and returns its exit code, which is why
        // screen work below is posted with runOnUiThread.
        int rc = FFmpeg.execute(this.commandArgs);

        // 0: success, 255: cancelled by the user
        if (rc == 0) {
            this.video.activity.runOnUiThread(new CommandSuccessRunnable(this));
        } else if (rc == 255) {
            if (ReverseVideo.getProgressDialog(this.video) != null)
                ReverseVideo.getProgressDialog(this.video).dismiss();
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
        } else {
            if (ReverseVideo.getProgressDialog(this.video) != null)
                ReverseVideo.getProgressDialog(this.video).dismiss();
            Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            Config.printLastCommandOutput(android.util.Log.INFO);
        }

    }
}
