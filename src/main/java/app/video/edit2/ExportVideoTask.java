/*
 * Runs an FFmpeg argument list for VideoRandrainActivity while posting progress to its bar. It
 * then starts the reverse step on the produced file, or closes the activity on any nonzero code.
 * The callback is installed on the library-wide Config before execute, after the statistics are
 * reset.
 */
package app.video.edit2;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;

import java.io.File;

public class ExportVideoTask implements Runnable {
    public final VideoRandrainActivity activity;
    public final String[] commandArgs;
    public final File outputFile;

    @Override
    public void run() {
        Config.resetStatistics();
        // Report encoding progress as a percentage of the video duration
        Config.enableStatisticsCallback(statistics -> {
            VideoRandrainActivity activity = this.activity;
            long duration = activity.videoDuration;
            // A videoDuration of zero or less posts nothing, which avoids a division by zero.
            if (duration > 0L) {
                // videoDuration times 1000 matches the statistics time. For example, a time of
                // 30000 with a videoDuration of 120 gives 3000000/120000 = 25.
                int progress = statistics.getTime() * 100 / (int) (duration * 1000L);
                // Values of 100 or more are not posted, so the bar stays short of full until the
                // next step.
                if (progress < 100) {
                    activity.runOnUiThread(new ExportProgressRunnable(this, progress));
                }
            }
        });
        if (FFmpeg.execute(this.commandArgs) == 0) {
            // startReverse gets the absolute path, so the next stage reads exactly the file this
            // command wrote.
            VideoRandrainActivity.startReverse(this.activity, this.outputFile.getAbsolutePath());
        } else {
            this.activity.finish();
        }
    }

    public ExportVideoTask(VideoRandrainActivity activity, String[] strArr, File file) {
        this.activity = activity;
        this.commandArgs = strArr;
        this.outputFile = file;
    }
}
