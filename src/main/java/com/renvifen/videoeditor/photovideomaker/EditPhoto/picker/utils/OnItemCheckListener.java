package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

/** Picker grid callbacks: a tap in edit mode, or a check in multi-select mode. */
public interface OnItemCheckListener {
    boolean onItemClicked(int position, Photo photo, int selectedItemCount);

    void onItemChecked(int position, Photo photo, int selectedItemCount);
}
