/*
 * Runs one FFmpeg command, given as a single string, and posts its progress to
 * VideoRandrainActivity's progress bar. Statistics are reset and a callback is installed on the
 * library-wide Config before execute, which replaces any callback an earlier task set. Execute
 * blocks until the command ends. A zero code hands the output file and the audio flag to
 * onVideoSaved, and any other code closes the activity.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;

import java.io.File;

public class ExecuteFfmpegTask implements Runnable {
    public final VideoRandrainActivity activity;
    public final String command;
    public final boolean withAudio;
    public final File outputFile;

    @Override
    public void run() {
        Config.resetStatistics();
        // Report encoding progress as a percentage of the video duration
        Config.enableStatisticsCallback(statistics -> {
            VideoRandrainActivity activity = this.activity;
            long duration = activity.videoDuration;
            // A videoDuration of zero or less skips the update, which keeps the division below
            // from dividing by zero.
            if (duration > 0L) {
                // videoDuration is scaled by 1000 to match the statistics time. For example, a
                // time of 15000 with a videoDuration of 60 gives 15000*100/60000 = 25.
                int progress = statistics.getTime() * 100 / (int) (duration * 1000L);
                // Only values below 100 are posted, so this callback never fills the bar
                // completely.
                if (progress < 100) {
                    // runOnUiThread hands the value to the UI thread, where the view may be
                    // changed.
                    activity.runOnUiThread(new ConversionProgressRunnable(this, progress));
                }
            }
        });
        int rc = FFmpeg.execute(this.command);
        Log.e(VideoRandrainActivity.getTag(this.activity), "execFFmpegBinary1 ==> " + rc);
        // Code 0 is success. Cancellation and failure are not told apart here: both end in finish.
        if (rc == 0) {
            VideoRandrainActivity.onVideoSaved(this.activity, this.withAudio, this.outputFile);
        } else {
            this.activity.finish();
        }
    }

    public ExecuteFfmpegTask(VideoRandrainActivity activity, String str, boolean z, File file) {
        this.activity = activity;
        this.command = str;
        this.withAudio = z;
        this.outputFile = file;
    }
}
