/*
 * Click handler for a top tab: it moves the adapter's view pager to this tab, records the tab in
 * the adapter's static selectedPosition and refreshes the list so the highlight follows.
 */
package app.sticker.tab;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.TopTabAdapter;

public class TopTabClickListener implements View.OnClickListener {
    public final TopTabAdapter adapter;
    public final int position;

    public TopTabClickListener(TopTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getViewPager().setCurrentItem(position);
        // The field is static, so every TopTabAdapter instance shares this selection.
        TopTabAdapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
