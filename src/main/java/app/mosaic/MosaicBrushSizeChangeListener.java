/*
 * Seek bar listener that sets the mosaic brush size while the bar is dragged and commits it only
 * when the user lets go.
 */
package app.mosaic;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;

public class MosaicBrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final MosaicDialog dialog;

    public MosaicBrushSizeChangeListener(MosaicDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        // Brush size is offset by 25 from the seek bar progress
        dialog.mosaicView.setBrushBitmapSize(i + 25);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Committing on release means a drag ending at progress 15 commits size 40 once, however
        // many sizes were set during the drag.
        dialog.mosaicView.commitBrushSize();
    }
}
