package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model;

import android.os.Parcel;

/**
 * A picked video by its path, as app.video.model.VideoModelCreator rebuilds it from a Parcel.
 */
public class VideoModel {
    public String path;

    public VideoModel(Parcel parcel, ClassLoader classLoader) {
        path = parcel.readString();
    }
}
