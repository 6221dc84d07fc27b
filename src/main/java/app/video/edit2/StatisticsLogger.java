/*
 * Statistics callback that only logs FFmpeg's current time divided by the owning task's duration,
 * and shows nothing on screen.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class StatisticsLogger implements StatisticsCallback {
    public final FFmpegCommandWithLog task;

    public StatisticsLogger(FFmpegCommandWithLog task) {
        this.task = task;
    }

    @Override
    public void apply(Statistics s) {
        // This is integer division, so a time of 5000 with a duration of 20 logs 250. A duration
        // of 0 throws ArithmeticException.
        int timeInMilliseconds = (int) (s.getTime() / task.duration);
        Log.e(ReverseVideo.logTag, "appendAudioToVideo Duration pro ==> " + timeInMilliseconds);

    }
}
