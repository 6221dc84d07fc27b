/*
 * Grid listener for PhotoPickerActivity. A click is handed to the activity's openEditorForPhoto. A
 * check adds the photo's path to the static selectedPhotos list, capped at 9, and then refreshes
 * the label, the adapter and the scroll position.
 */
package photo.picker;

import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.OnItemCheckListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;

import app.utils.ViewUtils;

public class PickerCheckListener implements OnItemCheckListener {

    public final PhotoPickerActivity activity;

    public PickerCheckListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClicked(int position, Photo photo, int selectedItemCount) {
        // Returns whatever openEditorForPhoto returns. The activity is passed both as the receiver
        // and as the first argument.
        return activity.openEditorForPhoto(activity, position, photo, selectedItemCount);
    }

    @Override
    public void onItemChecked(int position, Photo photo, int selectedItemCount) {

        // With 9 paths already stored, the check is refused with a toast and the list stays
        // unchanged.
        if (PhotoPickerActivity.selectedPhotos.size() >= 9) {
            Toast.makeText(activity, "Please select Max 9 image", Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoPickerActivity.selectedPhotos.add(photo.getPath());
        // This label format differs from the "Selected n/9" text set by the clear and remove
        // handlers; with 3 paths it reads "Selected Image (3)".
        activity.selectedCountText.setText(
                ViewUtils.newBuilder("Selected Image (").append(PhotoPickerActivity.selectedPhotos.size()).append(")").toString()
        );
        activity.adapter = activity.new PhotoSelectedAdapter(
                activity.requestManager,
                PhotoPickerActivity.selectedPhotos
        );
        activity.selectedRecycler.setAdapter(activity.adapter);
        activity.selectedRecycler.scrollToPosition(
                PhotoPickerActivity.selectedPhotos.size() - 1
        );
    }
}
