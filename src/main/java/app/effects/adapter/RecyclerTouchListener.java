/*
 * Watches touches on a RecyclerView. When the GestureDetector reports a single tap over a child
 * view, it calls onTap with that child and its adapter position. The listener is declared as the
 * empty TouchTapListener but cast to ThumbnailLoadCallback, so the object passed in must be both.
 * Events are never consumed, so scrolling and child clicks keep working.
 */
package app.effects.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.listeners.ThumbnailLoadCallback;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public TouchTapListener listener;

    public interface TouchTapListener {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public RecyclerTouchListener(Context context, TouchTapListener TouchTapListener) {
        this.listener = TouchTapListener;
        this.gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The conditions short-circuit, so the detector only sees events that land on a child
        // while a listener is set. Touches elsewhere never reach it.
        if (!(child == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            ((ThumbnailLoadCallback) this.listener).onTap(child, recyclerView.getChildAdapterPosition(child));

        }
        // Returning false lets the RecyclerView and its children handle every event.
        return false;
    }
}
