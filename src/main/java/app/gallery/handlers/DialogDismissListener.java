/*
 * Closes the given dialog when clicked and does nothing else; the activity passed to the
 * constructor is neither stored nor used.
 */
package app.gallery.handlers;

import android.app.Dialog;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class DialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissListener(ShowSelectedVideoActivity activity,Dialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
