/*
 * Draws a ruler with one tick per degree from minDegrees to maxDegrees, shifted so that
 * currentDegrees sits at the horizontal centre, with the current value printed large above it. A
 * drag turns horizontal travel into whole-degree steps using pointSpacing, which is the view width
 * divided by the range, and dragging to the left raises the value. Each change goes through
 * setCurrentDegrees, which clamps the value to the range. The listener gets a start on touch down,
 * a scroll only when the clamped value actually changes, and an end on release or cancel.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler of degrees around 0: dragging it left or right changes the current degree
 * within the range and tells the scrolling listener.
 */
public class DegreeSeekBar extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The default range is 90 degrees wide, so on a 900 px wide view each degree is 10 px apart.
     */
    private int minDegrees = -45;
    private int maxDegrees = 45;
    private int currentDegrees;
    private float lastX;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context) {
        this(context, null);
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The centre paint copies the label paint's colour and alignment, then gets a larger size;
        // later colour changes apply to one paint only.
        centerTextPaint.set(textPaint);
        centerTextPaint.setTextSize(16 * density);
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        // Re-clamps the current value into the new range; for example, 30 with a new range of
        // -20..20 becomes 20.
        setCurrentDegrees(currentDegrees);
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    private float pointSpacing() {
        // Math.max(1, ...) avoids a division by zero when min equals max; for example, width 900
        // over a range of 90 gives 10 px per degree.
        return getWidth() / (float) Math.max(1, maxDegrees - minDegrees);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float lineBottom = getHeight() * 0.6f;
        for (int degree = minDegrees; degree <= maxDegrees; degree++) {
            // With current 10 and 10 px spacing, degree 20 is drawn at centreX + 100 and degree 0
            // at centreX - 100.
            float x = centerX + (degree - currentDegrees) * pointSpacing();
            // Every tick ends at 60% of the height; ticks on multiples of 5 (negatives included,
            // since -5 % 5 is 0) start higher, so they are longer.
            float top = degree % 5 == 0 ? getHeight() * 0.3f : getHeight() * 0.45f;
            canvas.drawLine(x, top, x, lineBottom, linePaint);
            // No label at the current degree, which is shown by the large centre text instead.
            if (degree % 10 == 0 && degree != currentDegrees) {
                canvas.drawText(String.valueOf(degree), x, getHeight() * 0.9f, textPaint);
            }
        }
        canvas.drawText(currentDegrees + "°", centerX, getHeight() * 0.25f, centerTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                // Returning true on down makes the view receive the move and up events of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The division truncates toward zero: dragging 25 px left at 10 px spacing gives 2
                // steps, while 9 px gives none.
                int steps = (int) ((lastX - event.getX()) / pointSpacing());
                if (steps != 0) {
                    // lastX moves only by the whole steps used, so the leftover 5 px of the
                    // example above counts toward the next move.
                    lastX -= steps * pointSpacing();
                    int degrees = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // At either end of the range the clamped value stops changing, so further
                    // dragging reports no scroll.
                    if (degrees != currentDegrees && scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also ends the scroll, so the listener sees an end after a
                // start.
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
