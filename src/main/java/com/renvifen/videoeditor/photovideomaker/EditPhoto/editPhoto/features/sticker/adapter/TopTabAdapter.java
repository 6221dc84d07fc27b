package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvifen.videoeditor.photovideomaker.R;

import app.sticker.tab.TopTabClickListener;

/**
 * Sticker category tabs like TopTabEditAdapter, keeping a selection of their own.
 */
public class TopTabAdapter extends RecyclerTabLayout.Adapter<TopTabAdapter.TabViewHolder> {
    public static int selectedPosition = 0;
    public final Context context;
    public final String[] titles;

    public TopTabAdapter(ViewPager viewPager, Context context) {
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
        holder.title.setSelected(position == selectedPosition);
        holder.title.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.white : R.color.unselected_color));
        holder.itemView.setOnClickListener(new TopTabClickListener(this, position));
    }

    @Override
    public void setCurrentIndicatorPosition(int indicatorPosition) {
        super.setCurrentIndicatorPosition(indicatorPosition);
        selectedPosition = indicatorPosition;
    }

    @Override
    public int getItemCount() {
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
