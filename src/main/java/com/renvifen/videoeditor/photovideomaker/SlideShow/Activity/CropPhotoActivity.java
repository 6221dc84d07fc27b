/*
 * Shows a photo, whose file path arrives in the "path" intent extra, in a crop view and lets the
 * user pick a crop shape from a horizontal strip of ratio chips. onCreate decodes the file into
 * the shared bitmap field, fills the ratios list and attaches CropRatioAdapter, which reads ratios
 * and selectedRatio straight from the enclosing activity. Tapping a chip records its position,
 * applies a crop mode or custom ratio to cropImageView and rebinds every chip so only the chosen
 * one is highlighted. Confirming is handed to CropPhotoClickListener with the path, the
 * "selectedPos" value and the "isFromSingle" flag.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.listeners.CropPhotoClickListener;
import app.slideshow.model.Dimension;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class CropPhotoActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public ProgressBar progressBar;
    public ImageView okButton;
    public ArrayList<Dimension> ratios = new ArrayList<>();
    /**
     * Index into ratios of the highlighted chip; it changes only when a chip is tapped.
     */
    public int selectedRatio = 0;
    /**
     * Decoded once in onCreate and handed to the crop view again whenever a fixed ratio is chosen;
     * BitmapFactory.decodeFile returns null when the file cannot be decoded.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        cropImageView = (CropImageView) findViewById(R.id.previewImageView1Crop);
        // Matches selectedRatio's starting value 0, the Fit Image chip, so the crop view and the
        // highlighted chip agree on the first screen.
        cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        progressBar.setVisibility(View.GONE);
        RecyclerView rvCropRatio = findViewById(R.id.rvCropRatio);
        String str = getIntent().getStringExtra("path");
        // Defaults of 0 and false apply when the caller omits these extras; both are only
        // forwarded to the click listener.
        int pos = getIntent().getIntExtra("selectedPos", 0);
        boolean isFrmSingle = getIntent().getBooleanExtra("isFromSingle", false);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(v -> finish());
        okButton = (ImageView) findViewById(R.id.imgTextOk);
        okButton.setOnClickListener(new CropPhotoClickListener(this,str,pos,isFrmSingle));


        BitmapFactory.Options options = new BitmapFactory.Options();
        Log.e("sdsjdskda ", " === " + str);
        // Default options decode the full-size image with no sampling, so a large photo yields a
        // large bitmap held for the activity's lifetime.
        bitmap = BitmapFactory.decodeFile(new File(str).getAbsolutePath(), options);
        cropImageView.setImageBitmap(bitmap);

        // The VERTICAL passed here is overridden on the next line, so the strip scrolls
        // horizontally.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager.scrollToPosition(0);
        rvCropRatio.setLayoutManager(mLayoutManager);
        rvCropRatio.setHasFixedSize(true);

        // Entries 0 and 1 are "Fit Image" and "Free", entry 2 is "Square"; the rest are fixed ratios
        ratios.add(new Dimension(0, 0, 0));
        // Each entry's width and height drive both the label and the crop call. Entry 3 (9, 16)
        // shows "9:16" and passes 9 and 16 to setCustomRatio. Reordering the list shifts every position check
        // in the adapter.
        ratios.add(new Dimension(0, 0, 0));
        ratios.add(new Dimension(1, 1, 1));
        ratios.add(new Dimension(2, 9, 16));
        ratios.add(new Dimension(3, 16, 9));

        ratios.add(new Dimension(4, 4, 3));
        ratios.add(new Dimension(5, 3, 4));
        ratios.add(new Dimension(6, 3, 2));
        ratios.add(new Dimension(7, 2, 3));

        // The adapter reads ratios live through the outer instance, so the list must be complete
        // before this line; nothing adds to it afterwards.
        rvCropRatio.setAdapter(new CropRatioAdapter());
    }

    /**
     * Inner adapter with a single view type that shares ratios, selectedRatio, cropImageView and
     * bitmap with the activity.
     */
    public class CropRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final Dimension dimension = ratios.get(position);
            final RatioViewHolder holder1 = (RatioViewHolder) holder;
            // Both branches set colour and background on every bind, because a recycled holder may
            // still carry the selected look from another position.
            if (position == selectedRatio) {
                holder1.ratioText.setTextColor(getResources().getColor(R.color.white));
                holder1.ratioText.setBackground(getResources().getDrawable(R.drawable.bg_ratio_select));
            } else {
                holder1.ratioText.setTextColor(getResources().getColor(R.color.black));
                holder1.ratioText.setBackground(getResources().getDrawable(R.drawable.bg_ratio));
            }
            if (position == 0) {
                holder1.ratioText.setText("Fit Image");
            } else if (position == 1) {
                holder1.ratioText.setText("Free");
            } else if (position == 2) {
                holder1.ratioText.setText("Square");
            } else {
                holder1.ratioText.setText(dimension.width + ":" + dimension.height);
            }

            // The listener captures this bind's position and dimension, so it is replaced each
            // time the holder is rebound.
            holder.itemView.setOnClickListener(view -> {
                selectedRatio = position;
                // Positions 0 and 1 set a mode and never use their zero width and height. Only
                // positions 2 and up reach setCustomRatio, and Square passes 1 and 1.

                if (position == 0) {
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                } else if (position == 1) {
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                } else {
                    cropImageView.setCustomRatio(dimension.width, dimension.height);
                    // The bitmap is passed to the crop view again after each custom ratio; the two
                    // mode branches skip this step.
                    cropImageView.setImageBitmap(bitmap);
                }
                // A full refresh is needed because both the old and the new selected chip change
                // appearance; with nine entries the cost is small.
                notifyDataSetChanged();
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop, parent, false);
            return new CropRatioAdapter.RatioViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return ratios.size();
        }

        class RatioViewHolder extends RecyclerView.ViewHolder {
            public TextView ratioText;

            public RatioViewHolder(View itemView) {
                super(itemView);
                ratioText = itemView.findViewById(R.id.txtRatio);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress bar and shows the OK button whenever the activity returns to the
        // foreground, so coming back to this screen never leaves the OK button hidden or the
        // spinner showing.
        if (progressBar != null && okButton != null) {
            progressBar.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
        }
    }
}
