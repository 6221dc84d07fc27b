/*
 * Seek bar handler for the photo editor's opacity: each move sets the opacity, and the end of a
 * touch calls applyOpacity.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class StickerOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerOpacitySeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed unscaled, so progress 40 sets an opacity of 40.0.
        this.activity.photoEditor.setOpacity((float) progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This runs when the user lifts the finger, so applyOpacity is called once per drag and
        // not on every step.
        this.activity.photoEditor.applyOpacity();
    }
}
