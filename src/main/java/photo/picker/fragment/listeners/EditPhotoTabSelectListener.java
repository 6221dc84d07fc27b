/*
 * Switches the edit fragment to its album view. It highlights the album label and indicator, dims
 * the other tab, hides the photo grid and shows the category list.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class EditPhotoTabSelectListener implements View.OnClickListener {
  public final PhotoPickerFragmentEdit edit;
  public EditPhotoTabSelectListener(PhotoPickerFragmentEdit edit) {
    this.edit = edit;
  }

  @Override
  public void onClick(View v) {

    ViewUtils.setTextColor(edit, R.color.selectedtab, edit.albumText);
    edit.albumIndicator.setVisibility(View.VISIBLE);
    ViewUtils.setTextColor(edit, R.color.black, edit.allText);
    edit.allIndicator.setVisibility(View.INVISIBLE);
    PhotoPickerFragmentEdit.photoGridView.setVisibility(View.GONE);
    edit.categoryRecyclerView.setVisibility(View.VISIBLE);
    // The grid is set to directory 1 and refreshed while hidden. That is the same directory
    // category row 0 maps to, so the grid already matches that row when a category tap shows it.
    edit.photoGridAdapter.setCurrentDirectoryIndex(1);
    edit.photoGridAdapter.notifyDataSetChanged();
  }
}
