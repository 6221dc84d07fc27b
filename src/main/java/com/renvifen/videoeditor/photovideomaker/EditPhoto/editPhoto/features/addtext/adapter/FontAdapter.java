/*
 * Lists fonts in a RecyclerView, rendering each row's text in its own font through FontUtils and
 * outlining the selected row with a different border drawable. A tap on a row stores its adapter
 * position as selectedPosition, reports it to the optional ItemClickListener, then rebinds every
 * row so the old highlight clears and the new one appears. setSelectedPosition only changes the
 * stored index, so callers must refresh the adapter themselves.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.FontUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<String> fonts;
    /**
     * Index into fonts of the highlighted row; starts at 0, so the first font is highlighted
     * before any tap.
     */
    public int selectedPosition = 0;
    public ItemClickListener itemClickListener;

    // data is passed into the constructor
    public FontAdapter(Context context, List<String> fonts) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.font_adapter, parent, false);
        return new FontAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(FontAdapter.ViewHolder holder, int position) {
        // Each entry of fonts is handed straight to FontUtils.applyFont, which styles this row's
        // TextView.
        FontUtils.applyFont(context, holder.textView, fonts.get(position));
        // Every bind sets one of the two borders, so a recycled row never keeps a stale highlight.
        if (selectedPosition != position) {
            holder.wrapperLayout.setBackground(context.getResources().getDrawable(R.drawable.border_black_view));
        } else {
            holder.wrapperLayout.setBackground(context.getResources().getDrawable(R.drawable.border_view));
        }
    }

    /**
     * Only stores the index and notifies nothing, so visible rows keep the old border until the
     * adapter is refreshed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder made for one position at another.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public static interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout wrapperLayout;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.font_item);
            wrapperLayout = itemView.findViewById(R.id.wrapper_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index is set before the listener runs, so the callback can read the new
            // selection from the adapter.
            selectedPosition = getAdapterPosition();
            if (itemClickListener != null)
                itemClickListener.onItemClick(view, selectedPosition);
            // A full rebind is needed because both the previously and newly selected rows change
            // background.
            notifyDataSetChanged();
        }
    }
}
