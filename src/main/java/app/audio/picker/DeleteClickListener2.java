/*
 * Handles the Delete entry of a creation's popup menu: it closes the popup, then hands the file to
 * the creation actions.
 */
package app.audio.picker;

import android.view.View;
import android.widget.PopupWindow;

import java.io.File;

public class DeleteClickListener2 implements View.OnClickListener {
    public final ItemMoreClickListener itemListener;
    public final PopupWindow popupWindow;
    public final File file;

    public DeleteClickListener2(ItemMoreClickListener itemMoreClickListener, PopupWindow popupWindow, File file) {
        this.itemListener = itemMoreClickListener;
        this.popupWindow = popupWindow;
        this.file = file;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
        // Passes the row position that was stored when the menu was built, not one looked up again
        // at this moment.
        this.itemListener.adapter.creationActions.deleteFile(this.file, this.itemListener.position);
    }
}
