/*
 * A long press on a photo enters selection mode. If the shared selection bar is hidden, it shows
 * the bar, sets the fragment's selectionMode and calls toggleSelectAll with allSelected preset to
 * true.
 */
package app.audio.picker;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;

public class SelectionModeLongClickListener
        implements View.OnLongClickListener {
          public final PhotoGalleryFragment.PhotoAdapter holder;

    public SelectionModeLongClickListener(PhotoGalleryFragment.PhotoAdapter creationViewHolder) {
        holder = creationViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        if (CreationActivity.selectionLayout.getVisibility() == View.GONE) {
            CreationActivity.selectionLayout.setVisibility(View.VISIBLE);
            PhotoGalleryFragment creationAdapter = holder.creationAdapter;
            creationAdapter.allSelected = true;
            creationAdapter.selectionMode = true;
            creationAdapter.toggleSelectAll();
        }
        // Returns true even in selection mode, consuming the long press so no click follows it.
        return true;
    }
}
