/*
 * Handles the Info entry of a creation's popup menu: it closes the popup, then asks the creation
 * actions to show details for the file chosen when the menu was opened.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

public class InfoClickListener2 implements View.OnClickListener {
    public final ItemMoreClickListener itemListener;
    public final PopupWindow popupWindow;
    public final File file;

    public InfoClickListener2(ItemMoreClickListener itemMoreClickListener, PopupWindow popupWindow, File file) {
        this.itemListener = itemMoreClickListener;
        this.popupWindow = popupWindow;
        this.file = file;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        this.itemListener.adapter.creationActions.showFileInfo(this.file);
    }
}
