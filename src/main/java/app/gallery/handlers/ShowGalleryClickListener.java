/*
 * Switches the merge gallery to its folder tab by showing the folder layout and its indicator and
 * hiding the all-videos list and its indicator. No data is requeried or rebound here.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;

public class ShowGalleryClickListener implements View.OnClickListener {
    public final MergeVideoGalleryActivity activity;

    public ShowGalleryClickListener(MergeVideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MergeVideoGalleryActivity.getFolderLayout(activity).setVisibility(View.VISIBLE);
        MergeVideoGalleryActivity.getAllVideosList(activity).setVisibility(View.GONE);
        MergeVideoGalleryActivity.getFolderIndicator(activity).setVisibility(View.VISIBLE);
        MergeVideoGalleryActivity.getAllVideosIndicator(activity).setVisibility(View.GONE);
    }
}
