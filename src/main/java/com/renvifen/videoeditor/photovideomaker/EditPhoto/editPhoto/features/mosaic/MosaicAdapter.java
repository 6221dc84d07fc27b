/*
 * Supplies the horizontal strip of mosaic-style thumbnails and reports which one the user taps.
 * The constructor builds a fixed list of items, each pairing a thumbnail drawable with a
 * MosaicType and, for shader items, a second drawable. Binding loads each thumbnail with Glide and
 * outlines the row whose position equals selectedIndex. A tap stores the new index, passes the
 * item to the OnMosaicItemSelectedListener given at construction, and redraws the whole list so
 * the outline moves.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.Constants;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public class MosaicAdapter
    extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder>  {
    /**
     * Fixed list of 15 entries: the first is BLUR, the second MOSAIC, and the remaining 13 are
     * SHADER items with a second drawable. BLUR and MOSAIC use 0 as secondaryResId.
     */
    public List<MosaicItem> items = new ArrayList<>();
    public MosaicAdapter.OnMosaicItemSelectedListener listener;
    public Context context;
    /**
     * Index of the outlined thumbnail. It starts at 0, so the BLUR entry is outlined before any
     * tap. MosaicViewHolder.onClick sets it and onBindViewHolder reads it.
     */
    public int selectedIndex;
    public int  borderWidth;

    public MosaicAdapter(Context context, OnMosaicItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        // The border thickness is computed once from Constants.sampleSize, converted from dp to
        // pixels for this context. It is applied to every thumbnail, selected or not.
        borderWidth = SystemUtil.dpToPx(context, Constants.sampleSize);
        items.add(new MosaicItem(R.drawable.blue_mosoic, 0, MosaicType.BLUR));
        items.add(new MosaicItem(R.drawable.mosaic_2, 0, MosaicType.MOSAIC));
        items.add(new MosaicItem(R.drawable.mosaic_7, R.drawable.mosaic_77, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_8, R.drawable.mosaic_88, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_9, R.drawable.mosaic_99, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_10, R.drawable.mosaic_1010, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_11, R.drawable.mosaic_1111, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_12, R.drawable.mosaic_1212, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_13, R.drawable.mosaic_1313, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_14, R.drawable.mosaic_1414, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_15, R.drawable.mosaic_1515, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_16, R.drawable.mosaic_1616, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_17, R.drawable.mosaic_1717, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_18, R.drawable.mosaic_1818, MosaicType.SHADER));
        items.add(new MosaicItem(R.drawable.mosaic_19, R.drawable.mosaic_1919, MosaicType.SHADER));


    }

    /**
     * Callback invoked when a mosaic item is tapped
     */
    interface OnMosaicItemSelectedListener {
        void onMosaicItemSelected(MosaicItem item);
    }

    @Override
    public void onBindViewHolder(final MosaicViewHolder holder, final int position) {
        // Glide receives the drawable id boxed as an Integer, which it treats as an Android
        // resource to decode into the rounded thumbnail.
        com.bumptech.glide.Glide
                .with(context)
                .load(Integer.valueOf(items.get(position).resId))
                .into(holder.imageView);
        // Every position gets a border colour, transparent when not selected, so a reused holder
        // never keeps an old highlight.
        holder.imageView.setBorderColor((selectedIndex == position)?
                context.getResources().getColor(R.color.colorAccent):Color.TRANSPARENT);
        holder.imageView.setBorderWidth(borderWidth);

    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new MosaicAdapter.MosaicViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.mosic_view, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MosaicViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        public RoundedImageView imageView;

        public MosaicViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.splash);
            // The whole row takes the tap, not just the image.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) when the holder is no longer bound to an
            // item, and the range check below filters that out.
            selectedIndex = getAdapterPosition();
            // Only an index from 0 up to below items.size() is sent to the listener. The index is
            // stored either way.
            if (selectedIndex >= 0 && selectedIndex < items.size())
                listener.onMosaicItemSelected(items.get(selectedIndex));
            // Rebinds every row, so the previous selection loses its accent border and the new one
            // gains it.
            MosaicAdapter.this.notifyDataSetChanged();

        }

    }

    /**
     * Chooses how MosaicDialog builds its background layer. BLUR and MOSAIC compute a bitmap
     * there, while SHADER items are only passed on to MosaicView.
     */
    enum MosaicType {
        BLUR,
        MOSAIC,
        SHADER
    }

    /**
     * resId is the thumbnail shown in the list. secondaryResId travels with the item to MosaicView
     * and is 0 for BLUR and MOSAIC.
     */
    static class MosaicItem {
        public MosaicType type;
        public int resId;
        public int secondaryResId;

        public MosaicItem(int resId, int secondaryResId, MosaicType type) {
            this.resId = resId;
            this.type = type;
            this.secondaryResId = secondaryResId;
        }

    }

}
