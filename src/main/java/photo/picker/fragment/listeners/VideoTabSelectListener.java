/*
 * Switches PhotoPickerFragment to its flat grid view. It shows the all indicator, hides the album
 * indicator and category list, and points the grid at directory 0.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;
import com.renvifen.videoeditor.photovideomaker.R;

import app.utils.ViewUtils;

public class VideoTabSelectListener implements View.OnClickListener {
  public final PhotoPickerFragment fragment;
  public VideoTabSelectListener(PhotoPickerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    ViewUtils.setTextColor(fragment, R.color.black, fragment.allText);
    fragment.allIndicator.setVisibility(View.VISIBLE);
    ViewUtils.setTextColor(fragment, R.color.colorPrimary, fragment.albumText);
    fragment.albumIndicator.setVisibility(View.INVISIBLE);
    // Only the category list is hidden here; the grid's visibility is left unchanged.
    fragment.categoryRecyclerView.setVisibility(View.GONE);
    // Index 0 is set directly here. The category tap never produces it, because that tap always
    // adds one to the row.
    fragment.photoGridAdapter.setCurrentDirectoryIndex(0);
    fragment.photoGridAdapter.notifyDataSetChanged();
  }
}
