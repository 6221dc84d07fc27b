/*
 * Handles a tap on a gallery image by adding it to the activity's selection. It raises the image's
 * selection count and appends to the activity's selection list and to the app-wide list of paths.
 * It then updates the header count, the tapped cell's badge and both adapters. In single-image
 * mode it saves the selection at once.
 */
package gallery.listeners;

import android.view.View;
import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.SelectionData;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class GalleryAddImageListener implements View.OnClickListener {
    public final GalleryActivity.FolderAdapter adapter;
    public final int position;
    public final GalleryActivity.FolderAdapter.ViewHolder holder;

    public GalleryAddImageListener(GalleryActivity.FolderAdapter adapter, int position, GalleryActivity.FolderAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The add is refused only when more than one selection already exists, so with 0 or 1
            // selections it goes ahead.
            if (GalleryActivity.maxImages == 1 && this.adapter.activity.selections.size() > 1) {
                Toast.makeText(this.adapter.activity, "Max 1 Images", Toast.LENGTH_SHORT).show();
                return;
            }

            // The image's position field counts how many times it has been picked; a second tap
            // moves it from 1 to 2.
            this.adapter.activity.folders.get(this.adapter.folderIndex).images.get(this.position).position++;

            // selections and MyApplication.selectedImagePaths are appended together, so the same
            // index refers to the same entry in both; removal depends on this.
            this.adapter.activity.selections.add(new SelectionData(this.adapter.folderIndex, this.position, this.adapter.activity.folders.get(this.adapter.folderIndex).images.get(this.position).imagePath));

            MyApplication.selectedImagePaths.add(this.adapter.activity.folders.get(this.adapter.folderIndex).images.get(this.position).imagePath);

            // The header shows the total number of selections, for example "(3)" after three taps.
            this.adapter.activity.countText.setText("(" + this.adapter.activity.selections.size() + ")");

            // The cell badge shows this image's own pick count, not the total.
            this.holder.count.setText("" + this.adapter.activity.folders.get(this.adapter.folderIndex).images.get(this.position).position);

            this.adapter.activity.selectedAdapter.notifyDataSetChanged();

            this.adapter.notifyDataSetChanged();

            if (GalleryActivity.maxImages == 1) {
                // In single-image mode one accepted tap ends picking by saving at once.
                this.adapter.activity.saveSelection();
            }
        } catch (Exception e) {
            // Steps that ran before a failure, such as a stale folder or image index, are not
            // undone; the error is only printed.
            e.printStackTrace();
        }
    }
}
