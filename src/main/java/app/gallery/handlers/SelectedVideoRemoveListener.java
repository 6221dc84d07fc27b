/*
 * Undoes one selection in the merge gallery. The removed video's _id clause in the activity's
 * selection is rewritten so the video is listed again. The videos are then requeried, either for
 * the current folder or for all videos, depending on whether the folder list is visible. The video
 * also leaves the shared selectedVideos and selectedPaths and the selected adapter. The folder
 * video adapter gets the new list only when the video's parent folder name matches the current
 * folder's name.
 */
package app.gallery.handlers;

import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.MergeVideoGalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

import java.io.File;

public class SelectedVideoRemoveListener implements View.OnClickListener {
    public final MergeVideoGalleryActivity.SelectedVideosAdapter adapter;
    /**
     * Built by VideoListItemClickListener: durationSeconds holds the value written into the _id !=
     * clause, and parentPath holds the string added to selectedPaths.
     */
    public final VideoInfo item;
    public final int position;

    public SelectedVideoRemoveListener(MergeVideoGalleryActivity.SelectedVideosAdapter adapter, VideoInfo item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The removed video's id is replaced so it is no longer excluded from the list
        if (MergeVideoGalleryActivity.getFolderList(adapter.activity).getVisibility() == View.VISIBLE) {
            // For example, with durationSeconds 12, _id != 12 AND _id != 120 becomes _id != -11 AND
            // _id != 120: only the whole clause of this id is rewritten. Both branches rewrite it
            // the same way and differ only in how they requery.
            MergeVideoGalleryActivity.setSelection(adapter.activity, MergeVideoGalleryActivity.getSelection(adapter.activity).replaceAll(MediaStore.Video.Media._ID + " != " + item.durationSeconds + "\\b", MediaStore.Video.Media._ID + " != -11"));
            // In this branch the requery is scoped to the folder path stored by
            // FolderItemClickListener, while the other branch queries through the activity with no
            // folder.
            MergeVideoGalleryActivity.setVideos(adapter.activity, VideoFileUtils.queryVideos(adapter.activity, new File(MergeVideoGalleryActivity.getFolderPath(adapter.activity)), MergeVideoGalleryActivity.getSelection(adapter.activity)));
            Log.e(MergeVideoGalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ==> selection1 :: " + MergeVideoGalleryActivity.getSelection(adapter.activity));
        } else {
            MergeVideoGalleryActivity.setSelection(adapter.activity, MergeVideoGalleryActivity.getSelection(adapter.activity).replaceAll(MediaStore.Video.Media._ID + " != " + item.durationSeconds + "\\b", MediaStore.Video.Media._ID + " != -11"));
            MergeVideoGalleryActivity.setVideos(adapter.activity, VideoFileUtils.queryVideosInActivity(adapter.activity, MergeVideoGalleryActivity.getSelection(adapter.activity)));
            Log.e(MergeVideoGalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ==> selection2 :: " + MergeVideoGalleryActivity.getSelection(adapter.activity));
        }
        new File(item.parentPath).getParent();
        MyApplication.selectedVideos.remove(position);
        MyApplication.selectedPaths.remove(item.parentPath);
        MergeVideoGalleryActivity.getSelectedVideosAdapter(adapter.activity).notifyItemRemoved(position);
        MergeVideoGalleryActivity.getSelectedVideosAdapter(adapter.activity).notifyDataSetChanged();
        File file = new File(item.parentPath);
        // getParentFile returns null for a path with no parent, and getName would then throw
        // NullPointerException.
        String parent = file.getParentFile().getName();
        Log.e(MergeVideoGalleryActivity.getTag(adapter.activity), "SelectedVideoAdapter ==> " + file + " ==> " + parent + " ==> " + adapter.activity.folderNameText.getText().toString() + " ==> selected :: " + new File(MergeVideoGalleryActivity.getFolderPath(adapter.activity)).getName());
        // Only folder names are compared, case-insensitively. For example, /a/Movies/x.mp4 matches
        // a current folder /b/movies because both end in the same name.
        if (parent.equalsIgnoreCase(new File(MergeVideoGalleryActivity.getFolderPath(adapter.activity)).getName())) {
            // videos already holds the requery made above, so this only hands that list to the
            // folder adapter.
            MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).setData(MergeVideoGalleryActivity.getVideos(adapter.activity));
            MergeVideoGalleryActivity.getFolderVideoAdapter(adapter.activity).notifyDataSetChanged();
        }
    }
}
