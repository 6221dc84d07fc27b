/*
 * Click handler that empties the picker's static selectedPhotos list, refreshes the
 * selected-photos adapter and rewrites the counter label.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerActivity;

import app.utils.ViewUtils;

public class ClearSelectionClick implements View.OnClickListener {

    public final PhotoPickerActivity activity;

    public ClearSelectionClick(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoPickerActivity.selectedPhotos.clear();
        activity.adapter.notifyDataSetChanged();
        // The size is read after clear(), so the label always reads "Selected 0/9".
        activity.selectedCountText.setText(ViewUtils.newBuilder("Selected ").append(PhotoPickerActivity.selectedPhotos.size()).append("/9").toString());
    }
}
