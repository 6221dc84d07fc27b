/*
 * Feeds each touch event on a view into a GestureDetector, so the detector's own listener can
 * recognise gestures such as taps.
 */
package app.audio.editor.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public GestureTouchListener(ConvertVideoToAudio audio, GestureDetector gestureDetector) {
        detector=gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
        // Returning true claims the whole touch stream, so later move and up events keep arriving
        // and the detector can finish a gesture.
        return true;
    }
}
