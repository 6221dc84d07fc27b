/*
 * Connects a RangeSeekBarView to ReverseVideo. A moving thumb is reported to onHandleMoved, and
 * the end of a drag restarts playback through startPlayback. Down and up events are ignored.
 */
package app.video.edit2;

import app.audio.editor.listeners.callbacks.RangeCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;

public class ReverseVideoRangeListener implements RangeCallback {
    public final ReverseVideo viewPager;

    public ReverseVideoRangeListener(ReverseVideo video) {
        this.viewPager = video;
    }

    @Override
    public void onRangeDown(RangeSeekBarView rangeSeekBarView, int leftThumb, float rightThumb) {
    }

    @Override
    public void onRangeMove(RangeSeekBarView rangeSeekBarView, int leftThumb, float rightThumb) {
        // The int named leftThumb goes in as the thumb index and the float named rightThumb as its
        // value, as in the step listeners' onHandleMoved(0 or 1, value) calls.
        this.viewPager.onHandleMoved(leftThumb, rightThumb);
    }

    @Override
    public void onRangeUp(RangeSeekBarView rangeSeekBarView, int leftThumb, float rightThumb) {
    }

    @Override
    public void onRangeEnd(RangeSeekBarView rangeSeekBarView, int leftThumb, float rightThumb) {
        this.viewPager.startPlayback();
    }
}
