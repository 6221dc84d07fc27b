/*
 * Removes one entry from PhotoPickerEditActivity's static selection list when the row's control is
 * clicked. It then redraws the adapter and updates the count label through the adapter's activity.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;

import app.utils.ViewUtils;

public class EditRemoveClick implements View.OnClickListener {

    public final PhotoPickerEditActivity.PhotoSelectedAdapter adapter;
    public final int position;

    public EditRemoveClick(PhotoPickerEditActivity.PhotoSelectedAdapter photoSelectedAdapter, int position) {
        this.adapter = photoSelectedAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is created, so it must still be a valid index into
        // selectedPhotos at click time. Each later entry shifts down by one after the removal.
        PhotoPickerEditActivity.selectedPhotos.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.selectedCountText.setText(
                ViewUtils.newBuilder("Selected ")
                        .append(PhotoPickerEditActivity.selectedPhotos.size()).append("/9")
                        .toString()
        );
    }
}
