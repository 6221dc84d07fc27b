/*
 * Click handler for one filter row: it stores the row's layout position as the adapter's
 * selection, reports that entry's filter to the adapter's listener, then refreshes the whole list.
 */
package app.filter.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterViewAdapter;

public class FilterItemClickListener implements View.OnClickListener {
    public final FilterViewAdapter.FilterViewHolder viewHolder;

    public FilterItemClickListener(FilterViewAdapter.FilterViewHolder viewHolder, FilterViewAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The index is stored first because the lookup on the next line reads the filter through
        // selectedIndex.
        viewHolder.adapter.selectedIndex = viewHolder.getLayoutPosition();
        viewHolder.adapter.listener.onFilterSelected(viewHolder.adapter.filters.get(viewHolder.adapter.selectedIndex).getFilter());
        // A full data-set change rebinds every row, the previously selected one included.
        viewHolder.adapter.notifyDataSetChanged();
    }
}
