/*
 * Closes the file menu popup and asks the fragment to show the details of the menu's file.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

public class FileInfoClickListener implements View.OnClickListener {
    public final FileMenuClickListener menu;
    public final PopupWindow popup;

    public FileInfoClickListener(FileMenuClickListener menu, PopupWindow popup) {
        this.menu = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        menu.adapter.fragment.showFileInfo(menu.file);
    }
}
