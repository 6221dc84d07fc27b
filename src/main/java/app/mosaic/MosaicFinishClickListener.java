/*
 * Click listener that dismisses the held MosaicDialog on each click, closing the screen.
 */
package app.mosaic;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;

public class MosaicFinishClickListener implements View.OnClickListener {

    public final MosaicDialog dialog;

    public MosaicFinishClickListener(MosaicDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
    }
}
