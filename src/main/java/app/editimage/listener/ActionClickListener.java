/*
 * Forwards a click on the view it is attached to into the editor activity, which then shows its
 * erase options.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ActionClickListener implements View.OnClickListener {
    public final EditImageActivity activity ;

    public ActionClickListener(EditImageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.showEraseOptions();
    }
}
