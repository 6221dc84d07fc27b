/*
 * Tab click handler that moves the tab layout's view pager to the clicked tab with a smooth
 * scroll.
 */
package app.sticker.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.RecyclerTabLayout;

public class TabClickListener implements View.OnClickListener {
    public final RecyclerTabLayout.DefaultAdapter.ViewHolder viewHolder;

    public TabClickListener(RecyclerTabLayout.DefaultAdapter.ViewHolder viewHolder, RecyclerTabLayout.DefaultAdapter adapter) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        int pos = viewHolder.getAdapterPosition();
        // getAdapterPosition returns NO_POSITION while the holder is being removed or an adapter
        // update is pending; the click is then ignored instead of paging to -1.
        if (pos != RecyclerView.NO_POSITION) {
            viewHolder.adapter.getViewPager().setCurrentItem(pos, true);
        }
    }
}
