/*
 * Previews text shadow presets: each row's TextView from the layout gets the shadow layer of one
 * AddTextProperties.TextShadow, and the selected row gets the highlight border. A tap reports the
 * row's position to the optional ShadowItemClickListener, then stores it as selectedPosition and
 * rebinds all rows. As in FontAdapter, setSelectedPosition only stores the index and leaves the
 * refresh to the caller.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.AddTextProperties;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<AddTextProperties.TextShadow> shadows;
    /**
     * Index into shadows of the highlighted row; 0 until a tap or setSelectedPosition changes it.
     */
    public int selectedPosition = 0;
    public ShadowItemClickListener shadowClickListener;

    // data is passed into the constructor
    public ShadowAdapter(Context context, List<AddTextProperties.TextShadow> shadows) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.shadows = shadows;
    }

    public void setShadowItemClickListener(ShadowItemClickListener shadowClickListener) {
        this.shadowClickListener = shadowClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ShadowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shadow_adapter, parent, false);
        return new ShadowAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ShadowAdapter.ViewHolder holder, int position) {
        AddTextProperties.TextShadow shadow = shadows.get(position);
        // setShadowLayer takes radius, x offset, y offset and color in that order; on Android a
        // radius of 0 removes the shadow layer.
        holder.textView.setShadowLayer(shadow.getRadius(), shadow.getDx(), shadow.getDy(), shadow.getColor());

        // One of the two borders is set on every bind so a recycled row does not carry an old
        // highlight.
        if (selectedPosition != position) {
            holder.wrapperLayout.setBackground(context.getResources().getDrawable(R.drawable.border_black_view));
        } else {
            holder.wrapperLayout.setBackground(context.getResources().getDrawable(R.drawable.border_view));
        }
    }

    /**
     * Stores the index only; call a notify method afterwards to redraw the borders.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return shadows.size();
    }

    /**
     * Each position becomes its own view type, so holders are never reused across positions.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public static interface ShadowItemClickListener {
        void onShadowItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout wrapperLayout;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The shadow row layout uses the same view ids as the font row, so both holders look
            // them up the same way.
            textView = itemView.findViewById(R.id.font_item);
            wrapperLayout = itemView.findViewById(R.id.wrapper_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Unlike FontAdapter, the listener runs before selectedPosition changes, so inside the
            // callback the adapter still reports the previous selection.
            if (shadowClickListener != null)
                shadowClickListener.onShadowItemClick(view, getAdapterPosition());
            selectedPosition = getAdapterPosition();
            // Rebinds everything so the old and new rows swap borders.
            notifyDataSetChanged();
        }
    }
}
