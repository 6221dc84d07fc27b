/*
 * Connects the range seek bar to the converter: thumb moves update the selection live, the end of
 * a drag restarts playback, and press and release events do nothing.
 */
package app.audio.editor.listeners;

import app.audio.editor.listeners.callbacks.RangeCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;

public class RangeSeekListener implements RangeCallback {
    public final ConvertVideoToAudio editor;

    public RangeSeekListener(ConvertVideoToAudio audio) {
        this.editor=audio;
    }

    @Override
    public void onRangeDown(RangeSeekBarView view, int i1, float j) {
    }

    @Override
    public void onRangeMove(RangeSeekBarView view, int i1, float j) {
        // i1 is the thumb index and j its value; both go on unchanged, so the editor recomputes
        // the selected range on every move.
        editor.onRangeChanged(i1, j);
    }

    @Override
    public void onRangeUp(RangeSeekBarView view, int i1, float j) {
    }

    /**
     * Playback restarts once a thumb drag ends.
     */
    @Override
    public void onRangeEnd(RangeSeekBarView view, int i1, float j) {
        editor.startPlayback();
    }
}
