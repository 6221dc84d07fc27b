/*
 * Gesture listener that toggles play and pause on a confirmed single tap and returns true to mark
 * the tap as consumed. onSingleTapConfirmed fires only once a double tap has been ruled out.
 */
package app.video.edit2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class TapToggleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ReverseVideo video;

    public TapToggleGestureListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        video.togglePlayPause();
        return true;
    }
}
