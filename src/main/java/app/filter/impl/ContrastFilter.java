/*
 * Adjusts contrast: pixels are copied out, changed in place by the native processor with the
 * stored factor, and written back into the same bitmap.
 */
package app.filter.impl;

import android.graphics.Bitmap;

import app.filter.ImageFilter;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

// 对比度
public class ContrastFilter implements ImageFilter {
    public float contrast = 0;

    // 初始化
    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }
    //滤镜   图片应用
    @Override
    public Bitmap apply(Bitmap myBitmap) {
        float contrastFinal = contrast;
        int width = myBitmap.getWidth(), height = myBitmap.getHeight();
        // Rows are packed with stride equal to width, so pixel (x, y) sits at index y * width + x.
        int[] pixels = new int[width * height];
        myBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        NativeImageProcessor.doContrast(pixels, contrastFinal, width, height);

        myBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return myBitmap;
    }

}
