/*
 * Handles clicks on the beauty tool tabs and on the reset control. A tab click tints the four tab
 * icons so that only the chosen one has the selected color and the other three the unselected
 * color, then calls that tab's setup method on the dialog. The reset control instead queues a
 * DeformResetTask through flush. Any other id is ignored.
 */
package app.beauty;

import android.graphics.PorterDuff;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.R;

public class BeautyTabClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;

    public BeautyTabClickListener(BeautyDialog beautyFrag) {
        this.dialog = beautyFrag;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, so this listener only acts on views that carry one of these ids.
        switch (view.getId()) {
            case R.id.resetWaist:
                // Reset uses flush with true rather than lazyFlush and leaves the tab tints
                // unchanged.
                dialog.glView.flush(true, new DeformResetTask(this));
                return;
            case R.id.wrapBoobs:
                // Colors are looked up through the dialog's activity; SRC_IN keeps the icon's
                // shape and replaces its color with the tint.
                dialog.boobsImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.waistImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.seatImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                // Each tab case follows the same pattern: move the selected color to that tab's
                // icon, then call its own setup method.
                dialog.setupBoobs();
                return;
            case R.id.wrapFace:
                dialog.boobsImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.seatImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.setupFace();
                return;
            // The hip tab highlights seatImage before calling setupHip.
            case R.id.wrapHip:
                dialog.boobsImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.seatImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.faceImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.setupHip();
                return;
            // The waist tab highlights waistImage and then calls setupWaist.
            case R.id.wrapWaist:
                dialog.boobsImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.seatImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceImage.setColorFilter(ContextCompat.getColor(dialog.getActivity(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.setupWaist();
                return;
            default:
                return;
        }
    }
}
