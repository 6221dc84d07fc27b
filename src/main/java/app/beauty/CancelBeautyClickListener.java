/*
 * Closes the dialog on click by calling dismiss directly, without running the apply task.
 */
package app.beauty;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;

public class CancelBeautyClickListener implements View.OnClickListener{
    public final BeautyDialog dialog;

    public CancelBeautyClickListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
