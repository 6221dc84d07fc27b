/*
 * Supplies the sticker tab strip's item views: each tab shows one title from the
 * sticker_categories string array, white when it is the stored selected position and in the
 * unselected colour otherwise. The tab count comes from the pager's adapter, not from the title
 * array, so titles needs at least that many entries for binding to stay in bounds. The base class
 * reports indicator moves through setCurrentIndicatorPosition, which updates the stored position,
 * and every bound tab gets a click listener built from this adapter and its position.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.R;

import app.sticker.tab.TopTabEditClickListener;

/**
 * The sticker category tabs of the photo editor, one per page of the sticker pager.
 */
public class TopTabEditAdapter extends RecyclerTabLayout.Adapter<TopTabEditAdapter.TabViewHolder> {
    /**
     * Static, so a single value is shared by every instance of this adapter; it starts at the
     * first tab.
     */
    public static int selectedPosition = 0;
    public final Context context;
    public final String[] titles;

    public TopTabEditAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
        this.titles = context.getResources().getStringArray(R.array.sticker_categories);
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        holder.title.setText(titles[position]);
        // Selected state and text colour both come from the same stored position, so a tab's
        // highlight only changes when that tab is bound again.
        holder.title.setSelected(position == selected());
        holder.title.setTextColor(context.getResources().getColor(position == selected() ? R.color.white : R.color.unselected_color));
        holder.itemView.setOnClickListener(clickListener(position));
    }

    @Override
    public void setCurrentIndicatorPosition(int indicatorPosition) {
        super.setCurrentIndicatorPosition(indicatorPosition);
        // The position is stored after the base class has moved its indicator; tabs pick it up
        // when they are next bound.
        select(indicatorPosition);
    }

    /** The selected tab, kept apart for each kind of tab bar. */
    int selected() {
        return selectedPosition;
    }

    void select(int position) {
        selectedPosition = position;
    }

    View.OnClickListener clickListener(int position) {
        return new TopTabEditClickListener(this, position);
    }

    @Override
    public int getItemCount() {
        // Needs the pager to have an adapter before the strip asks for its count.
        return getViewPager().getAdapter().getCount();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TabViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tab_title);
        }
    }
}
