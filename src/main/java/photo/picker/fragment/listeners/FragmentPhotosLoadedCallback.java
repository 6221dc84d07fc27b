/*
 * Receives the photo list that MediaStoreHelper produces and passes it, along with the picker
 * fragment, to the fragment's static onPhotosLoaded method.
 */
package photo.picker.fragment.listeners;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.MediaStoreHelper;

import java.util.List;

public class FragmentPhotosLoadedCallback implements MediaStoreHelper.PhotosResultCallback {

  public final PhotoPickerFragment fragment;
  public FragmentPhotosLoadedCallback(PhotoPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPhotosResult(final List photos) {

    // The list is raw-typed, so its element types are not checked here.
    PhotoPickerFragment.onPhotosLoaded(fragment, photos);
  }
}
