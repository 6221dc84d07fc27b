/*
 * Click listener that forwards each click to undo on the dialog's mosaic view; it is the
 * counterpart of the redo listener.
 */
package app.mosaic;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;

public class MosaicUndoClickListener implements View.OnClickListener {

    public final MosaicDialog dialog;

    public MosaicUndoClickListener(MosaicDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.mosaicView.undo();
    }
}
