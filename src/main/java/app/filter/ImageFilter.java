package app.filter;

import android.graphics.Bitmap;

/**
 * 滤镜   图片应用
 */
public interface ImageFilter {
	//滤镜   图片应用
    public Bitmap apply(Bitmap myBitmap);
}
