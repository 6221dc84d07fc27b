package app.sticker.tab;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter.RecyclerTabLayout;

/**
 * Horizontal, non-reversed layout manager whose scroll permission follows the tab layout's
 * scrollEnabled field, read each time it is asked.
 */
public class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout tabLayout, Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, false);
        this.tabLayout = tabLayout;
    }

    // Scrolling follows the tab layout's own flag
    @Override
    public boolean canScrollHorizontally() {
        return tabLayout.scrollEnabled;
    }
}
