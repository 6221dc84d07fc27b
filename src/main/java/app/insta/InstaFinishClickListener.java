/*
 * Click listener that dismisses the held InstaDialog on each click, closing the screen.
 */
package app.insta;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;

public class InstaFinishClickListener implements View.OnClickListener {

    public final InstaDialog dialog;

    public InstaFinishClickListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
