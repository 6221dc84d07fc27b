/*
 * Dialog button handler that resets the activity's current tool to null and then finishes the
 * activity, closing the editor with no save step here.
 */
package app.editimage.listener;

import android.content.DialogInterface;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ExitEditorDialogClickListener implements DialogInterface.OnClickListener {
    public final EditImageActivity activity;

    public ExitEditorDialogClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.currentTool = null;
        this.activity.finish();
    }
}
