/*
 * Undoes one selection in the gallery. The tapped chip is dropped from the shared selectedVideos
 * and selectedPaths and from selectedAdapter, then the header text decides how the visible list is
 * updated. When the header reads All Video or the removed video's parent folder name, the matching
 * row in the activity's videos is found by full path and its flag is cleared in place. Any other
 * header leads to reloadFolders instead.
 */
package app.gallery.handlers;

import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

import java.io.File;

/**
 * Removes a video from the shared selection and clears its selected flag in videos when the
 * current list holds it.
 */
public class SelectedVideoClickListener implements View.OnClickListener {
    public final GalleryActivity.SelectedVideoAdapter adapter;
    public final VideoInfo item;
    /**
     * Index of the chip when this listener was made. It is used both for the removal and for
     * notifyItemRemoved, so it must still match that row when the click arrives.
     */
    public final int position;

    public SelectedVideoClickListener(GalleryActivity.SelectedVideoAdapter adapter, int position, VideoInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MyApplication.selectedVideos.remove(position);
        // parentPath holds the full video path that VideoItemClickListener added to selectedPaths,
        // so the same string is removed here.
        MyApplication.selectedPaths.remove(item.parentPath);
        GalleryActivity.selectedAdapter.notifyItemRemoved(position);
        GalleryActivity.selectedAdapter.notifyDataSetChanged();
        Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ====> FolderName :: " + item.title);
        // parentStr is the directory that holds the video. A parentPath with no parent gives null
        // here, and new File(null) throws NullPointerException.
        String parentStr = new File(item.parentPath).getParent();
        File parentFile = new File(parentStr);
        Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ==> parent :: " + parentStr + " =============> " + parentFile.getName());
        Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ====> " + adapter.activity.titleText.getText().toString());
        // Under "All Video" every video is listed, so the matching row is searched for across
        // videos.
        if (adapter.activity.titleText.getText().toString().equalsIgnoreCase("All Video")) {
            for (int i = 0; i < adapter.activity.videos.size(); i++) {
                GalleryItem mediaItem = adapter.activity.videos.get(i);
                // Paths are matched case-insensitively and the loop stops at the first hit, so
                // only one row is cleared and refreshed.
                if (item.parentPath.equalsIgnoreCase(mediaItem.title)) {
                    Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter onItemClick ======> " + mediaItem.title + " ==> " + mediaItem.selected + " ==> position :: " + i);
                    mediaItem.selected = false;
                    adapter.activity.videos.set(i, mediaItem);
                    GalleryActivity.videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (adapter.activity.titleText.getText().toString().equalsIgnoreCase(parentFile.getName())) {
            // The header shows the removed video's parent folder, so its row is in videos.
            Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ====----> " + item.parentPath + " ==> " + item.thumbnailPath);
            for (int i = 0; i < adapter.activity.videos.size(); i++) {
                GalleryItem mediaItem = adapter.activity.videos.get(i);
                if (item.parentPath.equalsIgnoreCase(mediaItem.title)) {
                    Log.e(GalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter onItemClick ======> " + mediaItem.title + " ==> " + mediaItem.selected + " ==> position :: " + i);
                    mediaItem.selected = false;
                    adapter.activity.videos.set(i, mediaItem);
                    GalleryActivity.videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            GalleryActivity.reloadFolders(adapter.activity);
        }
    }
}
