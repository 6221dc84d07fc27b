/*
 * A mobile-ffmpeg statistics callback that divides the encoded time by the duration held on the
 * FFmpegCommandRunnable. The result is only logged and nothing else reads it.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class DurationProgressListener implements StatisticsCallback {
    public final FFmpegCommandRunnable context;

    public DurationProgressListener(FFmpegCommandRunnable fFmpegCommandRunnable) {
        this.context = fFmpegCommandRunnable;
    }

    @Override
    public void apply(Statistics statistics) {
        // The quotient is truncated to int. For example, a time of 4000 with a duration of 2000
        // gives 2.
        int i = (int) (statistics.getTime() / this.context.duration);
        Log.e(ReverseVideo.logTag, "appendAudioToVideo Duration pro ==> " + i);
    }
}
