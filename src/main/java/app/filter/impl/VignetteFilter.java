/*
 * Draws the vignette drawable resource, stretched to the bitmap's size, over the bitmap at the
 * stored alpha and returns the same bitmap.
 */
package app.filter.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.renvifen.videoeditor.photovideomaker.R;

import app.filter.ImageFilter;

//暗角
public class VignetteFilter implements ImageFilter {

    public Context mContext;
    public int alpha = 0;

    public VignetteFilter(Context context, int alpha2) {
        this.mContext = context;
        this.alpha = alpha2;
    }
    //滤镜   图片应用
    @Override
    public Bitmap apply(Bitmap sentBitmap) {
        Bitmap overlay = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.vignette);
        overlay = Bitmap.createScaledBitmap(overlay, sentBitmap.getWidth(), sentBitmap.getHeight(), true);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Paint alpha runs 0 to 255: 0 leaves the bitmap unchanged, 255 draws the overlay fully
        // opaque.
        paint.setAlpha(alpha);
        // A Canvas over the input needs it mutable, or the constructor throws
        // IllegalStateException.
        Canvas canvas = new Canvas(sentBitmap);
        canvas.drawBitmap(overlay, 0, 0, paint);
        return sentBitmap;
    }
}
