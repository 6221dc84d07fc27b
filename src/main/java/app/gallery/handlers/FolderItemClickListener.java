/*
 * Loads one folder into the merge gallery when its row is tapped. The folder's title goes to the
 * header, and its path is stored on the activity for later requeries. The videos found under that
 * path replace the activity's video list and the folder video adapter's data. The video list is
 * then shown, and the folder list and the all-videos list are hidden.
 */
package app.gallery.handlers;

import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;

import app.audio.editor.listeners.MediaItem;

import java.io.File;

public class FolderItemClickListener implements View.OnClickListener {
    public final MergeVideoGalleryActivity.FolderAdapter.FolderViewHolder holder;
    public final MediaItem item;
    public final MergeVideoGalleryActivity.FolderAdapter adapter;

    public FolderItemClickListener(MergeVideoGalleryActivity.FolderAdapter adapter, MergeVideoGalleryActivity.FolderAdapter.FolderViewHolder holder, MediaItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.rippleView.animateRipple(0.0F, 0.0F);
        adapter.activity.folderNameText.setText(item.title);
        MergeVideoGalleryActivity.setFolderPath(adapter.activity, item.path);
        Log.e("asdsakjdhjsad", " ==== " + MergeVideoGalleryActivity.getFolderPath(adapter.activity));
        // An empty selection is passed here, so the folder is listed without the _id exclusions
        // that later requeries in this package add to the activity's selection.
        MergeVideoGalleryActivity.setVideos(adapter.activity, VideoFileUtils.queryVideos(MergeVideoGalleryActivity.mergeContext, new File(item.path), ""));
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).setData(MergeVideoGalleryActivity.getVideos(adapter.activity));
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).notifyDataSetChanged();
        adapter.activity.videoList.setVisibility(View.VISIBLE);
        MergeVideoGalleryActivity.getFolderList(adapter.activity).setVisibility(View.GONE);
        MergeVideoGalleryActivity.getAllVideosList(adapter.activity).setVisibility(View.GONE);
    }
}
