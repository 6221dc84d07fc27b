package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class SelectionModeLongClickListener
        implements View.OnLongClickListener {
          public final CreationAdapter.CreationViewHolder holder;

    public SelectionModeLongClickListener(CreationAdapter.CreationViewHolder creationViewHolder) {
        holder = creationViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        // Selection mode starts only while the bar is hidden. Further long presses change nothing.
        if (CreationActivity.selectionBar.getVisibility() == View.GONE) {
            CreationActivity.selectionBar.setVisibility(View.VISIBLE);
            CreationAdapter creationAdapter = holder.creationAdapter;
            creationAdapter.allSelected = true;
            creationAdapter.selectionMode = true;
            creationAdapter.toggleSelectAll();
        }
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
