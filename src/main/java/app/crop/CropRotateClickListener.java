/*
 * Click listener that turns the fragment's crop view a quarter turn on each click, so four clicks
 * bring the image back to its starting orientation.
 */
package app.crop;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;

public class CropRotateClickListener implements View.OnClickListener {

    public final CropDialogFragment fragment;

    public CropRotateClickListener(CropDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }
}
