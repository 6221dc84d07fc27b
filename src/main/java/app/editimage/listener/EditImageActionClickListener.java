/*
 * Click handler that hands off to the activity's showDrawOptions, whatever view was clicked, so
 * the listener holds no logic of its own.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class EditImageActionClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public EditImageActionClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDrawOptions();
    }
}
