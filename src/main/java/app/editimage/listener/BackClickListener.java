/*
 * Routes a click to the editor activity's onBackPressed, so the tapped view behaves like the
 * system back button.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class BackClickListener implements View.OnClickListener {
    public final EditImageActivity activity ;

    public BackClickListener(EditImageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
