/*
 * Forwards every touch on the view to the GestureDetector it holds and reports each event as
 * consumed.
 */
package app.video.edit2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class DetectorTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public DetectorTouchListener(ReverseVideo video, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.detector.onTouchEvent(event);
        // Returning true keeps this listener receiving the rest of the gesture, so move and up
        // events also reach the detector.
        return true;
    }
}
