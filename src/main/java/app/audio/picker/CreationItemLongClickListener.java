/*
 * A long press enters multi-select mode: it shows the activity's selection bar, sets the
 * fragment's selection and checkbox flags, and calls toggleSelectAll.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class CreationItemLongClickListener implements View.OnLongClickListener {
    public final AudioPickerFragment.AudioAdapter adapter;

    public CreationItemLongClickListener(AudioPickerFragment.AudioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (CreationActivity.selectionLayout.getVisibility() == View.GONE) {
            CreationActivity.selectionLayout.setVisibility(View.VISIBLE);
            adapter.fragment.selectionMode = true;
            adapter.fragment.showCheckboxes = true;
            adapter.fragment.toggleSelectAll();
        }
        // Returning true consumes the long press, so no click is also dispatched, even when
        // selection mode was already on.
        return true;
    }
}
