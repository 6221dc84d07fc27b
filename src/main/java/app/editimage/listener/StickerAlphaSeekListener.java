/*
 * Seek bar handler that sets the alpha of the editor view's current sticker from the bar position;
 * touch start and stop are ignored.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;

public class StickerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerAlphaSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed to setAlpha unscaled, so the bar's range is the alpha range. When no
        // sticker is current, the change is dropped rather than raising an error.
        Sticker currentSticker = EditImageActivity.photoEditorView.getCurrentSticker();

        if (currentSticker != null) {
            currentSticker.setAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
