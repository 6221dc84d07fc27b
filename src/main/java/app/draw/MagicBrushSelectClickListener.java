/*
 * Click listener for one magic-brush row. It makes the row's position the adapter's selection,
 * reports that brush from the shared static list and redraws the list.
 */
package app.draw;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.MagicBrushAdapter;

public class MagicBrushSelectClickListener implements View.OnClickListener {

    public final MagicBrushAdapter.MagicBrushHolder holder;

    public MagicBrushSelectClickListener(MagicBrushAdapter.MagicBrushHolder holder, MagicBrushAdapter adapter) {

        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // The position is read at click time, so a recycled row selects the brush it now shows.
        holder.adapter.selectedPosition = holder.getLayoutPosition();
        holder.adapter.listener.onMagicBrushSelected(MagicBrushAdapter.magicBrushes.get(holder.adapter.selectedPosition));
        holder.adapter.notifyDataSetChanged();
    }
}
