/*
 * Converts density-independent pixels to screen pixels and builds an upright copy of a bitmap from
 * its EXIF orientation tag. The two methods are independent and share no state.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Screen unit conversion and EXIF orientation for the photo editor.
 */
public class SystemUtil {

    /**
     * Multiplies by the display density and rounds to the nearest pixel. For example, at density
     * 2.75, 16 dp gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The bitmap turned (and mirrored) upright for an EXIF orientation; the same bitmap when normal. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        // Each case first sets the matrix to a rotation or a scale. For the mirrored cases,
        // postScale then flips the image after it has been rotated, so the order of these two
        // calls decides the result.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A 180 degree turn followed by a left-right mirror gives a top-bottom mirror.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            // Covers the normal and undefined tags and any unknown value. The input object itself
            // comes back with no copy made.
            default:
                return bitmap;
        }
        // Filtering is on, so the image is smoothed when resampled. In the 90 and 270 degree cases
        // width and height swap: a 4000x3000 source becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
