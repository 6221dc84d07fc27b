/*
 * Confirm handler for the filter dialog: it passes the bitmap currently shown in the fragment's
 * preview to the fragment's save listener, then dismisses the dialog.
 */
package app.filter.listener;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterDialogFragment;

public class FilterApplyListener implements View.OnClickListener {
    public final FilterDialogFragment fragment;

    public FilterApplyListener(FilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the preview's drawable to be a BitmapDrawable, and the bitmap passed
        // on is whatever the preview shows at the moment of the click.
        fragment.saveListener.onSavePhoto(((BitmapDrawable)
                fragment.previewView.getDrawable()).getBitmap());
        fragment.dismiss();
    }
}
