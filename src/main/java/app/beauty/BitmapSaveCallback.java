/*
 * Stores the bitmap given to onBitmapReady in slot 0 of the shared array, so whoever holds the
 * array can read it afterwards; the array needs at least one element.
 */
package app.beauty;

import android.graphics.Bitmap;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.OnSaveBitmap;

public class BitmapSaveCallback implements OnSaveBitmap {
    public final Bitmap[] bitmaps;

    public BitmapSaveCallback(BeautyDialog.ApplyTask applyTask, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        bitmaps[0] = bitmap;
    }
}
