/*
 * Seek bar handler that sets the filter intensity of the shared editor view while the bar moves;
 * the touch start and stop events are ignored.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class FilterIntensityPreviewSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final EditImageActivity activity;

    public FilterIntensityPreviewSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so progress 75 gives 0.75. A bar whose max is 200 would pass
        // values up to 2.0, because nothing clamps the result.
        EditImageActivity.photoEditorView.setFilterIntensity(((float) progress) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBarFilterIntensity) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBarFilterIntensity) {
    }
}
