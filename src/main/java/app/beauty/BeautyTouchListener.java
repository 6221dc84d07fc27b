/*
 * Forwards every touch on its view to the static BeautyDialog.onCompareTouch and returns that
 * result, which tells Android whether the event was consumed.
 */
package app.beauty;

import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

public class BeautyTouchListener implements View.OnTouchListener {
    public final BeautyDialog dialog;

    public BeautyTouchListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return BeautyDialog.onCompareTouch(this.dialog, event);
    }
}
