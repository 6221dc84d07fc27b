/*
 * Seek bar listener that turns progress into an equal margin around the dialog's instagramPhoto.
 * Dragging the bar therefore widens or narrows the visible border around the photo inside its
 * FrameLayout.
 */
package app.insta;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

public class InstaSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final InstaDialog dialog;

    public InstaSeekBarChangeListener(InstaDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Same margin on every side of the photo
        int left = SystemUtil.dpToPx(dialog.getContext(), (progress));
        // The cast requires instagramPhoto to sit in a FrameLayout, and setLayoutParams must be
        // called again for the changed margins to take effect.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.instagramPhoto.getLayoutParams();
        layoutParams.setMargins(left, left, left, left);
        dialog.instagramPhoto.setLayoutParams(layoutParams);
    }

    /**
     * Only progress changes matter, so touch start and stop do nothing.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
