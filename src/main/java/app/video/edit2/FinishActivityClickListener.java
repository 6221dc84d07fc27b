/*
 * Click handler that calls finish on the TrimVideoActivity it holds, leaving the trim screen
 * without starting the next step.
 */
package app.video.edit2;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.TrimVideoActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final TrimVideoActivity activity;

    public FinishActivityClickListener(TrimVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
