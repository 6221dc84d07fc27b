/*
 * Clears the static selection list shared through PhotoPickerEditActivity, tells its adapter to
 * redraw, and resets the count label.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;

import app.utils.ViewUtils;

public class EditClearClick implements View.OnClickListener {

    public final PhotoPickerEditActivity activity;

    public EditClearClick(PhotoPickerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoPickerEditActivity.selectedPhotos.clear();
        activity.adapter.notifyDataSetChanged();
        // The count is read after clearing, so this shows "Selected 0/9". The 9 matches the
        // selection cap enforced in EditPickerCheckListener.
        activity.selectedCountText.setText(ViewUtils.newBuilder("Selected ").append(PhotoPickerEditActivity.selectedPhotos.size()).append("/9").toString());
    }
}
