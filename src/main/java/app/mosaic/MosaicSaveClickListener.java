/*
 * Click listener that creates and executes a new ApplyMosaicTask of the held dialog on each click,
 * leaving the mosaic work to that task.
 */
package app.mosaic;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;

public class MosaicSaveClickListener implements View.OnClickListener {

    public final MosaicDialog dialog;

    public MosaicSaveClickListener(MosaicDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.new ApplyMosaicTask().execute();
    }
}
