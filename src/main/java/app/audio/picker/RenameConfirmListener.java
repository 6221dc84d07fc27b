/*
 * Applies a rename confirmed in the title dialog by copying the file to a new name and then
 * removing the original. The dialog closes first. An empty title, an unchanged path or a failed
 * copy each end the rename with nothing changed. On success, the adapter's row at the stored
 * position gets a new file model and is redrawn before the old file is deleted.
 */
package app.audio.picker;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.utils.ViewUtils;
import app.utils.StorageUtils;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.FileModel;

import java.io.File;

public class RenameConfirmListener implements View.OnClickListener {
    public final RenameDialogListener dialogListener;
    public final Dialog dialog;
    public final EditText titleEdit;

    public RenameConfirmListener(RenameDialogListener listener, Dialog dialog, EditText editText) {
        this.dialogListener = listener;
        this.dialog = dialog;
        this.titleEdit = editText;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.titleEdit.getText().toString().isEmpty()) {
            return;
        }
        // Keeps the old extension with its dot, so "clip.mp4" gives ".mp4".
        String substring = this.dialogListener.file.getName().substring(this.dialogListener.file.getName().lastIndexOf("."));
        String path = StorageUtils.getBasePath();
        StringBuilder stringBuilder = ViewUtils.newBuilder("Video/");
        stringBuilder.append(this.titleEdit.getText().toString());
        stringBuilder.append(substring);
        // The target is resolved under the base path rather than the original's folder, so its
        // location depends only on the typed title and the extension.
        File file = new File(path, stringBuilder.toString());
        // The same name would copy the file onto itself and then delete it: nothing to do.
        if (file.getAbsolutePath().equals(this.dialogListener.file.getAbsolutePath())) {
            return;
        }
        // If the copy fails, the list and the original file stay as they were.
        if (!this.dialogListener.itemListener.adapter.creationActions.copyFile(this.dialogListener.file, file)) {
            return;
        }
        String str = "asdsahdjshd";
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(" --- ");
        stringBuilder2.append(file.getAbsolutePath());
        Log.e(str, stringBuilder2.toString());
        FileModel fileModel = new FileModel(file);
        this.dialogListener.itemListener.adapter.items.set(this.dialogListener.itemListener.position, fileModel);
        this.dialogListener.itemListener.adapter.notifyItemChanged(this.dialogListener.itemListener.position);
        // The renamed copy replaces the original file
        if (this.dialogListener.file.exists()) {
            this.dialogListener.file.delete();
        }
    }
}
