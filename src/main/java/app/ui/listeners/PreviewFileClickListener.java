/*
 * Click listener bound to one photo file at construction; every click passes that same file, with
 * the activity, to PreviewPhotoActivity.openImage.
 */
package app.ui.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

import java.io.File;

public class PreviewFileClickListener implements View.OnClickListener {
    public final PreviewPhotoActivity activity;
    public final File file;

    public PreviewFileClickListener(PreviewPhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        PreviewPhotoActivity.openImage(this.activity, this.file);
    }
}
