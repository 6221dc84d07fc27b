/*
 * Runs the dialog's apply work on click by creating a new inner ApplyTask with true and calling
 * its execute.
 */
package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

public class ApplyBeautyClickListener  implements View.OnClickListener {
    public final BeautyDialog dialog;

    public ApplyBeautyClickListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.new ApplyTask(true).execute();
    }
}
