/*
 * Turns each FFmpeg statistics update into a percentage of the owning AudioTrimTask's duration and
 * writes it into the progress bar inside the converter's progress dialog. Multiplying by 100L
 * makes the product a long, so large times do not overflow before the division.
 */
package app.audio.editor.listeners;

import android.util.Log;
import android.widget.ProgressBar;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.R;

public class TrimProgressListener implements StatisticsCallback {
    public final AudioTrimTask task;

    public TrimProgressListener(AudioTrimTask task) {
        this.task = task;
    }

    @Override
    public void apply(Statistics statistics) {
        // Time and duration are both in milliseconds, so 5000 of 10000 gives 50.
        int videoProgress = (int) (statistics.getTime() * 100L / this.task.duration);

        Log.e(ConvertVideoToAudio.TAG, "Duration pro ==> " + videoProgress);
        ProgressBar progressBar = (ProgressBar) ConvertVideoToAudio.getProgressDialog(task.audio).findViewById(R.id.progressBar);
        // Only values below 100 are written. A time of 11000 against 10000 gives 110, which leaves
        // the bar at its previous value.
        if (videoProgress < 100) {
            progressBar.setProgress(videoProgress);
        }
    }
}
