/*
 * On click, records the holder's layout position as the adapter's selected position, reports that
 * model to the adapter's listener, then refreshes the whole list.
 */
package app.ui.adjust;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust.AdjustAdapter;

public class AdjustItemClickListener implements View.OnClickListener {
    public final AdjustAdapter.AdjustViewHolder item;
    public final AdjustAdapter adapter;

    public AdjustItemClickListener(AdjustAdapter.AdjustViewHolder item, AdjustAdapter holder) {
        this.item = item;
        this.adapter = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = item.getLayoutPosition();
        adapter.listener.onModelSelected
                (adapter.models.get(adapter.selectedPosition));
        // notifyDataSetChanged rebinds every visible row, not only the clicked one.
        adapter.notifyDataSetChanged();
    }
}
