/*
 * Switches the merge gallery to its all-videos tab, the reverse of ShowGalleryClickListener, and
 * also rebinds the all-videos adapter.
 */
package app.gallery.handlers;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;

public class ShowListClickListener implements View.OnClickListener {
    public final MergeVideoGalleryActivity activity;

    public ShowListClickListener(MergeVideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MergeVideoGalleryActivity.getAllVideosList(activity).setVisibility(View.VISIBLE);
        MergeVideoGalleryActivity.getFolderLayout(activity).setVisibility(View.GONE);
        MergeVideoGalleryActivity.getAllVideosIndicator(activity).setVisibility(View.VISIBLE);
        MergeVideoGalleryActivity.getFolderIndicator(activity).setVisibility(View.GONE);
        // The adapter receives whatever the activity's videos holds at this moment, which may be
        // the result of a folder or search query rather than a full listing.
        MergeVideoGalleryActivity.getAllVideosAdapter(activity).setData(MergeVideoGalleryActivity.getVideos(activity));
        MergeVideoGalleryActivity.getAllVideosAdapter(activity).notifyDataSetChanged();
    }
}
