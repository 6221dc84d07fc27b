/*
 * Gives the album popup one row per photo directory, showing the cover image, name and photo
 * count. Rows are reused through convertView, and each bind loads the cover through the Glide
 * request manager passed in.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PhotoDirectory;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

/** Rows of the album popup: cover, name and count of each directory. */
public class PopupDirectoryListAdapter extends BaseAdapter {
    private final List<PhotoDirectory> directories;
    private final RequestManager glide;

    public PopupDirectoryListAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.directories = directories;
        this.glide = glide;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the directory's hashCode, so two directories with equal hash codes share an
        // id.
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in. Otherwise the old row's views are
        // rebound with this position's data.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_directory_edit, parent, false);
        }
        // The count is written as " (n)", for example " (12)" for twelve photos.
        PhotoDirectory directory = directories.get(position);
        // Covers are capped at 800x800 with no transformation, and a tenth-size thumbnail is shown
        // first. These options are set as defaults on the shared request manager before loading.
        glide.setDefaultRequestOptions(new RequestOptions().dontAnimate().dontTransform().override(800, 800))
                .load(directory.getCoverPath()).thumbnail(0.1f)
                .into((ImageView) convertView.findViewById(R.id.iv_dir_cover));
        ((TextView) convertView.findViewById(R.id.tv_dir_name)).setText(directory.getName());
        ((TextView) convertView.findViewById(R.id.tv_dir_count)).setText(" (" + directory.getPhotos().size() + ")");
        return convertView;
    }
}
