/*
 * Adds a tapped gallery video to the shared selection. A VideoInfo is built from the row's
 * GalleryItem and File and appended to selectedVideos, and the item's title is added to
 * selectedPaths. The selected adapter is told about the new last item, and the row is marked
 * selected and redrawn.
 */
package app.gallery.handlers;

import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

import java.io.File;

public class VideoItemClickListener implements View.OnClickListener {
    public final GalleryActivity.VideoAdapter.VideoHolder folderHolder;
    public final GalleryItem video;
    public final File file;
    public final int position;
    public final GalleryActivity.VideoAdapter adapter;

    public VideoItemClickListener(GalleryActivity.VideoAdapter adapter, GalleryActivity.VideoAdapter.VideoHolder folderHolder
            , GalleryItem video, File file, int position) {
        this.adapter = adapter;
        this.folderHolder = folderHolder;
        this.video = video;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while videos is empty or while the row's selected icon is visible,
        // so one video is not added twice.
        if (adapter.activity.videos.size() != 0) {
            if (folderHolder.imgSelected.getVisibility() != View.VISIBLE) {
                // parentPath takes the item's title, the full path that SelectedVideoClickListener
                // later matches against videos and removes from selectedPaths.
                VideoInfo info = new VideoInfo();
                info.title = video.thumbnailPath;
                info.path = file.getName();
                info.parentPath = video.title;
                info.thumbnailPath = video.path;
                MyApplication.selectedVideos.add(info);
                MyApplication.selectedPaths.add(video.title);
                // After the add, the new entry sits at size - 1, for example index 2 when it is
                // the third selection.
                GalleryActivity.selectedAdapter.notifyItemInserted(MyApplication.selectedVideos.size() - 1);
                Log.e(GalleryActivity.getTag(adapter.activity), "AllVideoList ==> position :: " + position);
                video.selected = true;
                // position is the row index captured when the listener was made, and the updated
                // item is written back into the activity's videos at that index.
                adapter.activity.videos.set(position, video);
                GalleryActivity.videoAdapter.notifyItemChanged(position);
                GalleryActivity.videoAdapter.notifyDataSetChanged();
            }
        }
    }
}
