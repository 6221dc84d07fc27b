/*
 * Click listener that closes the dialog it was given at construction whenever its view is tapped,
 * and has no other effect on the video screen.
 */
package app.video.edit2;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(ReverseVideo video, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
