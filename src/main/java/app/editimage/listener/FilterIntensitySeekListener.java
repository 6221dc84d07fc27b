/*
 * Seek bar handler that sets the filter intensity of the shared editor view on every progress
 * change, whether the user or code caused it.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class FilterIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FilterIntensitySeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales by a fixed 100 and not by the bar's max, so progress 40 gives 0.4 and a max of
        // 100 gives the range 0 to 1.
        EditImageActivity.photoEditorView.setFilterIntensity(((float) progress) / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
