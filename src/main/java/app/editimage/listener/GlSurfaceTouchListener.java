/*
 * Makes the editor's GL surface fully transparent while a finger is down and opaque again when it
 * lifts, so whatever is drawn beneath it shows during the press.
 */
package app.editimage.listener;

import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class GlSurfaceTouchListener implements View.OnTouchListener {
    public final EditImageActivity activity ;

    public GlSurfaceTouchListener(EditImageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                activity.photoEditorView.getGLSurfaceView().setAlpha(0.0F) ;

                // Returning true on ACTION_DOWN consumes the press here, so the rest of the
                // gesture is delivered to this listener, including the ACTION_UP that restores the
                // alpha.
                return true ;

            case MotionEvent.ACTION_UP:
                activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F) ;

                return false ;

            default:
                // Moves and other actions are consumed unchanged.
                return true;
        }
    }
}
