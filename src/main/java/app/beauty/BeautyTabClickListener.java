package app.beauty;

import android.graphics.PorterDuff;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Handles the body-area tabs. The chosen icon is tinted with the selected colour and the other
 * three with the unselected colour, then the matching select method runs.
 */
public class BeautyTabClickListener implements View.OnClickListener {
    public final BeautyDialog dialog;

    public BeautyTabClickListener(BeautyDialog beautyFrag) {
        this.dialog = beautyFrag;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetWaist:
                // Reset is handed to glImageView.a as a task instead of calling restore here;
                // DeformResetTask also requests the redraw afterwards.
                dialog.glImageView.a(true, new DeformResetTask(this));
                return;
            case R.id.wrapBoobs:
                // All four icons are retinted in every case so no earlier selection stays
                // highlighted. A new area needs a line in each case.
                dialog.boobsIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.waistIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.hipIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.selectBoobs();
                return;
            case R.id.wrapFace:
                dialog.boobsIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.hipIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.selectFace();
                return;
            case R.id.wrapHip:
                dialog.boobsIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.hipIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.faceIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.selectHip();
                return;
            case R.id.wrapWaist:
                dialog.boobsIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.waistIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.selected), PorterDuff.Mode.SRC_IN);
                dialog.hipIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.faceIcon.setColorFilter(a.i.b.a_2.a(dialog.o(), R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                dialog.selectWaist();
                return;
            // Other view ids are ignored.
            default:
                return;
        }
    }
}
