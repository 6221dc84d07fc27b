/*
 * Handles a tap on an album: it records the album index on the activity, builds a new image
 * adapter for that folder, shows the folder name as the title, and shows the image grid with that
 * adapter.
 */
package gallery.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;

import java.io.File;

public class GalleryAlbumClickListener implements View.OnClickListener {
    public final GalleryActivity.AlbumAdapter adapter;
    public final int position;
    public final File file;

    public GalleryAlbumClickListener(GalleryActivity.AlbumAdapter adapter, int position, File file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            this.adapter.activity.selectedFolderIndex = this.position;
            // A new adapter is created on each tap and bound to this position as its folder index,
            // which the add and remove listeners read later.
            this.adapter.activity.imageAdapter = this.adapter.activity.new FolderAdapter(this.position);
            this.adapter.activity.titleText.setText(this.file.getName());
            this.adapter.activity.subGrid.setAdapter(this.adapter.activity.imageAdapter);
            this.adapter.activity.subGrid.setVisibility(View.VISIBLE);
            // The album list is refreshed so it redraws against the newly stored folder index.
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If a step throws, the steps before it stay applied and the error is only printed.
            e.printStackTrace();
        }
    }
}
