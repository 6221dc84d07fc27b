/*
 * Toggles playback on a confirmed single tap, meaning the detector has waited long enough to rule
 * out a double tap.
 */
package app.audio.editor.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class TapToPauseListener extends GestureDetector.SimpleOnGestureListener {
    public final ConvertVideoToAudio editor;

    public TapToPauseListener(ConvertVideoToAudio audio) {
        editor = audio;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        editor.togglePlayback();
        // Returning true marks the tap as consumed.
        return true;
    }
}
