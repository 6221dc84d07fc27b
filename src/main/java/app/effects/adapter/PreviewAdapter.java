/*
 * Shows drawable resource ids through Glide, and highlights with viewImage the one row whose index
 * equals selectedPosition. A tap on a row's layout goes through a PositionClickListener, which
 * writes selectedPosition and refreshes the adapter.
 */
package app.effects.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewUtils;
import com.bumptech.glide.Glide;

import com.renvifen.videoeditor.photovideomaker.R;

public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    public Context context;
    /**
     * No row is highlighted at first unless there are more than 500 ids, since only index 500
     * matches this value.
     */
    public int selectedPosition = 500;
    public int[] imageIds;

    public PreviewAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets its own view type, so holders are never shared between positions and
        // onCreateViewHolder receives the position as viewType.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Each id is simply the position cast to long.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.imageIds.length;
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PreviewViewHolder viewHolder = new PreviewViewHolder(ViewUtils.inflate(viewGroup, R.layout.rv_adapter, viewGroup, false));
        // Since viewType equals the position, the item view's id becomes that position, for
        // example id 3 for the fourth image.
        viewHolder.itemView.setId(i);
        viewHolder.itemView.setFocusable(false);
        viewHolder.itemView.setFocusableInTouchMode(false);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder previewViewHolder, int i) {
        // The resource id is boxed as an Integer so Glide treats it as a drawable resource.
        Glide.with(this.context).load(Integer.valueOf(this.imageIds[i])).into(previewViewHolder.itemImage);
        if (this.selectedPosition == i) {
            previewViewHolder.viewImage.setVisibility(View.VISIBLE);
        } else {
            previewViewHolder.viewImage.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so it captures this bind's position.
        previewViewHolder.layout.setOnClickListener(new PositionClickListener(this, i));
    }

    public static class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public LinearLayout layout;
        public ImageView viewImage;

        public PreviewViewHolder(View view) {
            super(view);
            this.itemImage = (ImageView) view.findViewById(R.id.item_image);
            this.viewImage = (ImageView) view.findViewById(R.id.view_image);
            this.layout = (LinearLayout) view.findViewById(R.id.lay);
        }
    }
}
