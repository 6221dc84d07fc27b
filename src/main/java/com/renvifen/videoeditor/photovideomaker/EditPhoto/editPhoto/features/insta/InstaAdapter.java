/*
 * Builds the background choices for the framing dialog and shows them as square tiles. The choices
 * are a blur entry, color and gradient resources, then plain colors taken from ColorUtils. The
 * tapped tile gets a border drawable, and its BackgroundItem goes to OnItemSelectedListener, which
 * InstaDialog implements. Each item's isColor flag decides whether value is read as a color int or
 * as a resource id.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.ColorUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class InstaAdapter extends RecyclerView.Adapter<InstaAdapter.InstaViewHolder> {

    public int selectedPosition;
    public Context context;
    public OnItemSelectedListener listener;

    /**
     * Order matters here. Index 0 is the Blur entry, and InstaDialog recognizes it only by its
     * "Blur" label, so renaming that label changes how the entry is handled.
     */
    public List<BackgroundItem> items = new ArrayList<>();

    public InstaAdapter(Context context, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        items.add(new BackgroundItem(R.drawable.background_blur, "Blur"));
        // Color resources are stored as resource ids with isColor false, so they go through
        // setBackgroundResource like the gradients do.
        items.add(new BackgroundItem(R.color.white, "White"));
        items.add(new BackgroundItem(R.color.black, "Black"));
        items.add(new BackgroundItem(R.drawable.gradient_1, "G1"));
        items.add(new BackgroundItem(R.drawable.gradient_2, "G2"));
        items.add(new BackgroundItem(R.drawable.gradient_3, "G3"));
        items.add(new BackgroundItem(R.drawable.gradient_4, "G4"));
        items.add(new BackgroundItem(R.drawable.gradient_5, "G5"));
        items.add(new BackgroundItem(R.drawable.gradient_11, "G11"));
        items.add(new BackgroundItem(R.drawable.gradient_10, "G10"));
        items.add(new BackgroundItem(R.drawable.gradient_6, "G6"));
        items.add(new BackgroundItem(R.drawable.gradient_7, "G7"));
        items.add(new BackgroundItem(R.drawable.gradient_13, "G13"));
        items.add(new BackgroundItem(R.drawable.gradient_14, "G14"));
        items.add(new BackgroundItem(R.drawable.gradient_16, "G16"));
        items.add(new BackgroundItem(R.drawable.gradient_17, "G17"));
        items.add(new BackgroundItem(R.drawable.gradient_18, "G18"));

        List<String> redColors = ColorUtils.getColors();
        // Skips the last two strings of the list. For example, with 12 colors only indices 0 to 9
        // are added, and a list of two or fewer adds nothing.
        for (int i = 0; i < redColors.size() - 2; i++) {
            // Parsed to an ARGB int here, so binding and selection can use value directly as a
            // color. An unparseable string throws during construction.
            BackgroundItem item = new BackgroundItem(Color.parseColor(redColors.get(i)), "", true);
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InstaViewHolder holder, int position) {
        BackgroundItem item = items.get(position);
        if (item.isColor) {
            holder.imageView.setBackgroundColor(item.value);
        } else {
            holder.imageView.setBackgroundResource(item.value);
        }
        // Both branches set a background, so a recycled holder never keeps a stale highlight.
        // selectedPosition starts at 0, so the Blur tile is highlighted before any tap.
        if (selectedPosition == position) {
            holder.wrapLayout.setBackground(context.getDrawable(R.drawable.border_view));
        } else {
            holder.wrapLayout.setBackground(context.getDrawable(R.drawable.border_transparent_view));
        }
    }

    @NonNull
    @Override
    public InstaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_view_item, parent, false);
        return new InstaViewHolder(view);
    }

    class InstaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ConstraintLayout wrapLayout;

        public InstaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.squareView);
            wrapLayout = (ConstraintLayout) itemView.findViewById(R.id.wrapSquareView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder with no adapter position and reads the position at click
            // time. It then rebinds all rows to move the highlight.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            selectedPosition = getAdapterPosition();
            listener.onItemSelected(items.get(selectedPosition));
            InstaAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * value holds either a resource id or an ARGB color, depending on isColor. label is empty for
     * plain colors.
     */
    class BackgroundItem {
        public int value;
        public String label;
        public boolean isColor;

        /**
         * Leaves isColor false, so value is treated as a resource id.
         */
        public BackgroundItem(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public BackgroundItem(int value, String label, boolean isColor) {
            this.value = value;
            this.label = label;
            this.isColor = isColor;
        }
    }

    interface OnItemSelectedListener {
        void onItemSelected(BackgroundItem selectedItem);
    }
}
