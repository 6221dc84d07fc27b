/*
 * Holds the state that the grid adapter shares: the directory list, the index of the directory
 * shown, and the paths of the selected photos. Selection compares paths, so two Photo objects with
 * the same path count as one selection.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/** Grid adapter base: the directories, the one shown, and the selected paths. */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<PhotoDirectory> photoDirectories = new ArrayList<>();
    public List<String> selectedPhotos = new ArrayList<>();
    public int currentDirectoryIndex = 0;

    /**
     * Only stores the index. The rows shown change when the adapter is next notified.
     */
    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public List<Photo> getCurrentPhotos() {
        // Throws when no directories are loaded or the index is past the end.
        return photoDirectories.get(currentDirectoryIndex).getPhotos();
    }

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo.getPath());
    }

    public List<String> getSelectedPhotos() {
        // Returns the live list, not a copy, so changing it changes the selection.
        return selectedPhotos;
    }
}
