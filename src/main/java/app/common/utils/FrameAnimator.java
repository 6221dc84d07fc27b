/*
 * Shows image files one after another on an ImageView in a loop, with all timing on one
 * main-thread Handler that every sequence of this animator shares. A sequence is made with
 * createSequence. Calling start posts it; each run then decodes the current file into the view and
 * reposts itself after the frame delay. Calling stop clears the running flag and removes any
 * pending post, which ends the loop.
 */
package app.common.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Plays a list of PNG frame files on an ImageView, looping, at a given frame rate.
 */
public class FrameAnimator {
    public static FrameAnimator instance;
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FrameAnimator(Activity activity) {
        this.activity = activity;
    }

    public Sequence createSequence(ImageView imageView, ArrayList<String> paths, int fps) {
        return new Sequence(imageView, paths, fps);
    }

    public class Sequence implements Runnable {
        public final ImageView imageView;
        public final ArrayList<String> paths;
        public final long delay;
        public int index = 0;
        public boolean running;

        public Sequence(ImageView imageView, ArrayList<String> paths, int fps) {
            this.imageView = imageView;
            this.paths = paths;
            // Whole milliseconds per frame, and fps below 1 counts as 1: 24 fps gives 1000 / 24 =
            // 41 ms, while 0 gives 1000 ms.
            this.delay = 1000L / Math.max(1, fps);
        }

        public void start() {
            // An empty list has no frame to show, and a second start while running would post a
            // second loop on the same handler.
            if (paths.isEmpty() || running) {
                return;
            }
            running = true;
            handler.post(this);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A run that reaches the handler after stop has cleared the flag ends here without
            // showing a frame.
            if (!running) {
                return;
            }
            imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(index)));
            // Wraps to the first file after the last, so the sequence loops until stopped; with 3
            // paths the index goes 0, 1, 2, 0.
            index = (index + 1) % paths.size();
            handler.postDelayed(this, delay);
        }
    }
}
