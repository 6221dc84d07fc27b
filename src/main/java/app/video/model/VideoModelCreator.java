/*
 * Parcelable creator that rebuilds a VideoModel from a parcel through its two-argument
 * constructor, passing null as the second argument. It also makes VideoModel arrays of the
 * requested size.
 */
package app.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.VideoModel;

public final class VideoModelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return new VideoModel(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new VideoModel[size];
    }
}
