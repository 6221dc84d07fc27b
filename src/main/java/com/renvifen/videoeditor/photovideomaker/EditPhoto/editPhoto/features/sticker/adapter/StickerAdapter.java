/*
 * Lists sticker asset paths as a grid of images. Each bind decodes the asset into its image view,
 * and a tap decodes it again and passes the bitmap to the listener.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.AssetUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;

/**
 * The stickers of one category (asset paths), in a grid; a tap hands the sticker's picture to the
 * listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public final Context context;
    public final ArrayList<String> stickers;
    public final int page;
    public final OnClickStickerListener listener;

    public interface OnClickStickerListener {
        void onStickerSelected(Bitmap sticker);
    }

    public StickerAdapter(Context context, ArrayList<String> stickers, int page, OnClickStickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_row, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // Decoded on every bind, including when a recycled row scrolls back into view.
        holder.sticker.setImageBitmap(AssetUtils.loadBitmapFromAssets(context, stickers.get(position)));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView sticker;

        public StickerViewHolder(View itemView) {
            super(itemView);
            sticker = itemView.findViewById(R.id.imgSticker);
            itemView.setOnClickListener(v -> {
                // Read at tap time rather than captured at bind, so the position follows inserts
                // and removals.
                int position = getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or its data is stale; such
                // taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onStickerSelected(AssetUtils.loadBitmapFromAssets(context, stickers.get(position)));
                }
            });
        }
    }
}
