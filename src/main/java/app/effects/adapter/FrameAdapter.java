/*
 * Shows frame bitmaps in a RecyclerView, drawing position 0 as a "none" placeholder instead of its
 * bitmap. A tap records that row as selected. It passes the position and its bitmap to the
 * FrameSelectListener, then rebinds every row so the check mark moves to the new choice. The
 * Activity handed to the constructor must implement FrameSelectListener, because it is the only
 * listener the adapter ever calls.
 */
package app.effects.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {


    public ArrayList<Bitmap> bitmaps;
    /**
     * Starts at 0, so the "none" row at position 0 shows the check mark until another frame is
     * tapped.
     */
    public int selectedPosition;
    public FrameAdapter.FrameSelectListener listener;


    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, checkImage, noneImage;
        public RelativeLayout frame;

        public FrameViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView);
            checkImage = (ImageView) view.findViewById(R.id.imgCheck);
            this.noneImage = (ImageView) view.findViewById(R.id.imgNone);
            frame = (RelativeLayout) view.findViewById(R.id.frame);
        }
    }


    public FrameAdapter(Activity activity, ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        // Throws ClassCastException here if the activity does not implement FrameSelectListener.
        this.listener = (FrameAdapter.FrameSelectListener) activity;
    }

    @Override
    public void onBindViewHolder( final FrameViewHolder holder, final int position) {
        // Hidden first because a recycled holder may still show the check from the row it last
        // displayed.
        holder.checkImage.setVisibility(View.GONE);
        if (position == 0) {
            holder.noneImage.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        } else {
            holder.noneImage.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            // Only positions above 0 display their bitmap, yet index 0 must still exist in the
            // list because the click handler reads it.
            holder.image.setImageBitmap(bitmaps.get(position));
        }

        if (this.selectedPosition == position) {
            holder.checkImage.setVisibility(View.VISIBLE);
        }
        holder.frame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectedPosition = position;
                // For position 0 the listener still receives bitmaps.get(0), even though that row
                // shows the none image.
                listener.onFrameSelected(position, bitmaps.get(position));
                // A full rebind hides the old check mark and shows the new one in one pass.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    @Override
    public FrameViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        return new FrameViewHolder(ViewUtils.inflate(parent, R.layout.item_frame, parent, false));
    }

  public   interface FrameSelectListener {
        void onFrameSelected(int i, Bitmap bitmap);
    }

}
