/*
 * Starts selection mode from a long press on a creations item. If the selection bar is hidden, it
 * shows the bar, sets allSelected and selectionMode to true, and then calls toggleSelectAll.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;
import app.audio.picker.CreationActions.CreationsAdapter;

public class PhotoItemLongClickListener implements View.OnLongClickListener {
    public final CreationsAdapter holder;

    public PhotoItemLongClickListener(CreationsAdapter creationsAdapter) {
        this.holder = creationsAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // When the bar is already shown, a long press does nothing more.
        if (CreationActivity.selectionLayout.getVisibility() == View.GONE) {
            CreationActivity.selectionLayout.setVisibility(View.VISIBLE);
            this.holder.creationActions.allSelected = true;
            this.holder.creationActions.selectionMode = true;
            this.holder.creationActions.toggleSelectAll();
        }
        // Returning true consumes the long press, so no click is delivered for it.
        return true;
    }
}
