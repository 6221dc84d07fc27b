/*
 * Delete entry of a photo's more menu. It closes the popup and asks the fragment to confirm
 * deleting the file MorePopupClickListener stored in currentFile, passing the row's list position.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

public class DeleteClickListener
        implements View.OnClickListener {
          public final MorePopupClickListener menu;
          public final PopupWindow popup;

    public DeleteClickListener(MorePopupClickListener morePopupClickListener, PopupWindow popupWindow) {
        menu = morePopupClickListener;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        PhotoGalleryFragment.PhotoAdapter holder = menu.holder;
        holder.creationAdapter.confirmDelete(holder.currentFile, menu.position);
    }
}
