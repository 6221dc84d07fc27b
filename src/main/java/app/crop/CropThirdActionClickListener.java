/*
 * Click listener that mirrors the fragment's crop view top to bottom on each click, so a second
 * click brings the image back.
 */
package app.crop;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;

public class CropThirdActionClickListener implements View.OnClickListener {

    public final CropDialogFragment fragment;

    public CropThirdActionClickListener(CropDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.cropView.flipVertical();
    }
}
