/*
 * Click handler for a top tab in the edit adapter: it pages the adapter's view pager to this tab,
 * stores the tab in the static selectedPosition and refreshes the list to move the highlight.
 */
package app.sticker.tab;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.TopTabEditAdapter;

public class TopTabEditClickListener implements View.OnClickListener {
    public final TopTabEditAdapter adapter;
    public final int position;

    public TopTabEditClickListener(TopTabEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getViewPager().setCurrentItem(position);
        // The field is static, so the selection is shared across all TopTabEditAdapter instances.
        TopTabEditAdapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
