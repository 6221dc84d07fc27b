/*
 * Each ThumbnailHolder uses frameIndex as its thumb index, frameTime as its value in percent,
 * leftOffset as its drawn x, and rightOffset as the last touch x while dragging. A touch grabs the
 * thumb whose centre is nearest. Each move converts the finger's pixel delta into a percent of the
 * track and clamps it so the start never passes the end. onDraw shades the track outside the range
 * before drawing both thumb bitmaps.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.audio.editor.listeners.callbacks.RangeCallback;
import app.audio.editor.listeners.callbacks.ThumbnailHolder;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Range bar with a start thumb (0) and an end thumb (1). Values are percents of the track, which
 * is the view width less one thumb width on each side. Thumb 0 is drawn left of its value, thumb 1
 * right of it. Listeners hear onRangeDown once after the first measure, onRangeUp when a drag
 * starts, onRangeMove while it moves and onRangeEnd when it ends.
 */
public class RangeSeekBarView extends View {

    /**
     * Exactly two thumbs, built in the constructor; thumb 0's width is used for both margins.
     */
    public final List<ThumbnailHolder> thumbs = new ArrayList<>();
    public final List<RangeCallback> listeners = new ArrayList<>();
    public final Paint shadowPaint = new Paint();
    public int viewWidth;
    /**
     * -1 means no drag is in progress; moves and ups are then not consumed.
     */
    public int dragIndex = -1;
    public boolean firstRun = true;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int[] thumbImages = {R.drawable.range_thumb_left, R.drawable.range_thumb_right};
        for (int i = 0; i < 2; i++) {
            ThumbnailHolder thumb = new ThumbnailHolder();
            thumb.frameIndex = i;
            // The thumbs start at 0 and 100 percent, the whole track.
            thumb.frameTime = i * 100;
            thumb.setBitmap(BitmapFactory.decodeResource(getResources(), thumbImages[i]));
            thumbs.add(thumb);
        }
        // Semi-transparent black (alpha 150) for the unselected parts.
        shadowPaint.setColor(Color.argb(150, 0, 0, 0));
    }

    public List<ThumbnailHolder> getThumbs() {
        return thumbs;
    }

    public void addRangeListener(RangeCallback listener) {
        listeners.add(listener);
    }

    public float trackWidth() {
        // For example, a 600 px view with 40 px thumbs gives a 520 px track.
        return viewWidth - 2 * thumbs.get(0).width;
    }

    public float positionFor(int index, float value) {
        // Thumb 1 is shifted by one thumb width. With the numbers above and both values at 50,
        // thumb 0 sits at 260 (spanning 260–300) and thumb 1 at 300, so the two meet edge to edge.
        return index * thumbs.get(0).width + trackWidth() * value / 100f;
    }

    public void setThumbValue(int index, float value) {
        ThumbnailHolder thumb = thumbs.get(index);
        thumb.frameTime = value;
        thumb.leftOffset = positionFor(index, value);
        invalidate();
    }

    /**
     * Places both thumbs on their values again and reports them as settled.
     */
    public void refreshThumbs() {
        for (ThumbnailHolder thumb : thumbs) {
            // Repositions from the stored value, since the width may have changed since it was
            // set.
            setThumbValue(thumb.frameIndex, thumb.frameTime);
            for (RangeCallback listener : listeners) {
                // Both thumbs are reported, start first; in K4LVideoTrimmer each report runs
                // setRange and seeks to the range start.
                listener.onRangeEnd(this, thumb.frameIndex, thumb.frameTime);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        // The height is the thumb bitmap's height, within what the parent allows.
        int height = resolveSize(thumbs.get(0).getBitmap().getHeight(), heightMeasureSpec);
        setMeasuredDimension(viewWidth, height);
        // Waits for a non-zero width, because thumb positions depend on trackWidth.
        if (firstRun && viewWidth > 0) {
            firstRun = false;
            for (ThumbnailHolder thumb : thumbs) {
                setThumbValue(thumb.frameIndex, thumb.frameTime);
                for (RangeCallback listener : listeners) {
                    listener.onRangeDown(this, thumb.frameIndex, thumb.frameTime);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ThumbnailHolder start = thumbs.get(0);
        ThumbnailHolder end = thumbs.get(1);
        // The left shade runs from the track start to thumb 0's right edge, which is its value;
        // the right shade runs from thumb 1's left edge to the track end.
        canvas.drawRect(start.width, 0, start.leftOffset + start.width, getHeight(), shadowPaint);
        canvas.drawRect(end.leftOffset, 0, viewWidth - end.width, getHeight(), shadowPaint);
        for (ThumbnailHolder thumb : thumbs) {
            canvas.drawBitmap(thumb.getBitmap(), thumb.leftOffset, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                float best = Float.MAX_VALUE;
                for (ThumbnailHolder thumb : thumbs) {
                    // Distance to each thumb's centre. The strict < means a tie keeps thumb 0.
                    float distance = Math.abs(x - (thumb.leftOffset + thumb.width / 2f));
                    if (distance < best) {
                        best = distance;
                        dragIndex = thumb.frameIndex;
                    }
                }
                ThumbnailHolder touched = thumbs.get(dragIndex);
                // rightOffset is reused to hold the last touch x for the drag deltas.
                touched.rightOffset = x;
                for (RangeCallback listener : listeners) {
                    listener.onRangeUp(this, dragIndex, touched.frameTime);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex < 0) {
                    return false;
                }
                ThumbnailHolder thumb = thumbs.get(dragIndex);
                // With a 520 px track, moving 52 px adds 10 percent.
                float value = thumb.frameTime + (x - thumb.rightOffset) * 100f / trackWidth();
                // Thumb 0 is bounded by 0 and thumb 1's value, thumb 1 by thumb 0's value and 100,
                // so the thumbs may meet but never cross.
                float low = dragIndex == 0 ? 0 : thumbs.get(0).frameTime;
                float high = dragIndex == 0 ? thumbs.get(1).frameTime : 100;
                value = Math.max(low, Math.min(high, value));
                // Storing x even when the value was clamped lets the thumb follow as soon as the
                // finger turns back.
                thumb.rightOffset = x;
                setThumbValue(dragIndex, value);
                for (RangeCallback listener : listeners) {
                    listener.onRangeMove(this, dragIndex, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragIndex < 0) {
                    return false;
                }
                for (RangeCallback listener : listeners) {
                    // Reports the settled value before the drag is cleared.
                    listener.onRangeEnd(this, dragIndex, thumbs.get(dragIndex).frameTime);
                }
                dragIndex = -1;
                return true;
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }
}
