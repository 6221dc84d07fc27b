/*
 * Updates the join progress bar on the UI thread from one FFmpeg statistics sample. The sample's
 * elapsed time becomes a percent of the activity's totalDuration. The bar is set only while that
 * percent is below 100, so this runnable never sets it to 100 or more.
 */
package app.gallery.handlers;

import android.util.Log;
import android.widget.ProgressBar;

import com.arthenica.mobileffmpeg.Statistics;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;
import com.renvifen.videoeditor.photovideomaker.R;

public class JoinerProgressRunnable implements Runnable
{

    public final VideoJoinerTask joiner;
    public final Statistics statistics;

    public JoinerProgressRunnable(VideoJoinerTask joiner,Statistics statistics)
    {
        this .joiner= joiner;
        this.statistics = statistics;

    }

    @Override
    public void run() {
        ProgressBar mProgressBar = (ProgressBar) ShowSelectedVideoActivity.getProgressDialog(this.joiner.activity).findViewById(R.id.progressBar);
        // This is integer math, so totalDuration must be nonzero or the division throws. Example:
        // time 4500 with total 9000 gives 450000 / 9000 = 50.
        long progressPro = (this.statistics.getTime() * 100L) / this.joiner.activity.totalDuration;
        Log.e(ShowSelectedVideoActivity.getTag(this.joiner.activity), "startJoiner Duration pro ==> " + ((int) progressPro));
        // A sample at or past the total, such as 9000 of 9000 giving 100, leaves the bar at its
        // last value.
        if (((int) progressPro) < 100) {
            mProgressBar.setProgress((int) progressPro);
        }

    }
}
