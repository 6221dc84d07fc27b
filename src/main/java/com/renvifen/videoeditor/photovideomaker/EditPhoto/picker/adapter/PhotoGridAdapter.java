/*
 * Binds the photos of the directory that the inherited index points to into square grid cells,
 * loading each file through Glide at the column width. When the camera is enabled and the first
 * directory is shown, position 0 becomes a camera cell and every photo moves down one position.
 * Binding therefore subtracts one from the position. The selection state comes from the inherited
 * list of selected paths, which the constructor seeds with the originally picked paths. Taps are
 * handed to listener objects built with this adapter.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.OnItemCheckListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PhotoDirectory;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.picker.adapter.listeners.AdapterClickForwarder;
import photo.picker.adapter.listeners.PhotoSelectClickListener;

/** Photo grid of PhotoPickerFragment; a camera cell (view type 100) leads the "all" directory. */
public class PhotoGridAdapter extends SelectableAdapter<PhotoGridAdapter.PhotoViewHolder> {
    public List<Integer> selectedPositions = new ArrayList<>();
    public OnItemCheckListener itemCheckListener;
    public View.OnClickListener clickListener;
    public boolean cameraEnabled = true;
    public int columnWidth;
    public RequestManager requestManager;

    /**
     * The caller's directory list is held by reference, so refilling it and then notifying shows
     * the new data. columnWidth uses integer division: 1080 px over 3 columns gives 360 px. A
     * column number of zero throws an ArithmeticException.
     */
    public PhotoGridAdapter(Context context, RequestManager requestManager, List<PhotoDirectory> photoDirectories,
                            ArrayList<String> originalPhotos, int columnNumber) {
        this.photoDirectories = photoDirectories;
        this.requestManager = requestManager;
        columnWidth = context.getResources().getDisplayMetrics().widthPixels / columnNumber;
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        itemCheckListener = onItemCheckListener;
    }

    public boolean isCameraShown() {
        // Index 0 is the first directory, which the fragment fills with all photos.
        return cameraEnabled && currentDirectoryIndex == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 100 is the camera cell and 101 is a photo cell.
        return isCameraShown() && position == 0 ? 100 : 101;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_photo_edit, parent, false);
        PhotoViewHolder holder = new PhotoViewHolder(itemView);
        // The camera cell hides the selection mark, centres its icon instead of cropping it, and
        // sends taps to a forwarder holding this adapter. This is set up only at creation.
        // RecyclerView reuses holders only within the same view type, so this setup stays with
        // camera cells.
        if (viewType == 100) {
            holder.selectedView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            holder.imageView.setOnClickListener(new AdapterClickForwarder(this));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == 101) {
            List<Photo> photos = getCurrentPhotos();
            // With the camera cell at 0, grid position 3 shows photo index 2.
            Photo photo = isCameraShown() ? photos.get(position - 1) : photos.get(position);
            // Sets the defaults on the shared request manager and then loads the file cropped to a
            // columnWidth square. A half-size thumbnail is shown first, with a grey placeholder
            // until then.
            requestManager.setDefaultRequestOptions(new RequestOptions().centerCrop().dontAnimate()
                    .override(columnWidth, columnWidth).placeholder(R.drawable.bg_grey))
                    .load(new File(photo.getPath())).thumbnail(0.5f).into(holder.imageView);
            // A photo counts as selected when its path is in the selected list. Both views get
            // that state.
            boolean isChecked = isSelected(photo);
            holder.selectedView.setSelected(isChecked);
            holder.imageView.setSelected(isChecked);
            // A new listener is created on each bind, carrying this holder, photo and position.
            holder.imageView.setOnClickListener(new PhotoSelectClickListener(this, holder, photo, position));
        } else {
            // The camera cell's image is set again on every bind.
            holder.imageView.setImageResource(R.drawable.black_border);
        }
    }

    @Override
    public int getItemCount() {
        // When no directories are loaded yet, the count is 0, so getCurrentPhotos is never called
        // on an empty list. If the camera is enabled, that still shows one cell.
        int count = photoDirectories.size() == 0 ? 0 : getCurrentPhotos().size();
        return isCameraShown() ? count + 1 : count;
    }

    @Override
    public void onViewRecycled(@NonNull PhotoViewHolder holder) {
        // Cancels any pending Glide load for the cell and clears its image. This stops a late load
        // from landing in a view that has been reused.
        requestManager.clear(holder.imageView);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // The mark starts hidden. Binding changes only its selected state, never its
            // visibility.
            selectedView.setVisibility(View.GONE);
        }
    }
}
