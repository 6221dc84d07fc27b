/*
 * Switches the edit fragment to its flat grid view. It highlights the all label and indicator,
 * dims the album tab, hides the category list and shows the photo grid.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class EditVideoTabSelectListener implements View.OnClickListener {
  public final PhotoPickerFragmentEdit edit;
  public EditVideoTabSelectListener(PhotoPickerFragmentEdit edit) {
    this.edit = edit;
  }

  @Override
  public void onClick(View v) {
    ViewUtils.setTextColor(edit, R.color.selectedtab, edit.allText);
    edit.allIndicator.setVisibility(View.VISIBLE);
    ViewUtils.setTextColor(edit, R.color.black, edit.albumText);
    edit.albumIndicator.setVisibility(View.INVISIBLE);
    edit.categoryRecyclerView.setVisibility(View.GONE);
    PhotoPickerFragmentEdit.photoGridView.setVisibility(View.VISIBLE);
    // Directory index 0 is set directly here. The category tap never produces it, because that tap
    // always adds one to the row.
    edit.photoGridAdapter.setCurrentDirectoryIndex(0);
    edit.photoGridAdapter.notifyDataSetChanged();
  }
}
