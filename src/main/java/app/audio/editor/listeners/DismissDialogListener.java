/*
 * Dismisses the dialog it was built with on every click. The converter passed to the constructor
 * is not stored and plays no part.
 */
package app.audio.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(ConvertVideoToAudio converter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
