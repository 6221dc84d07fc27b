package app.audio.editor.listeners;

import android.util.Log;
import android.widget.ProgressBar;

import app.ffmpeg.FFmpegStatistics;
import app.ffmpeg.FFmpegStatisticsListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.R;

public class TrimProgressListener implements FFmpegStatisticsListener {
    public final AudioTrimTask task;

    public TrimProgressListener(AudioTrimTask task) {
        this.task = task;
    }

    @Override
    public void onStatistics(FFmpegStatistics statistics) {
        // Integer division; duration must be nonzero and scaled so the quotient is a percentage,
        // e.g. 5000 over 100 gives 50.
        int videoProgress = statistics.time / this.task.duration;

        Log.e(ConvertVideoToAudio.TAG, "Duration pro ==> " + videoProgress);
        ProgressBar progressBar = (ProgressBar) ConvertVideoToAudio.getProgressDialog(task.audio).findViewById(R.id.progressBar);
        // Values of 100 or more are dropped, so the bar tops out at 99.
        if (videoProgress < 100) {
            progressBar.setProgress(videoProgress);
        }
    }
}
