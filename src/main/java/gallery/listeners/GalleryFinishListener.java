/*
 * Click handler that only finishes the gallery activity; it saves nothing first.
 */
package gallery.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;

public class GalleryFinishListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryFinishListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
