/*
 * Click handler that moves the end thumb, index 1, forward by 1.0. It raises ReverseVideo's
 * endPercent, reports the change through onHandleMoved, and moves the seek bar's thumb to match.
 */
package app.video.edit2;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class SecondStepForwardClickListener implements View.OnClickListener {
    public final ReverseVideo video;

    public SecondStepForwardClickListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The setter runs first so that both calls below read the new value. For example, 79.0
        // becomes 80.0.
        ReverseVideo.setEndPercent(this.video, ReverseVideo.getEndPercent(this.video) + 1.0f);
        this.video.onHandleMoved(1, ReverseVideo.getEndPercent(this.video));
        ReverseVideo.getRangeSeekBar(this.video).setThumbValue(1, ReverseVideo.getEndPercent(this.video));
    }
}
