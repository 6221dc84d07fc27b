/*
 * Click handler that moves the end thumb, index 1, back by 1.0. It lowers ReverseVideo's
 * endPercent, reports the change through onHandleMoved, and sets the seek bar's thumb to the same
 * value.
 */
package app.video.edit2;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class SecondStepBackwardClickListener implements View.OnClickListener {
    public final ReverseVideo video;

    public SecondStepBackwardClickListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The setter runs first so that both calls below read the new value. For example, 80.0
        // becomes 79.0.
        ReverseVideo.setEndPercent(this.video, ReverseVideo.getEndPercent(this.video) - 1.0f);
        this.video.onHandleMoved(1, ReverseVideo.getEndPercent(this.video));
        ReverseVideo.getRangeSeekBar(this.video).setThumbValue(1, ReverseVideo.getEndPercent(this.video));
    }
}
