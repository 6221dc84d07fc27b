/*
 * Handles a tap on one photo cell of the PhotoGridAdapter grid. It sends the holder's current
 * adapter position, the photo and the selection count expected after the tap to the adapter's
 * itemCheckListener. The global open mode decides whether this is reported as a plain click or as
 * a check.
 */
package photo.picker.adapter.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.adapter.PhotoGridAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.MyApplication;

public class PhotoSelectClickListener implements View.OnClickListener {
  public final PhotoGridAdapter adapter;
  public final PhotoGridAdapter.PhotoViewHolder holder;
  public final Photo photo;
  public final int position;
  public PhotoSelectClickListener(PhotoGridAdapter adapter,
     PhotoGridAdapter.PhotoViewHolder holder, Photo photo, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.photo = photo;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    if(MyApplication.openMode.equalsIgnoreCase("edit")){
      // The count assumes the tap toggles the photo: with 3 selected and this photo among them it
      // passes 2, otherwise 4.
      adapter.itemCheckListener.onItemClicked(holder.getAdapterPosition(), photo,
              adapter.getSelectedPhotos().size() + (adapter.isSelected(photo) ? -1 : 1));
    }else {

      // The position captured at bind time is stored, while the callback gets the holder's live
      // adapter position, so the two can differ.
      adapter.selectedPositions.add(position);

      adapter.itemCheckListener.onItemChecked(holder.getAdapterPosition(), photo,
              adapter.getSelectedPhotos().size() + (adapter.isSelected(photo) ? -1 : 1));
    }
  }
}
