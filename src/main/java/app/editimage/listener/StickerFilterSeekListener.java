/*
 * Seek bar handler that applies the adjustment model selected in the activity's adjust adapter to
 * the photo editor, with a strength proportional to the bar position.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class StickerFilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerFilterSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is normalised by the bar's own max, so progress 30 out of 60 gives 0.5, and the
        // full bar always gives 1.0 whatever the max is.
        this.activity.adjustAdapter.getSelectedModel().apply(this.activity.photoEditor, ((float) progress) / ((float) seekBar.getMax()), true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
