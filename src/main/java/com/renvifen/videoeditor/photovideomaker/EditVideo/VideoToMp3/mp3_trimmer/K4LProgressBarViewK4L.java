/*
 * Draws a thin horizontal bar with two layers. A background rectangle spans the range selected
 * between two seek-bar thumbs, and a progress rectangle runs from that range's left edge to the
 * current playback percent. The down, move, up and end range callbacks all go through updateRect,
 * which moves one edge of the background and resets progress to zero. onProgress rebuilds the
 * progress rectangle and invalidates the view. Percentages in 0–100 are scaled by viewWidth from
 * onMeasure, so callbacks before measurement produce zero-width rectangles.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.audio.editor.listeners.callbacks.ProgressCallback;
import app.audio.editor.listeners.callbacks.RangeCallback;

import com.renvifen.videoeditor.photovideomaker.R;

public class K4LProgressBarViewK4L extends View implements RangeCallback, ProgressCallback {

    public final Paint backgroundPaint = new Paint();
    public final Paint progressPaint = new Paint();
    /**
     * Bar thickness in pixels from a dimension resource; it sets both the rectangles' height and
     * the measured height.
     */
    public int lineHeight;
    public int viewWidth;
    /**
     * Both rectangles stay null until the first callback; onDraw skips null ones, so nothing is
     * drawn before then.
     */
    public Rect backgroundRect;
    public Rect progressRect;

    public K4LProgressBarViewK4L(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LProgressBarViewK4L(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int progressColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        int bgroundColor = ContextCompat.getColor(getContext(), R.color.background_progress_color);
        lineHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.progress_video_line_height);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(bgroundColor);

        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (backgroundRect != null) {
            canvas.drawRect(backgroundRect, backgroundPaint);
        }

        if (progressRect != null) {
            canvas.drawRect(progressRect, progressPaint);
        }
    }

    // Moves the left (thumb 0) or right edge of the background bar to the thumb position, then resets the progress.
    public final void updateRect(int pointerIndex, float percent) {
        // The first call starts from the full width 0..viewWidth, so the edge that is not being
        // moved keeps its full extent.
        if (backgroundRect == null) {
            backgroundRect = new Rect(0, 0, viewWidth, lineHeight);
        }
        // Example: viewWidth 400 and percent 25 give x = 100; thumb 0 sets left to 100, any other
        // index sets right to 100.
        int x = (int) (((float) viewWidth) * percent / 100.0f);
        if (pointerIndex == 0) {
            this.backgroundRect = new Rect(x, backgroundRect.top, backgroundRect.right, backgroundRect.bottom);
        } else {
            this.backgroundRect = new Rect(backgroundRect.left, backgroundRect.top, x, backgroundRect.bottom);
        }
        // Each thumb change clears progress, so a stale progress bar never extends past the new
        // range.
        onProgress(0, 0, 0.0f);
    }

    @Override
    public void onProgress(int pointerIndex, int time, float percent) {
        if (percent == 0.0f) {
            // Zero percent gives an empty rectangle at x = 0 rather than at the range's left edge.
            progressRect = new Rect(0, backgroundRect.top, 0, backgroundRect.bottom);
        } else {
            // x is measured from the view's left edge, not the range's: viewWidth 400, range left
            // 100 and percent 50 give a rectangle spanning 100..200.
            int x = (int) (((float) viewWidth) * percent / 100.0f);
            progressRect = new Rect(backgroundRect.left, backgroundRect.top, x, backgroundRect.bottom);
        }
        this.invalidate();
    }

    @Override
    public void onRangeDown(RangeSeekBarView rangeSeekBarView, int pointerIndex, float percent) {
        updateRect(pointerIndex, percent);
    }

    @Override
    public void onRangeMove(RangeSeekBarView rangeSeekBarView, int pointerIndex, float percent) {
        updateRect(pointerIndex, percent);
    }

    @Override
    public void onRangeUp(RangeSeekBarView rangeSeekBarView, int pointerIndex, float percent) {
        updateRect(pointerIndex, percent);
    }

    @Override
    public void onRangeEnd(RangeSeekBarView rangeSeekBarView, int pointerIndex, float percent) {
        updateRect(pointerIndex, percent);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Width starts as horizontal padding plus the suggested minimum, then is resolved against
        // the parent's spec, e.g. an exact spec of 400 yields 400.
        viewWidth = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        viewWidth = View.resolveSizeAndState(viewWidth, widthSpec, 1);
        int w = viewWidth;
        // Height is vertical padding plus lineHeight, resolved the same way against the height
        // spec.
        int h = getPaddingTop() + getPaddingBottom() + lineHeight;

        int displayHeight = View.resolveSizeAndState(h, heightSpec, 1);
        setMeasuredDimension(w, displayHeight);
    }
}
