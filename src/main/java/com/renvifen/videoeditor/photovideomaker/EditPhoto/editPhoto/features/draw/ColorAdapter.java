/*
 * Shows hex color strings from ColorUtils as a horizontal row of tappable swatches. It reports the
 * tapped string to a BrushColorListener and outlines the tapped row. Selection lives in
 * selectedPosition, and each click updates it and rebinds every row so only one outline shows. The
 * string "#00000000" is handled specially both here and in InstaDialog.onColorSelected, which
 * treats it as no border.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.ColorUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.List;

/**
 * Horizontal swatch list. The "#00000000" entry (index 0 of the withEmpty list) is drawn as a "none"
 * tile and is never marked selected.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * Filled from ColorUtils.getColors() at construction. The three-argument constructor inserts
     * one extra entry at the front, which shifts every other index up by one.
     */
    public List<String> colors = ColorUtils.getColors();
    public BrushColorListener listener;
    /**
     * Defaults to 0 until a click, so the first row starts out as the selected one.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, BrushColorListener listener) {
        this.listener = listener;
    }

    public ColorAdapter(Context context, BrushColorListener listener, boolean withEmpty) {
        this.listener = listener;
        // The withEmpty flag's value is not read, so calling this overload always prepends the
        // transparent entry.
        this.colors.add(0, "#00000000");
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder colorViewHolder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry in colors must be a valid color string.
        colorViewHolder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        // Hidden first because holders are recycled, and a row that showed the outline for an
        // earlier position must not keep it.
        colorViewHolder.selectedBorder.setVisibility(View.GONE);
        if (colors.get(position).equals("#00000000")) {
            colorViewHolder.colorView.setImageResource(R.drawable.none);
            colorViewHolder.colorView.setBackgroundResource(R.drawable.black_border);
        } else {
            // Resource 0 clears any none icon that a recycled holder may still carry.
            colorViewHolder.colorView.setImageResource(0);
            if (selectedPosition == position) {
                if (colors.get(position).equals("#00000000")) {
                    colorViewHolder.selectedBorder.setBackgroundResource(R.drawable.black_border);
                    colorViewHolder.selectedBorder.setVisibility(View.VISIBLE);
                } else {
                    colorViewHolder.selectedBorder.setVisibility(View.VISIBLE);
                    colorViewHolder.selectedBorder.setBackgroundResource(R.drawable.doodle_shape_circle_normal);
                }
            } else {
                colorViewHolder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
            }

        }
        // The lambda captures the position at bind time. The listener fires before the selection
        // moves, and notifyDataSetChanged then rebinds all rows so the outline follows the tap.
        colorViewHolder.colorView.setOnClickListener(v -> {
            ColorAdapter.this.listener.onColorSelected(colors.get(position));
            setSelectedPosition(position);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item2, viewGroup, false);
        return new ColorViewHolder(view);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

        public ImageView selectedBorder;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedBorder = (ImageView) itemView.findViewById(R.id.img_selected);
            colorView = (ImageView) itemView.findViewById(R.id.color);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
