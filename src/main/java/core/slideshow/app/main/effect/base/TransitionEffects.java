/*
 * Renders transition frames into fresh bitmaps sized by the chosen constant's width and height.
 * Each constant is a singleton, so prepare must be called with the current slides before getFrame,
 * or createBitmap gets a zero size. Progress runs linearly from 0 at the first frame to 1 at the
 * last, based on the static TOTAL_FRAMES. Blend kinds draw the slides themselves; mask kinds draw
 * only an opaque shape, in the paint's default black, on a transparent bitmap.
 */
package core.slideshow.app.main.effect.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.slideshow.base.RenderSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The transitions between two slides of the same size. getFrame(from, to, i) for i in
 * [0, TOTAL_FRAMES) gives frame i: for the blend kinds the picture itself, for the mask kinds
 * (used by the themes whose name holds "SPD") an alpha mask whose opaque part shows the next
 * slide; ImageCreatorService lays the mask over the first slide with DST_OUT.
 */
public class TransitionEffects {
    /**
     * Copied from RenderSettings when the class loads; init() copies it again after framesPerImage
     * changes.
     */
    public static float TOTAL_FRAMES = RenderSettings.framesPerImage;

    /** Transitions giving the picture itself. */
    public static final List<Transition> BLENDS = Arrays.asList(
            Transition.FADE, Transition.SLIDE_LEFT, Transition.SLIDE_UP, Transition.ZOOM_IN);
    /** Transitions giving a mask, for the "SPD" themes. */
    public static final List<Transition> MASKS = Arrays.asList(
            Transition.WIPE_RIGHT, Transition.CIRCLE_OPEN, Transition.BARS, Transition.DIAMOND, Transition.WIPE_DOWN);

    /**
     * Must be called after RenderSettings.framesPerImage changes, or progress keeps using the old
     * frame count.
     */
    public static void init() {
        TOTAL_FRAMES = RenderSettings.framesPerImage;
    }

    /**
     * A new list each call, blends first, so callers can change it freely.
     */
    public static List<Transition> all() {
        List<Transition> list = new ArrayList<>(BLENDS);
        list.addAll(MASKS);
        return list;
    }

    public enum Transition {
        FADE, SLIDE_LEFT, SLIDE_UP, ZOOM_IN, WIPE_RIGHT, CIRCLE_OPEN, BARS, DIAMOND, WIPE_DOWN;

        /**
         * State shared by every user of the constant, set by prepare from the first slide.
         */
        public int width;
        public int height;

        public void prepare(Bitmap from, Bitmap to) {
            width = from.getWidth();
            height = from.getHeight();
        }

        public boolean isMask() {
            // Membership in MASKS is what decides whether a frame is a mask.
            return MASKS.contains(this);
        }

        /** Progress of frame i from 0 to 1. */
        public float progress(int i) {
            // Float division because TOTAL_FRAMES is a float. With 10 frames, i = 0 gives 0, i = 4
            // gives about 0.444, i = 9 gives 1. With one frame or fewer, every frame is the end
            // state.
            return TOTAL_FRAMES <= 1 ? 1f : i / (TOTAL_FRAMES - 1);
        }

        public Bitmap getFrame(Bitmap from, Bitmap to, int i) {
            float p = progress(i);
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int w = width, h = height;
            switch (this) {
                case FADE:
                    canvas.drawBitmap(from, 0, 0, null);
                    // The next slide is drawn over the first with growing alpha: p = 0.5 gives
                    // 127.
                    paint.setAlpha((int) (255 * p));
                    canvas.drawBitmap(to, 0, 0, paint);
                    break;
                case SLIDE_LEFT:
                    // Both slides move together. With w = 1000 and p = 0.25 the first is at -250
                    // and the next at 750.
                    canvas.drawBitmap(from, -w * p, 0, null);
                    canvas.drawBitmap(to, w - w * p, 0, null);
                    break;
                case SLIDE_UP:
                    canvas.drawBitmap(from, 0, -h * p, null);
                    canvas.drawBitmap(to, 0, h - h * p, null);
                    break;
                case ZOOM_IN:
                    canvas.drawBitmap(from, 0, 0, null);
                    // The next slide grows from the centre. With w = 1000 and p = 0.5, dx is 250
                    // and it fills 250..750.
                    int dx = (int) (w * (1 - p) / 2), dy = (int) (h * (1 - p) / 2);
                    canvas.drawBitmap(to, null, new Rect(dx, dy, w - dx, h - dy), null);
                    break;
                case WIPE_RIGHT:
                    canvas.drawRect(0, 0, w * p, h, paint);
                    break;
                case WIPE_DOWN:
                    canvas.drawRect(0, 0, w, h * p, paint);
                    break;
                case CIRCLE_OPEN:
                    // The radius grows to half the diagonal, so at p = 1 the circle reaches the
                    // corners.
                    canvas.drawCircle(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2f * p, paint);
                    break;
                case BARS:
                    int bars = 8;
                    float barH = h / (float) bars;
                    for (int b = 0; b < bars; b++) {
                        // Each of the 8 bands, h / 8 tall, fills from its own top downward.
                        canvas.drawRect(0, b * barH, w, b * barH + barH * p, paint);
                    }
                    break;
                case DIAMOND:
                    // At p = 1 the half-diagonal is (w + h) / 2, so the diamond's edges pass
                    // exactly through the frame's corners and cover it.
                    float r = (w + h) / 2f * p;
                    Path path = new Path();
                    path.moveTo(w / 2f, h / 2f - r);
                    path.lineTo(w / 2f + r, h / 2f);
                    path.lineTo(w / 2f, h / 2f + r);
                    path.lineTo(w / 2f - r, h / 2f);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
            }
            return out;
        }
    }
}
