package app.gallery.handlers;

import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens one folder from the folder list. It locks the title toggle, shows the folder's items in
 * videoList and hides folderList.
 */
public class FolderClickListener implements View.OnClickListener {
    public final FolderItem folder;
    public final GalleryActivity.FolderAdapter holder;

    public FolderClickListener(GalleryActivity.FolderAdapter holder, FolderItem folder) {
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.downArrow.setVisibility(View.GONE);
        holder.activity.titleLayout.setEnabled(false);
        File folder1 = new File(folder.name);
        holder.activity.titleText.setText(folder1.getName());
        ArrayList<GalleryItem> items = folder.items;
        Log.e(GalleryActivity.getTag(holder.activity), "AllFolderListAdapter ==> listSize :: " + items.size());
        // Items whose title is already in the shared selection are flagged as selected. Other
        // items keep whatever flag they had.
        for (int j = 0; j < items.size(); j++) {
            if (MyApplication.selectedPaths.contains(items.get(j).title)) {
                Log.e(GalleryActivity.getTag(holder.activity), "AllFolderListAdapter ==> remove :: " + items.get(j).title);
                items.get(j).selected = true;
                items.set(j, items.get(j));
            }
        }
        // The adapter is kept in the static videoAdapter because the selection listeners refresh this list
        // through it.
        GalleryActivity.videoAdapter = holder.activity.new VideoAdapter(holder.context, items);
        holder.activity.videoList.setAdapter(GalleryActivity.videoAdapter);
        GalleryActivity.videoAdapter.notifyDataSetChanged();
        holder.activity.videoList.setVisibility(View.VISIBLE);
        holder.activity.folderList.setVisibility(View.GONE);
    }
}
