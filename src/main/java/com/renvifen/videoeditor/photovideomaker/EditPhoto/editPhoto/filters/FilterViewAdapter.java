/*
 * Binds each filter thumbnail and its name into a row of the filter list and outlines the row at
 * selectedIndex in the accent colour. The item count comes from bitmaps, while names come from
 * filters at the same position, so filters needs at least as many entries. Clicks on a row go to a
 * FilterItemClickListener built with that row's holder and this adapter.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.listener.FilterItemClickListener;
import app.utils.ViewUtils;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.Constants;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.FilterViewHolder> {
    public FilterListener listener;
    public List<Bitmap> bitmaps;
    public Context context;
    public List<FilterUtils.FilterBean> filters;
    /**
     * Starts at 0, so the first row is drawn as selected until this value changes.
     */
    public int selectedIndex = 0;
    public int borderWidth;

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView nameView;
        /**
         * Lets code that holds only the holder reach the adapter that created it.
         */
        public final FilterViewAdapter adapter = FilterViewAdapter.this;

        public FilterViewHolder(View view) {
            super(view);
            this.imageView = (RoundedImageView) view.findViewById(R.id.imgFilterView);
            this.nameView = (TextView) view.findViewById(R.id.txtFilterName);
            ConstraintLayout wrapItem = (ConstraintLayout) view.findViewById(R.id.wrapFilterItem);
            view.setOnClickListener(new FilterItemClickListener(this, FilterViewAdapter.this));
        }
    }

    public FilterViewAdapter(List<Bitmap> bitmaps, FilterListener listener, Context context, List<FilterUtils.FilterBean> filters) {
        this.listener = listener;
        this.bitmaps = bitmaps;
        this.context = context;
        this.filters = filters;
        // The border width is converted from dp to pixels once, using this context's display
        // density.
        this.borderWidth = SystemUtil.dpToPx(context, Constants.sampleSize);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {

        // A filter with an empty name shows only its thumbnail, with the label hidden rather than
        // left blank.
        if (this.filters.get(position).getName().equalsIgnoreCase("")) {
            holder.nameView.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may still carry the
            // other state.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(this.filters.get(position).getName());

        }
        holder.imageView.setImageBitmap(this.bitmaps.get(position));
        holder.imageView.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
        if (this.selectedIndex == position) {
            holder.imageView.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            // Unselected items keep the same border width but show no border.
            holder.imageView.setBorderColor(Color.TRANSPARENT);
        }
        // Every row gets the same border width, so selecting a row changes only its colour, not
        // its size.
        holder.imageView.setBorderWidth(borderWidth);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(ViewUtils.inflate(parent, R.layout.row_filter_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }
}
