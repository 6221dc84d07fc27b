/*
 * Handles a dialog's confirm button. It closes the dialog first, then passes the typed text and
 * the activity to ShowSelectedVideoActivity.joinVideo. The text goes through as entered, including
 * an empty string.
 */
package app.gallery.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class DialogConfirmListener implements View.OnClickListener
{
    public final ShowSelectedVideoActivity activity;
    public final Dialog dialog;
    public final EditText editText;

    public DialogConfirmListener(ShowSelectedVideoActivity activity,Dialog dialog,EditText editText)
    {
        this.activity=activity;
        this.dialog=dialog;
        this.editText=editText;
    }
    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        ShowSelectedVideoActivity.joinVideo(this.activity,this.editText.getText().toString());

    }
}
