/*
 * Runs a trim command, given as FFmpeg arguments, for a ReverseVideo. On a zero code, it posts
 * TrimCompleteRunnable to the activity's UI thread, which shows the result. Cancellation (code
 * 255) and other failures are only logged.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class FfmpegTrimTask implements Runnable {
    public final String[] commandArgs;
    public final ReverseVideo video;

    @Override
    public void run() {
        Config.resetStatistics();
        // A callback that ignores all statistics replaces any progress callback an earlier task
        // left on Config, so a trim updates no progress bar.
        Config.enableStatisticsCallback(new NoOpStatisticsListener(this));
        int rc = FFmpeg.execute(this.commandArgs);
        // The code and ReverseVideo's output path are logged before branching, whatever the
        // outcome.
        Log.e(ReverseVideo.logTag, "TrimVideo ==> " + rc + " ==> destinationPath :  " + ReverseVideo.getOutputPath(this.video));
        if (rc == 0) {
            // The completion step starts activities and ads, so it goes through runOnUiThread.
            this.video.activity.runOnUiThread(new TrimCompleteRunnable(this));
        } else if (rc == 255) {
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
        } else {
            Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", new Object[]{Integer.valueOf(rc)}));
        }
    }

    public FfmpegTrimTask(ReverseVideo video, String[] strArr) {
        this.video = video;
        this.commandArgs = strArr;
    }
}
