/*
 * Receives the photo list that MediaStoreHelper produces and passes it, along with the edit
 * fragment, to the fragment's static updateDirectories method.
 */
package photo.picker.fragment.listeners;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.MediaStoreHelper;

import java.util.List;

public class EditPhotosLoadedCallback implements MediaStoreHelper.PhotosResultCallback {

  public final PhotoPickerFragmentEdit edit;
  public EditPhotosLoadedCallback(PhotoPickerFragmentEdit edit) {
    this.edit = edit;
  }

  @Override
  public final void onPhotosResult(final List photos) {

    // The list is raw-typed, so its element types are not checked here.
    PhotoPickerFragmentEdit.updateDirectories(edit, photos);
  }
}
