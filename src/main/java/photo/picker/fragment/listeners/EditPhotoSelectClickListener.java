/*
 * Handles a tap on one photo cell of the edit fragment's PhotoGridAdapter2 grid. It reports the
 * holder's current adapter position, the photo and the expected new selection count to the
 * adapter's itemCheckListener. The global open mode chooses between onItemClicked and
 * onItemChecked.
 */
package photo.picker.fragment.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class EditPhotoSelectClickListener implements View.OnClickListener {
  public final PhotoPickerFragmentEdit.PhotoGridAdapter2 adapter;
  public final PhotoPickerFragmentEdit.PhotoGridAdapter2.PhotoViewHolder holder;
  public final Photo photo;
  public final int position;

  public EditPhotoSelectClickListener(PhotoPickerFragmentEdit.PhotoGridAdapter2 adapter,
                                      PhotoPickerFragmentEdit.PhotoGridAdapter2.PhotoViewHolder holder, Photo photo, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.photo = photo;
    this.position = position;


  }

  @Override
  public void onClick(View v) {

    // The match ignores case, so "Edit" also takes the click path. openMode must be non-null when
    // a tap arrives.
    if (MyApplication.openMode.equalsIgnoreCase("edit")) {
      // The count assumes the tap toggles the photo: with 5 selected and this photo among them it
      // passes 4, otherwise 6.
      adapter.itemCheckListener.onItemClicked(holder.getAdapterPosition(), photo,
              adapter.getSelectedPhotos().size() + (adapter.isSelected(photo) ? -1 : 1));
    } else {

      // Adds the position captured at bind time, which may differ from the live adapter position
      // passed below.
      adapter.selectedPositions.add(position);

      adapter.itemCheckListener.onItemChecked(holder.getAdapterPosition(), photo,
              adapter.getSelectedPhotos().size() + (adapter.isSelected(photo) ? -1 : 1));
    }
  }
}
