/*
 * Gesture callback for RecyclerTouchListener that marks each single tap-up as handled, so
 * GestureDetector.onTouchEvent returns true for a tap.
 */
package app.effects.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    public TapGestureListener(RecyclerTouchListener RecyclerTouchListener) {
    }
}
