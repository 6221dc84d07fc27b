/*
 * Reacts to taps in the edit-mode photo grid. A plain click shows the fragment's loading text and
 * opens that photo for editing. Checking an item appends its path to the static selectedPhotos
 * list, which is capped at 9 entries. After each accepted check, the counter label, the
 * selected-photos adapter and the recycler's scroll position are refreshed.
 */
package photo.picker;

import android.view.View;
import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.OnItemCheckListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;

import app.utils.ViewUtils;

public class EditPickerCheckListener implements OnItemCheckListener {

    public final PhotoPickerEditActivity activity;

    public EditPickerCheckListener(PhotoPickerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClicked(int position, Photo photo, int selectedItemCount) {
        activity.pickerFragment.loadingText.setVisibility(View.VISIBLE);
        PhotoPickerEditActivity.openPhotoForEditing(activity, photo);
        // Always reports the click as handled.
        return true;
    }

    @Override
    public void onItemChecked(int position, Photo photo, int selectedItemCount) {
        // The cap is checked before adding. With 9 paths already stored, a tenth check is refused
        // with a toast and nothing changes.
        if (PhotoPickerEditActivity.selectedPhotos.size() >= 9) {
            Toast.makeText(activity, "Please select Max 9 image", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoPickerEditActivity.selectedPhotos.add(photo.getPath());
        activity.selectedCountText.setText(ViewUtils.newBuilder("Selected ").append(PhotoPickerEditActivity.selectedPhotos.size()).append("/9").toString());
        // A new adapter is built over the same list on every accepted check. Scrolling to size - 1
        // brings the newest entry into view; with 4 paths, that is index 3.
        activity.adapter = activity.new PhotoSelectedAdapter(
                activity.requestManager,
                PhotoPickerEditActivity.selectedPhotos
        );
        activity.selectedRecycler.setAdapter(activity.adapter);
        activity.selectedRecycler.scrollToPosition(PhotoPickerEditActivity.selectedPhotos.size() - 1);
    }
}
