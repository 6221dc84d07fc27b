/*
 * Switches PhotoPickerFragment to its album view. It shows the album indicator and category list,
 * hides the all indicator, and points the grid at directory 1.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class PhotoTabSelectListener implements View.OnClickListener {
  public final PhotoPickerFragment fragment;
  public PhotoTabSelectListener(PhotoPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ViewUtils.setTextColor(fragment, R.color.black, fragment.albumText);
    fragment.albumIndicator.setVisibility(View.VISIBLE);
    ViewUtils.setTextColor(fragment, R.color.colorPrimary, fragment.allText);
    fragment.allIndicator.setVisibility(View.INVISIBLE);
    // Unlike the edit fragment's album tab, this leaves the photo grid's visibility unchanged and
    // only shows the category list.
    fragment.categoryRecyclerView.setVisibility(View.VISIBLE);
    // Directory 1 is the same one category row 0 maps to, so the grid matches the first row before
    // any category tap.
    fragment.photoGridAdapter.setCurrentDirectoryIndex(1);
    fragment.photoGridAdapter.notifyDataSetChanged();
  }
}
