/*
 * Handles a tap on an album row in PhotoPickerFragment's category list. It records the chosen row
 * in the category adapter and points the photo grid at that album's directory.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;

public class PhotoCatClickListener implements View.OnClickListener {

  public final PhotoPickerFragment.PhotoCatAdapter adapter;
  public final int position;
  public PhotoCatClickListener(PhotoPickerFragment.PhotoCatAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View v) {

    // The row is stored before the category list is refreshed at the end, so the rebind reads the
    // new value. The grid index is the row plus one, so row 0 maps to directory 1.
    adapter.selectedPosition = position;
    // Update Photo RecyclerView accordingly

      adapter.fragment.photoGridAdapter.setCurrentDirectoryIndex(position + 1);
      adapter.fragment.photoGridAdapter.notifyDataSetChanged();

    adapter.notifyDataSetChanged();
  }
}
