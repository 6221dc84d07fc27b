/*
 * Click listener that takes a snapshot of wrapInstagram through its drawing cache and passes that
 * bitmap to a new FilterTask of the dialog.
 */
package app.insta;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;

public class InstaSaveClickListener implements View.OnClickListener {

    public final InstaDialog dialog;

    public InstaSaveClickListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Toggle the drawing cache so it holds the current content of the view
        dialog.wrapInstagram.setDrawingCacheEnabled(false);
        dialog.wrapInstagram.setDrawingCacheEnabled(true);

        // A new task is made for each click and handed the bitmap taken at that moment; false asks
        // for the cache without auto-scaling.
        InstaDialog.FilterTask saveTask = dialog.new FilterTask();
        saveTask.execute(dialog.wrapInstagram.getDrawingCache(false));
    }
}
