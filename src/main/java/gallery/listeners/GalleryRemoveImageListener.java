/*
 * Removes one entry from the selected-images strip. It lowers the source image's pick count,
 * refreshes the image grid if that grid shows the image's folder, and removes the entry at the
 * same index from the activity's selection list and from the app-wide path list. It then updates
 * the header count.
 */
package gallery.listeners;

import android.view.View;

import app.slideshow.model.ImageData;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class GalleryRemoveImageListener implements View.OnClickListener {
    public final GalleryActivity.MyRecycleviewAdepter adapter;
    public final int position;

    public GalleryRemoveImageListener(GalleryActivity.MyRecycleviewAdepter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // The stored folder and image indexes of the selection lead back to the image record
            // in the folder list.
            ImageData imageData = this.adapter.activity.folders.get(this.adapter.activity.selections.get(this.position).getFolderPosition()).images.get(this.adapter.activity.selections.get(this.position).getImagePosition());
            // This undoes one increment made by the add listener, so an image picked twice shows 1
            // after one removal.
            imageData.position--;

            if (imageData.position == 0) {
                Boolean.valueOf(false);
            }

            // The image grid is refreshed only when it is showing the folder the removed image
            // came from, because no other badge changes.
            if (this.adapter.activity.imageAdapter.folderIndex == this.adapter.activity.selections.get(this.position).getFolderPosition()) {
                this.adapter.activity.imageAdapter.notifyDataSetChanged();
            }

            // Both lists are removed at the same index, which relies on the add listener having
            // appended to them together. Position is an int, so remove(int) removes by index.
            this.adapter.activity.selections.remove(this.position);
            MyApplication.selectedImagePaths.remove(this.position);
            this.adapter.activity.countText.setText("(" + this.adapter.activity.selections.size() + ")");
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
