/*
 * Feeds the crop screen's horizontal list of aspect ratios. Three parallel arrays are indexed by
 * adapter position: ratioLabels gives the item count and text, ratioIcons an optional badge, and
 * ratios the CropGridSize sent to the listener on a tap. The no-argument constructor keeps the
 * field initialisers, which put a free-form entry at position 0; the boolean constructor replaces
 * all three arrays with the nine fixed ratios only. A tap records the new selectedPosition,
 * notifies the listener and rebinds every row so the highlight moves.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.geometry.AspectRatio;
import app.crop.support.CropGridSize;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.Arrays;
import java.util.List;

public class AspectRatioPreviewAdapter extends RecyclerView.Adapter<AspectRatioPreviewAdapter.RatioViewHolder> {

    /**
     * Index 0 holds an empty label for the free entry; onBindViewHolder uses the array length, 10
     * here versus 9 without it, to tell the two lists apart.
     */
    public String[] ratioLabels = new String[]{"","1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
    /**
     * A zero means the row shows no icon badge; entries line up with ratioLabels by index.
     */
    public Integer[] ratioIcons = new Integer[]{R.drawable.crop_free,R.drawable.insta,R.drawable.ratio_fb,0,0, R.drawable.insta,0,0,0,0};
    public OnNewSelectedListener listener;
    /**
     * Each CropGridSize takes a width, a height and two drawables; the 10:10 entry at position 0
     * is what the crop dialog treats as free-form.
     */
    public List<CropGridSize> ratios = Arrays.asList(new CropGridSize[]{new CropGridSize(10, 10,R.drawable.crop_free,R.drawable.crop_free_click), new CropGridSize(1, 1,R.drawable.ratio_1_1,R.drawable.ratio_1_1_click), new CropGridSize(4, 3,R.drawable.ratio_4_3,R.drawable.ratio_4_3_click), new CropGridSize(3, 4,R.drawable.ratio_3_4,R.drawable.ratio_3_4_click), new CropGridSize(5, 4,R.drawable.ratio_5_4,R.drawable.ratio_5_4_click), new CropGridSize(4, 5,R.drawable.ratio_4_5,R.drawable.ratio_4_5_click), new CropGridSize(3, 2,R.drawable.ratio_3_2,R.drawable.ratio_3_2_click), new CropGridSize(2, 3,R.drawable.ratio_2_3,R.drawable.ratio_2_3_click), new CropGridSize(9, 16,R.drawable.ratio_9_16,R.drawable.ratio_9_16_click), new CropGridSize(16, 9,R.drawable.ratio_16_9,R.drawable.ratio_16_9_click)});
    /**
     * selectedRatio and selectedPosition both start at the first item, so that item is highlighted
     * before any tap.
     */
    public CropGridSize selectedRatio = this.ratios.get(0);
    public int selectedPosition;

    public interface OnNewSelectedListener {
        void onNewSelected(AspectRatio aspectRatio);
    }

    /**
     * The flag's value is not read; using this constructor drops the free entry, and all three
     * arrays shrink to nine so their indexes still match.
     */
    public AspectRatioPreviewAdapter(boolean excludeFree) {
        this.ratioLabels = new String[]{"1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
        this.ratioIcons = new Integer[]{R.drawable.insta,R.drawable.ratio_fb,0,0,R.drawable.insta,0,0,0,0};
        this.ratios = Arrays.asList(new CropGridSize[]{new CropGridSize(1, 1,R.drawable.ratio_1_1,R.drawable.ratio_1_1_click), new CropGridSize(4, 3,R.drawable.ratio_4_3,R.drawable.ratio_4_3_click), new CropGridSize(3, 4,R.drawable.ratio_3_4,R.drawable.ratio_3_4_click), new CropGridSize(5, 4,R.drawable.ratio_5_4,R.drawable.ratio_5_4_click), new CropGridSize(4, 5,R.drawable.ratio_4_5,R.drawable.ratio_4_5_click), new CropGridSize(3, 2,R.drawable.ratio_3_2,R.drawable.ratio_3_2_click), new CropGridSize(2, 3,R.drawable.ratio_2_3,R.drawable.ratio_2_3_click), new CropGridSize(9, 16,R.drawable.ratio_9_16,R.drawable.ratio_9_16_click), new CropGridSize(16, 9,R.drawable.ratio_16_9,R.drawable.ratio_16_9_click)});
        this.selectedRatio = this.ratios.get(0);
    }

    public AspectRatioPreviewAdapter() {
    }

    public void setOnNewSelectedListener(OnNewSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.ratioLabels.length;
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aspect_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, final int position) {
        // All optional parts start hidden because a recycled holder may keep the visibility set
        // for an earlier row.
        holder.iconImage.setVisibility(View.GONE);
        holder.ratioContainer.setVisibility(View.GONE);
        holder.ratioText.setVisibility(View.GONE);
        // the first item of the full list is the free-form preview
        if (position != 0 || this.ratioLabels.length <= 9) {
            // The selected row gets the cropbgsec background and every other row cropbg;
            // notifyDataSetChanged after a tap refreshes both.
            if (position == this.selectedPosition) {
                holder.ratioContainer.setBackgroundResource(R.drawable.cropbgsec);
            } else {
                holder.ratioContainer.setBackgroundResource(R.drawable.cropbg);
            }
            holder.ratioContainer.setVisibility(View.VISIBLE);
            if (this.ratioIcons[position] != 0) {
                holder.iconImage.setVisibility(View.VISIBLE);
                holder.iconImage.setImageResource(this.ratioIcons[position]);
            }
            // An empty label leaves the text hidden; both returns end the bind, so the preview
            // branch below is skipped.
            if (!this.ratioLabels[position].equalsIgnoreCase("")) {
                holder.ratioText.setVisibility(View.VISIBLE);
                holder.ratioText.setText(this.ratioLabels[position]);
                return;
            }
            return;
        }
        // Reached only for position 0 of the ten-item list, where the free-crop drawable goes into
        // the preview image instead of the ratio container.
        holder.previewImage.setImageResource(this.ratioIcons[position]);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Clicks are registered only on previewImage, so a tap must land on that view to change the
     * selection.
     */
    class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconImage;
        public ImageView previewImage;
        public LinearLayout ratioContainer;
        public TextView ratioText;

        public RatioViewHolder(View itemView) {
            super(itemView);
            this.previewImage = (ImageView) itemView.findViewById(R.id.aspect_ratio_preview);
            this.iconImage = (ImageView) itemView.findViewById(R.id.img_icon);
            this.ratioText = (TextView) itemView.findViewById(R.id.txt_ratio);
            this.ratioContainer = (LinearLayout) itemView.findViewById(R.id.lnr_data);
            this.previewImage.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Ignores taps while the holder has no adapter position, such as during a layout
            // change, and taps on the row already selected; for example, tapping position 2 of the
            // full list picks ratios.get(2), the 4:3 entry, and the dialog then applies
            // setCustomRatio(4, 3).
            if (getAdapterPosition() != RecyclerView.NO_POSITION && AspectRatioPreviewAdapter.this.selectedPosition != getAdapterPosition()) {
                AspectRatioPreviewAdapter.this.setSelectedPosition(getAdapterPosition());
                AspectRatioPreviewAdapter.this.selectedRatio = AspectRatioPreviewAdapter.this.ratios.get(getAdapterPosition());
                AspectRatioPreviewAdapter.this.selectedPosition = getAdapterPosition();
                if (AspectRatioPreviewAdapter.this.listener != null) {
                    AspectRatioPreviewAdapter.this.listener.onNewSelected(AspectRatioPreviewAdapter.this.selectedRatio);
                }
                // Rebinds every row so the old row loses and the new row gains the selected
                // background.
                AspectRatioPreviewAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
