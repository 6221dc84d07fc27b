/*
 * On click, stores a new non-cancelable loading dialog on the photo preview activity and shows it.
 * It then posts a WallpaperSetTask on a Handler bound to the clicking thread's looper, and that
 * task applies the file as wallpaper and dismisses the dialog.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

import java.io.File;

import app.utils.LoadingDialogFragment;

public class WallpaperClickListener implements View.OnClickListener {
    public final PreviewPhotoActivity activity;
    public final File file;

    public WallpaperClickListener(PreviewPhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each click replaces the stored dialog, and WallpaperSetTask later dismisses whichever
        // dialog the activity holds at that point.
        PreviewPhotoActivity.setLoadingDialog(this.activity, new LoadingDialogFragment());
        PreviewPhotoActivity.getLoadingDialog(this.activity).setCancelable(false);
        PreviewPhotoActivity.getLoadingDialog(this.activity).show(this.activity.getFragmentManager(), "");
        // Give the loading dialog a moment to appear before the wallpaper is set
        new Handler().postDelayed(new WallpaperSetTask(this), 50L);
    }
}
