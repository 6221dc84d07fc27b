package photo.picker.adapter.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter.PhotoGridAdapter;

/** Forwards clicks to the click listener set on the PhotoGridAdapter, if any. */
public class AdapterClickForwarder implements View.OnClickListener {
  public final PhotoGridAdapter adapter;
  public AdapterClickForwarder(PhotoGridAdapter adapter) {
    this.adapter = adapter;

  }

  /**
   * The listener is read at click time, so one set after construction still gets clicks; with none
   * set, the click is dropped.
   */
  @Override
  public void onClick(View v) {
    if (adapter.clickListener != null) {
      adapter.clickListener.onClick(v);
    }
  }
}
