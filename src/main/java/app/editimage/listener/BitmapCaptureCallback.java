/*
 * Stores the bitmap delivered by a save callback in slot zero of an array supplied by the caller,
 * and the caller reads the result from that shared array.
 */
package app.editimage.listener;

import android.graphics.Bitmap;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor.OnSaveBitmap;

public class BitmapCaptureCallback implements OnSaveBitmap {
    public final Bitmap[] bitmaps;

    public BitmapCaptureCallback(EditImageActivity.ApplyFilterTask task, Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // Each call overwrites slot 0, so the array needs at least one element or this throws.
        this.bitmaps[0] = bitmap;
    }
}
