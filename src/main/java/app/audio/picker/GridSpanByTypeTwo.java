/*
 * Span-size lookup for the photo grid's GridLayoutManager, based on each position's view type in
 * the fragment's photoAdapter.
 */
package app.audio.picker;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanByTypeTwo
        extends GridLayoutManager.SpanSizeLookup {
          public final PhotoGalleryFragment adapter;

    public GridSpanByTypeTwo(PhotoGalleryFragment creationAdapter) {
        adapter = creationAdapter;
    }

    // View type 0 spans three columns, view type 1 a single column.
    @Override
    public int getSpanSize(int i) {
        // The adapter is asked on every call, so span sizes follow the list as it changes. Any
        // type other than 0 or 1 gets -1.
        int itemViewType = adapter.photoAdapter.getItemViewType(i);
        if (itemViewType != 0) {
            return itemViewType != 1 ? -1 : 1;
        }
        return 3;
    }
}
