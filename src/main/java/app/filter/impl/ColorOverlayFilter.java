/*
 * Blends a color, given as red, green and blue floats with an intensity, over the bitmap's pixels
 * through the native image processor, and returns the same bitmap object, now changed.
 */
package app.filter.impl;

import android.graphics.Bitmap;

import app.filter.ImageFilter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

// 混合颜色
public class ColorOverlayFilter implements ImageFilter {

    public final int intensity;
    public final float red;
    public final float green;
    public final float blue;

    public ColorOverlayFilter(int intensity, float red, float green, float blue) {
        this.intensity = intensity;
        this.red = red;
        this.blue = blue;
        this.green = green;
    }
    //滤镜   图片应用
    @Override
    public Bitmap apply(Bitmap myBitmap) {
        int intensityFinal = intensity;
        float redFinal = red;
        float greenFinal = green;
        float blueFinal = blue;
        int width = myBitmap.getWidth(), height = myBitmap.getHeight();
        int[] pixels = new int[width * height];
        myBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doColorOverlay(pixels, intensityFinal, redFinal, greenFinal, blueFinal, width, height);

        // setPixels needs a mutable bitmap; an immutable one makes it throw IllegalStateException,
        // which is not caught here.
        myBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return myBitmap;
    }

}
