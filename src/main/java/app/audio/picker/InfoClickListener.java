/*
 * Info entry of a photo's more menu. It closes the popup, then has the fragment show details of
 * the file held in the adapter's currentFile.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

public class InfoClickListener
        implements View.OnClickListener {
          public final MorePopupClickListener menu;
          public final PopupWindow popup;

    public InfoClickListener(MorePopupClickListener morePopupClickListener, PopupWindow popupWindow) {
        menu = morePopupClickListener;
        popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        PhotoGalleryFragment.PhotoAdapter holder = menu.holder;
        holder.creationAdapter.showFileInfo(holder.currentFile);
    }
}
