package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;

/** Forwards clicks to the click listener set on the PhotoGridAdapter2, if any. */
public class EditGridAdapterClickForwarder implements View.OnClickListener {
  public final PhotoPickerFragmentEdit.PhotoGridAdapter2 adapter;
  public EditGridAdapterClickForwarder(PhotoPickerFragmentEdit.PhotoGridAdapter2 adapter) {
    this.adapter = adapter;
  }

  /**
   * The listener is looked up on each click, so one set later still receives clicks; with none
   * set, the click is ignored.
   */
  @Override
  public void onClick(View v) {
    if (adapter.clickListener != null) {
      adapter.clickListener.onClick(v);
    }
  }
}
