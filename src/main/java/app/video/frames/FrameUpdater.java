/*
 * Installs an extracted frame set into a TimeLineView, then invalidates the view so it redraws
 * with the new frames. Because invalidate is called, this must run on the UI thread.
 */
package app.video.frames;

import android.util.LongSparseArray;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view.TimeLineView;

public class FrameUpdater implements Runnable {
    public final LongSparseArray frames;
    public final TimeLineView timeLineView;

    public FrameUpdater(TimeLineView view, LongSparseArray frames) {
        this.timeLineView = view;
        this.frames = frames;
    }
    @Override
    public void run() {
        TimeLineView.setFrames(this.timeLineView, this.frames);
        this.timeLineView.invalidate();
    }
}
