/*
 * Supplies bitmaps to the CGE native filter library by decoding files from the activity's assets,
 * and recycles each bitmap after the library reports it has loaded it.
 */
package app.editimage.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class ImageLoadCallback implements CGENativeLibrary.LoadImageCallback {

    public final EditImageActivity activity;

    public ImageLoadCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap loadImage(String fileName, Object arg) {
        // Try-with-resources closes the asset stream on every path. A missing or unreadable asset
        // returns null rather than throwing.
        try (InputStream in = activity.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void loadImageOK(Bitmap bmp, Object arg) {
        // Recycling frees the pixel memory, so this bitmap must not be used again after this
        // callback.
        bmp.recycle();
    }
}
