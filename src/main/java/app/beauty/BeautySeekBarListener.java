/*
 * Applies the smoothing level from the dialog's seek bar as a filter config only when the finger
 * is lifted; dragging the bar changes nothing by itself.
 */
package app.beauty;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

import java.text.MessageFormat;

public class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BeautyDialog dialog;

    public BeautySeekBarListener(BeautyDialog beautyFrag) {
        dialog = beautyFrag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress 0 clears the filter with an empty config; otherwise progress 35, for example,
        // gives "@beautify face 1 35 640".
        this.dialog.glView.setFilterWithConfig(this.dialog.smoothSeekBar.getProgress() == 0 ? "" : MessageFormat.format("@beautify face 1 {0} 640", new Object[]{"" + this.dialog.smoothSeekBar.getProgress()}));
    }
}
