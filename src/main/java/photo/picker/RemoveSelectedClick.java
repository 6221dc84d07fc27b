/*
 * Removes one photo from PhotoPickerActivity's static selection list when clicked. It then redraws
 * the selected-photos adapter and updates the count label through the adapter's activity.
 */
package photo.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerActivity;

import app.utils.ViewUtils;

public class RemoveSelectedClick implements View.OnClickListener {

    public final PhotoPickerActivity.PhotoSelectedAdapter adapter;
    public final int position;

    public RemoveSelectedClick(PhotoPickerActivity.PhotoSelectedAdapter photoSelectedAdapter, int position) {
        this.adapter = photoSelectedAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uses the index captured at construction, so it must still point at this row's entry when
        // clicked. After the removal, each later entry shifts down by one.
        PhotoPickerActivity.selectedPhotos.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.selectedCountText.setText(
                ViewUtils.newBuilder("Selected ")
                        .append(
                                PhotoPickerActivity.selectedPhotos.size()
                        ).append("/9")
                        .toString()
        );
    }
}
