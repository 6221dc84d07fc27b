/*
 * Runs on the Handler posted by WallpaperClickListener and reads the activity and file from that
 * listener. It decodes the file into a bitmap, sets it as the system wallpaper, then dismisses the
 * activity's loading dialog and shows a toast reporting success or failure.
 */
package app.ui.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

import java.io.FileInputStream;
import java.io.IOException;

public class WallpaperSetTask implements Runnable {
    public final WallpaperClickListener owner;

    public WallpaperSetTask(WallpaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WallpaperManager instance = WallpaperManager.getInstance(owner.activity.getApplicationContext());
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks the decoder for 32-bit ARGB pixels instead of letting it choose a smaller
            // format.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // try-with-resources closes the stream whether decoding and setBitmap succeed or
            // throw.
            try (FileInputStream stream = new FileInputStream(owner.file)) {
                instance.setBitmap(BitmapFactory.decodeStream(stream, null, options));
            }
            PreviewPhotoActivity.getLoadingDialog(owner.activity).dismiss();
            Toast.makeText(owner.activity.getApplicationContext(), "Set as Wallpaper", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            PreviewPhotoActivity.getLoadingDialog(owner.activity).dismiss();
            Toast.makeText(owner.activity.getApplicationContext(), "Could not set wallpaper", Toast.LENGTH_SHORT).show();
        }
    }
}
