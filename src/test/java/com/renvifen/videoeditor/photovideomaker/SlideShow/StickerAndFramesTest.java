/*
 * Checks two pieces of editor UI outside any app screen, the one-finger sticker view and the frame
 * sequence player, each inside a bare Activity built by Robolectric. The sticker test drives the
 * view with synthetic touch events. It reads the outcome by drawing the whole view into a bitmap
 * and sampling pixels. The frame test writes two solid PNG frames to the cache directory and
 * advances the main looper to step through them.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.common.utils.FrameAnimator;

import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The sticker view of the editors and the overlay theme player. */
@RunWith(RobolectricTestRunner.class)
public class StickerAndFramesTest {
    private static Bitmap solid(int color, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event with the same down time and event time and no meta state; it is
        // recycled after dispatch, so it must not be kept.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static int pixel(View v, int x, int y) {
        // Draws the view at its laid-out size into a new ARGB bitmap, so areas the view leaves
        // empty read back with alpha 0.
        Bitmap out = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    @Test
    public void stickerIsMovedWithOneFingerAndRemovedByItsHandle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClgSingleFingerView view = new ClgSingleFingerView(activity);
        view.setDrawable(new BitmapDrawable(activity.getResources(), solid(Color.GREEN, 20)));
        // The 200 by 200 layout comes before initView. hideControls keeps the handles out of the
        // sampled pixels.
        view.layout(0, 0, 200, 200);
        view.initView();
        view.hideControls();
        // The 20 pixel sticker starts centred, so the view's centre at (100,100) is green.
        assertEquals(Color.GREEN, pixel(view, 100, 100));

        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // A 50 pixel drag to the right must move the sticker's centre to (150,100) and leave its
        // old spot fully transparent.
        touch(view, MotionEvent.ACTION_MOVE, 150, 100);
        touch(view, MotionEvent.ACTION_UP, 150, 100);
        view.hideControls();
        assertEquals(Color.GREEN, pixel(view, 150, 100));
        assertEquals(0, Color.alpha(pixel(view, 100, 100)));

        // The picture spans 140..160; its top left corner handle removes it.
        touch(view, MotionEvent.ACTION_DOWN, 150, 100);
        // A tap on the sticker comes before the handle press, because hideControls above had
        // hidden the controls.
        touch(view, MotionEvent.ACTION_UP, 150, 100);
        // Centred at (150,100) with 20 pixels a side, the sticker spans 90..110 vertically, so
        // (140,90) is its top left corner.
        touch(view, MotionEvent.ACTION_DOWN, 140, 90);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void frameSequenceShowsTheFramesOnTheImageView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File f = new File(activity.getCacheDir(), "theme_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                solid(i == 1 ? Color.RED : Color.BLUE, 8).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        ImageView imageView = new ImageView(activity);
        // The paths play in list order, red then blue, with 20 passed as the sequence's timing
        // value.
        FrameAnimator.Sequence sequence = new FrameAnimator(activity).createSequence(imageView, paths, 20);
        sequence.start();
        // Running the looper's due tasks must put the first frame on the view.
        ShadowLooper.idleMainLooper();
        assertNotNull(imageView.getDrawable());
        assertEquals(Color.RED, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(1, 1));
        // Advancing the looper clock by 50 ms must reach the blue frame.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Color.BLUE, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(1, 1));
        sequence.stop();
    }
}
