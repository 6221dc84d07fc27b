/*
 * Click handler that closes the dialog it was built with, so a button placed inside that dialog
 * can dismiss it directly.
 */
package app.audio.editor.listeners;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DialogDismissListener(ConvertVideoToAudio audio, Dialog dialogArg) {
        dialog =dialogArg;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
