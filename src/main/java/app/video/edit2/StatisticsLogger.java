package app.video.edit2;

import android.util.Log;

import c.f.a.g_2;
import c.f.a.h_2;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

/**
 * Receives statistics for the audio-merge command. It only writes them to the log and never moves
 * a progress bar.
 */
public class StatisticsLogger implements h_2 {
    public final FFmpegCommandWithLog task;

    public StatisticsLogger(FFmpegCommandWithLog task) {
        this.task = task;
    }

    @Override
    public void a(g_2 s) {
        // Divides by the duration held by the owning task, not by the duration of the video.
        int timeInMilliseconds = (int) (s.f / task.duration);
        Log.e(ReverseVideo.logTag, "appendAudioToVideo Duration pro ==> " + timeInMilliseconds);

    }
}
