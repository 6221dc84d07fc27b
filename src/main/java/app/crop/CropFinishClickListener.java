/*
 * Click listener that dismisses the crop dialog fragment passed to its constructor. It does this
 * on every click and starts no crop task of its own.
 */
package app.crop;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;

public class CropFinishClickListener implements View.OnClickListener {

    public final CropDialogFragment fragment;

    public CropFinishClickListener(CropDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.dismiss();
    }
}
