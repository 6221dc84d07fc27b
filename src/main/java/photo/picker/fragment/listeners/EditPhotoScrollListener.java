/*
 * Pauses image requests while the edit fragment's photo list scrolls fast, and calls requestPhotos
 * when scrolling slows or stops.
 */
package photo.picker.fragment.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;

public class EditPhotoScrollListener extends RecyclerView.OnScrollListener {
  public final PhotoPickerFragmentEdit edit;
  public EditPhotoScrollListener(PhotoPickerFragmentEdit edit) {
    this.edit = edit;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // Reaching the idle state calls requestPhotos, so a pause set during a fast scroll is followed
    // by a request once scrolling ends.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      edit.requestPhotos();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int factor = Math.abs(dy);

    // The per-callback vertical distance is compared to maxCount. With maxCount 30, a dy of -45
    // pauses and a dy of 12 requests.
    if (factor > edit.maxCount) {
      edit.requestManager.pauseRequests();
    } else {
      edit.requestPhotos();
    }
  }
}
