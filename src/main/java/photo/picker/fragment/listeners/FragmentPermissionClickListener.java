/*
 * Opens the camera from PhotoPickerFragment on click, but only after both the camera and the
 * write-storage permission checks pass.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PermissionsUtils;

public class FragmentPermissionClickListener implements View.OnClickListener {
  public final PhotoPickerFragment fragment;
  public FragmentPermissionClickListener(PhotoPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // The checks run in order, so the storage check is skipped when the camera check fails, and
    // the camera stays closed on this click.
    if (PermissionsUtils.checkCameraPermission(fragment)) {
      if (PermissionsUtils.checkWriteStoragePermission(fragment)) {
        fragment.openCamera();
      }
    }
  }
}
