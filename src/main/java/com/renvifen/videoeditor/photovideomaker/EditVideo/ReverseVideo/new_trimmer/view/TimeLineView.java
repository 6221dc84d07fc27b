/*
 * Draws a row of video frame bitmaps side by side. setVideo, or a later width change, starts a
 * FrameExtractTask through FrameTask for the current width. Extraction runs off the UI thread, and
 * deliverFrames posts a FrameUpdater back to it. The static accessors expose videoUri and
 * frameSize and replace frames for code outside the view.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import app.video.frames.FrameExtractTask;
import app.video.frames.FrameUpdater;
import app.video.frames.base.FrameTask;

/**
 * Strip of video thumbnails, each as tall and wide as the view is high. The frames are taken on a
 * background thread whenever the width changes and drawn side by side.
 */
public class TimeLineView extends View {

    public Uri videoUri;
    public int frameSize;
    /**
     * Null until frames arrive; onDraw draws nothing meanwhile.
     */
    public LongSparseArray<Bitmap> frames = null;

    public TimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideo(Uri uri) {
        videoUri = uri;
        // Before layout, the width and height are 0, so loading is left to onSizeChanged.
        if (getWidth() > 0 && getHeight() > 0) {
            loadFrames(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        frameSize = h;
        // Only a width change reloads; a height-only change updates frameSize but keeps the old
        // frames.
        if (w != oldW && videoUri != null && w > 0 && h > 0) {
            loadFrames(w);
        }
    }

    public void loadFrames(int width) {
        // frameSize is set from the current height before the task starts.
        frameSize = getHeight();
        FrameTask.execute(new FrameExtractTask(this, "", 0L, "", width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames == null) {
            return;
        }
        canvas.save();
        int x = 0;
        for (int i = 0; i < frames.size(); i++) {
            // LongSparseArray.get(i) looks up key i, not the i-th entry. A missing key is skipped,
            // and the next bitmap is drawn with no gap.
            Bitmap bitmap = frames.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x, 0, null);
                // x advances by each bitmap's own width, so the frames sit edge to edge.
                x += bitmap.getWidth();
            }
        }
        canvas.restore();
    }

    public static Uri getVideoUri(TimeLineView view) {
        return view.videoUri;
    }

    public static int getFrameSize(TimeLineView view) {
        return view.frameSize;
    }

    public static void setFrames(TimeLineView view, LongSparseArray frames) {
        // Only swaps the array; the new frames appear on the next draw pass.
        view.frames = frames;
    }

    /**
     * Called on the worker thread; the frames are handed over on the UI thread.
     */
    public static void deliverFrames(TimeLineView view, LongSparseArray<Bitmap> frames) {
        // view.post queues the FrameUpdater on the UI thread's message queue.
        view.post(new FrameUpdater(view, frames));
    }
}
