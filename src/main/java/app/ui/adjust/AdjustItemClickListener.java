package app.ui.adjust;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.adjust.AdjustAdapter;

/**
 * Selects the tapped adjust item, reports its model to the adapter's listener, then calls the
 * adapter's n().
 */
public class AdjustItemClickListener implements View.OnClickListener {
    public final AdjustAdapter.AdjustViewHolder item;

    public AdjustItemClickListener(AdjustAdapter.AdjustViewHolder item, AdjustAdapter holder) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Store the selection first, because the listener lookup below reads selectedPosition;
        // swapping these lines would report the previous item.
        item.adapter.selectedPosition = item.q();
        item.adapter.listener.onAdjustSelected
                (item.adapter.models.get(item.adapter.selectedPosition));
        item.adapter.n();
    }
}
