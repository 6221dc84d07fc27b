/*
 * Callback for range seek bar thumb events: press, drag, release and end of drag, each with the
 * thumb index and its position value.
 */
package app.audio.editor.listeners.callbacks;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;

public interface RangeCallback {
    void onRangeDown(RangeSeekBarView rangeSeekBar, int index, float coordinates);

    void onRangeMove(RangeSeekBarView rangeSeekBar, int index, float coordinates);

    void onRangeUp(RangeSeekBarView rangeSeekBar, int index, float coordinates);

    void onRangeEnd(RangeSeekBarView rangeSeekBar, int index, float coordinates);
}
