/*
 * Closes the file menu popup and passes the file and its row position to the fragment, which
 * handles the confirmation and the removal.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

public class DeleteFileClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public DeleteFileClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        menu.adapter.fragment.deleteFileWithConfirm(menu.file, menu.position);
    }
}
