/*
 * Click listener that builds a new inner CropTask of the held fragment and executes it on each
 * click, leaving the crop work to that task.
 */
package app.crop;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;

public class CropSaveClickListener implements View.OnClickListener {

    public final CropDialogFragment fragment;

    public CropSaveClickListener(CropDialogFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        fragment.new CropTask().execute();
    }
}
