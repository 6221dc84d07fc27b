/*
 * Cancel handler for the filter dialog: it only dismisses the fragment, so nothing is passed to
 * the save listener.
 */
package app.filter.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterDialogFragment;

public class FilterCancelListener implements View.OnClickListener {
    public final FilterDialogFragment fragment;

    public FilterCancelListener(FilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
