// Stand-in for GPUImage (needs OpenGL ES, absent here): holds a picture; filters leave it
// unchanged, so the "filtered" bitmap is the picture itself.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap currentBitmap;
    private GPUImageFilter filter = new GPUImageFilter();

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void deleteImage() {
        currentBitmap = null;
    }

    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return currentBitmap;
    }

    /** Writes the picture as JPEG to Pictures/folderName/fileName on a worker thread, then reports its Uri on the main thread. */
    public void saveToPictures(Bitmap bitmap, String folderName, String fileName, OnPictureSavedListener listener) {
        new Thread(() -> {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    folderName + "/" + fileName);
            Uri uri = null;
            try {
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                uri = Uri.fromFile(file);
            } catch (Exception e) {
                Log.e("GPUImage", "saveToPictures", e);
            }
            Uri result = uri;
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onPictureSaved(result));
        }).start();
    }
}
