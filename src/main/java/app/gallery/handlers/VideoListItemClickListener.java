/*
 * Selects a video in the merge gallery's folder view and hides it from that view. The chosen row
 * becomes a VideoInfo in the shared selectedVideos, and its selection string is added to
 * selectedPaths. An _id != clause for it is appended to the activity's selection, and the folder
 * is requeried with that selection so the row drops out. SelectedVideoRemoveListener reverses this
 * by rewriting the same clause.
 */
package app.gallery.handlers;

import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

import java.io.File;

public class VideoListItemClickListener implements View.OnClickListener {
    /**
     * This value goes into the _id != clause and into durationSeconds, so it serves as the video's
     * media id. The row index used for notifyItemRemoved is index.
     */
    public final int position;
    public final File file;
    /**
     * A per-row string stored as parentPath and added to selectedPaths, separate from the
     * activity's SQL selection read through getSelection.
     */
    public final String selection;
    public final MergeVideoGalleryActivity.VideoCursorAdapter.VideoCursorViewHolder holder;
    public final int index;
    public final MergeVideoGalleryActivity.VideoCursorAdapter adapter;

    public VideoListItemClickListener(MergeVideoGalleryActivity.VideoCursorAdapter adapter, int position, File file, String selection, MergeVideoGalleryActivity.VideoCursorAdapter.VideoCursorViewHolder holder, int index) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
        this.selection = selection;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        VideoInfo info = new VideoInfo();
        info.durationSeconds = position;
        info.path = file.getName();
        info.parentPath = selection;
        // thumbnailPath takes the duration text currently shown in durationText.
        info.thumbnailPath = holder.durationText.getText().toString();
        MyApplication.selectedVideos.add(info);
        MyApplication.selectedPaths.add(selection);
        MergeVideoGalleryActivity.getSelectedVideosAdapter(adapter.activity).notifyItemInserted(MyApplication.selectedVideos.size() - 1);
        // Exclude the chosen video from the listed ones
        if (!MergeVideoGalleryActivity.getSelection(adapter.activity).isEmpty() && !MergeVideoGalleryActivity.getSelection(adapter.activity).equals("")) {
            MergeVideoGalleryActivity.setSelection(adapter.activity, MergeVideoGalleryActivity.getSelection(adapter.activity) + " AND " +
                    MediaStore.Video.Media._ID + " != " + position);
        } else {
            MergeVideoGalleryActivity.setSelection(adapter.activity, MediaStore.Video.Media._ID + " != " + position);
        }
        Log.e("Adashdkjshda", " --- " + MergeVideoGalleryActivity.getSelection(adapter.activity) + " ==> " + MergeVideoGalleryActivity.getFolderPath(adapter.activity) + " =======> " + new File(MergeVideoGalleryActivity.getFolderPath(adapter.activity)).getAbsolutePath());
        // The requery uses the folder path stored by FolderItemClickListener and the grown
        // selection, so the picked video is no longer returned.
        MergeVideoGalleryActivity.setVideos(adapter.activity, VideoFileUtils.queryVideos(adapter.activity, new File(MergeVideoGalleryActivity.getFolderPath(adapter.activity)), MergeVideoGalleryActivity.getSelection(adapter.activity)));
        Log.e(MergeVideoGalleryActivity.getTag(adapter.activity), "AllVideosListAdapter ==> selection :: " + MergeVideoGalleryActivity.getSelection(adapter.activity));
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).notifyItemRemoved(index);
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).notifyDataSetChanged();
        // The new list reaches the adapter only here, after the removal notice, and the following
        // notifyDataSetChanged redraws all rows from it.
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).setData(MergeVideoGalleryActivity.getVideos(adapter.activity));
        MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).notifyDataSetChanged();
    }
}
