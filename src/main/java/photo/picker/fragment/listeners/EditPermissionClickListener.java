/*
 * Opens the camera from PhotoPickerFragmentEdit on click, but only after both the camera and the
 * write-storage permission checks pass.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PermissionsUtils;

public class EditPermissionClickListener implements View.OnClickListener {
  public final PhotoPickerFragmentEdit edit;
  public EditPermissionClickListener(PhotoPickerFragmentEdit edit) {
    this.edit = edit;
  }

  @Override
  public void onClick(View v) {
    // The checks run in order, so the storage check is skipped when the camera check fails, and
    // the camera stays closed on this click.
    if (PermissionsUtils.checkCameraPermission(edit)) {
      if (PermissionsUtils.checkWriteStoragePermission(edit)) {
        edit.openCamera();
      }
    }
  }
}
