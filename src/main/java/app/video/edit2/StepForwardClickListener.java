/*
 * Click handler that moves the start thumb, index 0, forward by 1.0. It raises ReverseVideo's
 * startPercent, reports the change through onHandleMoved, and moves the seek bar's thumb to match.
 */
package app.video.edit2;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class StepForwardClickListener implements View.OnClickListener {
    public final ReverseVideo video;

    public StepForwardClickListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The setter runs first so that both calls below read the new value. For example, 9.0
        // becomes 10.0.
        ReverseVideo.setStartPercent(this.video, ReverseVideo.getStartPercent(this.video) + 1.0f);
        this.video.onHandleMoved(0, ReverseVideo.getStartPercent(this.video));
        ReverseVideo.getRangeSeekBar(this.video).setThumbValue(0, ReverseVideo.getStartPercent(this.video));
    }
}
