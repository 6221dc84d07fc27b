/*
 * Handles a tap on an album row in the edit fragment's category list. It shows the photo grid,
 * sets the shared categorySelected flag and points the grid adapter at that album's directory.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;

public class EditPhotoCatClickListener implements View.OnClickListener {

  public final PhotoPickerFragmentEdit.PhotoCatAdapter adapter;
  public final int position;

  public EditPhotoCatClickListener(PhotoPickerFragmentEdit.PhotoCatAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;


  }

  @Override
  public void onClick(View v) {
    // Update Photo RecyclerView accordingly
    PhotoPickerFragmentEdit.photoGridView.setVisibility(View.VISIBLE);
    PhotoPickerFragmentEdit.categorySelected = true;
    // The row is shifted by one, so row 0 maps to directory 1. Index 0 is only set directly by the
    // tab listener.
    adapter.fragment.photoGridAdapter.setCurrentDirectoryIndex(position + 1);


    adapter.fragment.photoGridAdapter.notifyDataSetChanged();

    // Both adapters are refreshed, so the grid shows the new directory and the category list
    // redraws.
    adapter.notifyDataSetChanged();
  }
}
