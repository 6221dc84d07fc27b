/*
 * First stores the cropped bitmap in a static field on MyApplication. After writing the file,
 * starts the photo editor with the file path plus the selected position and single-photo flag
 * taken from the originating click listener. It then finishes the crop screen.
 */
package app.slideshow.listeners;

import android.content.Intent;
import android.graphics.Bitmap;

import app.utils.CropDirUtils;
import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EditPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Writes the cropped bitmap to a file and opens it in the photo editor.
public class CropBitmapSaveTask implements Runnable {
    public final CropResultCallback owner;
    public final  Bitmap bitmap;

    public CropBitmapSaveTask(CropResultCallback CropResultCallback, Bitmap bm) {
        this.owner = CropResultCallback;
        this.bitmap = bm;
    }

    @Override
    public void run() {
        MyApplication.croppedBitmap = this.bitmap;
        // The current time in milliseconds forms part of the name, so saves made in different
        // milliseconds get different files.
        File file = new File(CropDirUtils.getDirectory(".crop"),
                ViewUtils.newBuilder("cropped_").append(System.currentTimeMillis()).append(".jpg").toString());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // Writes PNG data at quality 100 even though the name ends in .jpg. PNG compression
            // ignores the quality value.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs whether or not the write succeeded, because write errors above are only
        // printed.
        Intent intent = new Intent(this.owner.owner.activity, EditPhotoActivity.class);
        intent.putExtra("selectedPos", this.owner.owner.selectedPos);
        intent.putExtra("isFromSingle", this.owner.owner.fromSingle);
        intent.putExtra("imgpath", file.getAbsolutePath());
        this.owner.owner.activity.startActivity(intent);
        this.owner.owner.activity.finish();
    }
}
