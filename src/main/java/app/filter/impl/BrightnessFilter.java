/*
 * Brightens or darkens a bitmap in place by handing its ARGB pixels and the stored brightness
 * value to the native image processor, then writing them back.
 */
package app.filter.impl;

import android.graphics.Bitmap;

import app.filter.ImageFilter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

//增亮
public class BrightnessFilter implements ImageFilter {
    public int brightness = 0;

    public BrightnessFilter(int value){
        brightness = value;
    }
    //滤镜   图片应用
    @Override
    public Bitmap apply(Bitmap myBitmap) {
        int brightnessFinal = brightness;

        int width = myBitmap.getWidth(), height = myBitmap.getHeight();
        // One int per pixel, so a 1000 by 1000 bitmap needs a 4 MB array.
        int[] pixels = new int[width * height];
        myBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doBrightness(pixels, brightnessFinal, width, height);

        myBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return myBitmap;
    }

}
