package app.gallery.handlers;

import android.util.Log;
import android.widget.ProgressBar;

import c.f.a.g_2;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;
import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Updates the merge progress bar on the UI thread from one statistics callback.
 */
public class JoinerProgressRunnable implements Runnable
{

    public final VideoJoinerTask joiner;
    public final g_2 statistics;

    public JoinerProgressRunnable(VideoJoinerTask joiner,g_2 statistics)
    {
        this .joiner= joiner;
        this.statistics = statistics;

    }

    @Override
    public void run() {
        ProgressBar mProgressBar = (ProgressBar) ShowSelectedVideoActivity.getProgressDialog(this.joiner.activity).findViewById(R.id.progressBar);
        // This is integer math, so totalDuration must be nonzero or the division throws. Example:
        // f 4500 with total 9000 gives 450000 / 9000 = 50.
        long progressPro = (this.statistics.f * 100) / this.joiner.activity.totalDuration;
        Log.e(ShowSelectedVideoActivity.getTag(this.joiner.activity), "startJoiner Duration pro ==> " + ((int) progressPro));
        // Values of 100 or more are not written, so the bar never shows full here.
        if (((int) progressPro) < 100) {
            mProgressBar.setProgress((int) progressPro);
        }

    }
}
