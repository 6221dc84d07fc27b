/*
 * OK button of the rename dialog. It renames by copying and then deleting: the new file goes in
 * the Photo folder under the storage base path, named by the typed title plus the old extension.
 * It copies the current file there, puts a fresh PhotoModel into the list at the menu's position,
 * deletes the old file and refreshes that row.
 */
package app.audio.picker;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.utils.StorageUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.PhotoModel;

import java.io.File;

public class RenameConfirmClickListener
        implements View.OnClickListener {
          public final RenameDialogClickListener parent;
          public final Dialog dialog;
          public final EditText titleField;

    public RenameConfirmClickListener(RenameDialogClickListener renameDialogClickListener, Dialog dialog, EditText editText) {
        parent = renameDialogClickListener;
        this.dialog = dialog;
        titleField = editText;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // An empty title leaves everything unchanged; the dialog is already closed.
        if (titleField.getText().toString().isEmpty()) {
            return;
        }
        String fileName = parent.menu.holder.currentFile.getName();
        int lastIndexOf = parent.menu.holder.currentFile.getName().lastIndexOf(".");
        // Example: "trip.jpg" gives lastIndexOf 4, so the extension is ".jpg".
        String extension = fileName.substring(lastIndexOf);
        String itemPath = StorageUtils.getBasePath();
        // Example: title "beach" with ".jpg" gives Photo/beach.jpg under the base path, whatever
        // folder the original came from.
        String itemPathTitle = (new StringBuilder()).append("Photo/").append(titleField.getText().toString()).append(extension).toString();
        File newFile = new File(itemPath, itemPathTitle);
        // The same name would copy the file onto itself and then delete it: nothing to do.
        if (newFile.getAbsolutePath().equals(parent.menu.holder.currentFile.getAbsolutePath())) {
            return;
        }
        Log.e("Dsaajdsakdasd", (new StringBuilder()).append("---- ").append(newFile.getAbsolutePath()).toString());
        // A failed copy returns before the list or the old file is touched.
        if (!parent.menu.holder.creationAdapter.copyFile(parent.menu.holder.currentFile, newFile)) {
            return;
        }
        PhotoModel photoModel = new PhotoModel();
        photoModel.setFile(newFile);
        parent.menu.holder.photoModels.set(parent.menu.position, photoModel);
        // The old file is deleted only after the new one exists and the list points at it.
        parent.menu.holder.currentFile.delete();
        parent.menu.holder.notifyItemChanged(parent.menu.position);
    }
}
