/*
 * Recreates CropImageView.SavedState objects from a Parcel and allocates typed arrays of them, as
 * Android's Parcelable.Creator contract requires when view state is restored.
 */
package crop.anim;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;

public final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return new CropImageView.SavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new CropImageView.SavedState[size];
    }
}
