package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's filter and overlay lists (a name and a renderer configuration each), their
 * thumbnails, and the plain bitmap helpers of the editor tools: blur, copy, black and white.
 */
public class FilterUtils {

    public static class FilterBean {
        public final String name;
        public final String filter;

        public FilterBean(String name, String filter) {
            this.name = name;
            this.filter = filter;
        }

        public String getName() {
            return name;
        }

        /** The renderer configuration; "" is the picture as it is. */
        public String getFilter() {
            return filter;
        }
    }

    public static final FilterBean[] FILTERS = {
            new FilterBean("Original", ""),
            new FilterBean("Bright", "@adjust brightness 0.15"),
            new FilterBean("Vivid", "@adjust saturation 1.6"),
            new FilterBean("Mono", "@adjust saturation 0"),
            new FilterBean("Punch", "@adjust contrast 1.5"),
            new FilterBean("Soft", "@adjust contrast 0.75 @adjust brightness 0.05"),
            new FilterBean("Warm", "@adjust whitebalance 0.35 1"),
            new FilterBean("Cool", "@adjust whitebalance -0.35 1"),
            new FilterBean("Sharp", "@adjust sharpen 3"),
            new FilterBean("Faded", "@adjust saturation 0.5 @adjust contrast 0.85"),
    };

    public static final FilterBean[] OVERLAYS = {
            new FilterBean("None", ""),
            new FilterBean("Vignette", "@vignette 0.1 0.9"),
            new FilterBean("Dark edge", "@vignette 0.3 0.7"),
            new FilterBean("Haze", "@adjust brightness 0.2 @adjust contrast 0.7"),
            new FilterBean("Dusk", "@adjust whitebalance 0.5 1 @vignette 0.2 0.8"),
            new FilterBean("Night", "@adjust brightness -0.2 @adjust whitebalance -0.5 1"),
    };

    /** The picture with the renderer configuration applied. */
    public static Bitmap applyFilter(Bitmap bitmap, String config) {
        return CGENativeLibrary.filterImage_MultipleEffects(bitmap, config, 1.0f);
    }

    public static List<Bitmap> getFilterThumbnails(Bitmap thumbnail) {
        return thumbnails(thumbnail, FILTERS);
    }

    public static List<Bitmap> getOverlayThumbnails(Bitmap thumbnail) {
        return thumbnails(thumbnail, OVERLAYS);
    }

    public static List<Bitmap> thumbnails(Bitmap thumbnail, FilterBean[] beans) {
        List<Bitmap> list = new ArrayList<>();
        for (FilterBean bean : beans) {
            list.add(applyFilter(thumbnail, bean.getFilter()));
        }
        return list;
    }

    public static Bitmap cloneBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A blur of the default strength (radius 8). */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        return getBlurBitmap(bitmap, 8f);
    }

    /** A box blur of the given radius in pixels (two passes: rows, then columns). */
    public static Bitmap getBlurBitmap(Bitmap bitmap, float radius) {
        int r = Math.max(1, Math.round(radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxBlur(pixels, tmp, w, h, r, 1, w);
        boxBlur(tmp, pixels, h, w, r, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its r neighbours on both sides along lines of the given length;
     * step moves along a line, lineStep from one line to the next.
     */
    public static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public static Bitmap getBlackAndWhiteBitmap(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** A standalone copy of a view's drawing (the drawing cache is reused by the view). */
    public static Bitmap filterBitmap(Bitmap bitmap) {
        return cloneBitmap(bitmap);
    }
}
