/*
 * Click listener that forwards each click to redo on the dialog's mosaic view; it is the
 * counterpart of the undo listener.
 */
package app.mosaic;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;

public class MosaicRedoClickListener implements View.OnClickListener {

    public final MosaicDialog dialog;

    public MosaicRedoClickListener(MosaicDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.mosaicView.redo();
    }
}
