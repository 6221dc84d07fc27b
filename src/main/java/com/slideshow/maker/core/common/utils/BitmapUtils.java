package com.slideshow.maker.core.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Builds the w x h slides: an image centre-cropped to cover the frame as the background, the
 * whole image fitted on top of it.
 */
public class BitmapUtils {

    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap scaled to cover w x h and cut to it around its centre. */
    public static Bitmap getCropBitmap(Bitmap bitmap, int w, int h) {
        float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * The background drawn at w x h with the foreground fitted inside it, centred, its fitted size
     * times scale and turned by rotation degrees.
     */
    public static Bitmap mergeBitmaps(Bitmap foreground, Bitmap background, int w, int h, float scale, float rotation) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Matrix bg = new Matrix();
        bg.setScale((float) w / background.getWidth(), (float) h / background.getHeight());
        canvas.drawBitmap(background, bg, paint);
        float fit = Math.min((float) w / foreground.getWidth(), (float) h / foreground.getHeight()) * scale;
        Matrix fg = new Matrix();
        fg.setScale(fit, fit);
        fg.postTranslate((w - foreground.getWidth() * fit) / 2f, (h - foreground.getHeight() * fit) / 2f);
        fg.postRotate(rotation, w / 2f, h / 2f);
        canvas.drawBitmap(foreground, fg, paint);
        return out;
    }
}
