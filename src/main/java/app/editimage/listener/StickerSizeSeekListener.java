/*
 * Seek bar handler that sets the photo editor's size from the bar position with a fixed offset;
 * touch start and stop are ignored.
 */
package app.editimage.listener;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class StickerSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerSizeSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds 10 to the progress, so progress 0 sets size 10 and progress 50 sets 60. The largest
     * size is the bar's max plus 10.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Size never goes below 10
        this.activity.photoEditor.setSize((float) (progress + 10));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
