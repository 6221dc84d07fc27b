/*
 * Changes the color saturation of a bitmap in place through the native processor, using the factor
 * given at construction, and returns that same bitmap object.
 */
package app.filter.impl;

import android.graphics.Bitmap;

import app.filter.ImageFilter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

// 饱和度
public class SaturationFilter implements ImageFilter {

    @Override
    //饱和度
    public Bitmap apply(Bitmap sentBitmap) {
        float saturationFinal = saturation;
        int width = sentBitmap.getWidth(), height = sentBitmap.getHeight();
        int[] pixels = new int[width * height];
        sentBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doSaturation(pixels, saturationFinal, width, height);

        sentBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return sentBitmap;
    }
    /**
     * Public and not final, so it can change between apply calls; each call reads its current
     * value.
     */
    public float saturation;
    // 饱和度
    public SaturationFilter(float s){
        saturation = s;
    }

}
