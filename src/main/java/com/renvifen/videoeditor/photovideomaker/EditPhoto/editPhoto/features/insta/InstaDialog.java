/*
 * Runs a full-screen dialog that places a photo inside a resizable frame and then exports the
 * framed result. The user can change the frame's aspect ratio, its background (blur image, color
 * or gradient), the border color around the photo and the padding. The caller supplies the photo,
 * the blur bitmap and the save listener through the setters before the view is created, since
 * onCreateView reads the bitmaps only once. Three bottom buttons swap which single option panel is
 * visible. Saving snapshots the frame through its drawing cache, filters it on an AsyncTask,
 * passes the result to InstaSaveListener and dismisses.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.adapter.AspectRatioPreviewAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.BrushColorListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw.ColorAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;
import com.renvifen.videoeditor.photovideomaker.R;
import app.geometry.AspectRatio;

public class InstaDialog extends DialogFragment implements AspectRatioPreviewAdapter.OnNewSelectedListener,
        InstaAdapter.OnItemSelectedListener,
        BrushColorListener {
    public RecyclerView ratioList;
    public Bitmap originalBitmap;
    public ConstraintLayout ratioLayout;
    /**
     * The frame that is resized, padded, given a background and snapshotted on save.
     */
    public FrameLayout wrapInstagram;
    public ImageView blurView;
    /**
     * Owned by this dialog once set. onDestroyView recycles it unless the activity is changing
     * configuration.
     */
    public Bitmap blurBitmap;
    public RecyclerView backgroundList;
    public LinearLayout paddingLayout;
    public TextView ratioButton;
    public TextView backgroundButton;
    public TextView borderButton;
    public ImageView instagramPhoto;
    public InstaSaveListener saveListener;
    public RelativeLayout loadingView;

    /**
     * Receives the filtered snapshot on the main thread. It must be set before the save button is
     * tapped, since onPostExecute calls it without a null check.
     */
    public interface InstaSaveListener {
        void onSaved(Bitmap background);
    }

    @Override
    public void onNewSelected(AspectRatio aspectRatio) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Read at selection time, after ratioLayout has been laid out. The frame must fit within
        // both this height and the screen width.
        int height = ratioLayout.getHeight();
        int[] size2 = new int[2];
        // Taller-than-wide ratios start from the full layout height and shrink to the screen width
        // if too wide. All other ratios, including square ones, start from the full screen width
        // and shrink to the layout height if too tall. For example, with a 1080-pixel-wide screen
        // and a 1200-pixel layout, an aspectRatio() of 0.5 gives 600x1200 and a value of 2 gives
        // 1080x540.
        if (aspectRatio.height > aspectRatio.width) {
            size2[1] = height;
            size2[0] = (int) (aspectRatio.aspectRatio() * height);
            if (size2[0] >= size.x) {
                size2[0] = size.x;
                size2[1] = (int) (size2[0] / aspectRatio.aspectRatio());
            }
        } else {
            size2[0] = size.x;
            size2[1] = (int) (size2[0] / aspectRatio.aspectRatio());
            if (size2[1] > height) {
                size2[1] = height;
                size2[0] = (int) (aspectRatio.aspectRatio() * size2[1]);
            }
        }

        // New LayoutParams carry no constraints, so the four connections below must be reapplied
        // after every size change.
        wrapInstagram.setLayoutParams(new ConstraintLayout.LayoutParams(size2[0], size2[1]));
        // Center the frame inside the ratio layout
        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        // All four sides are connected with a margin of 0.
        set.connect(wrapInstagram.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insta_layout, container, false);
        AspectRatioPreviewAdapter adapter = new AspectRatioPreviewAdapter(true);
        adapter.setOnNewSelectedListener(this);
        loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);
        ratioList = (RecyclerView) view.findViewById(R.id.fixed_ratio_list);
        ratioList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(adapter);
        AspectRatio myOwnRatio = new AspectRatio(1, 1);
        backgroundList = (RecyclerView) view.findViewById(R.id.rv_background);
        backgroundList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        backgroundList.setAdapter(new InstaAdapter(getContext(), this));
        // The background list and padding panel start hidden. Each button below shows one panel
        // and hides the other two.
        backgroundList.setVisibility(View.GONE);
        ratioButton = (TextView) view.findViewById(R.id.ratio);
        // These lambdas read paddingLayout when tapped, and by then it has been assigned further
        // down.
        ratioButton.setOnClickListener(v -> {
            ratioList.setVisibility(View.VISIBLE);
            backgroundList.setVisibility(View.GONE);
            paddingLayout.setVisibility(View.GONE);
        });
        backgroundButton = (TextView) view.findViewById(R.id.background);
        backgroundButton.setOnClickListener(v -> {
            ratioList.setVisibility(View.GONE);
            backgroundList.setVisibility(View.VISIBLE);
            paddingLayout.setVisibility(View.GONE);
        });

        paddingLayout = (LinearLayout) view.findViewById(R.id.instagramPadding);
        paddingLayout.setVisibility(View.GONE);
        borderButton = (TextView) view.findViewById(R.id.border);
        borderButton.setOnClickListener(v -> {
            ratioList.setVisibility(View.GONE);
            backgroundList.setVisibility(View.GONE);
            paddingLayout.setVisibility(View.VISIBLE);
        });

        RecyclerView colorList = (RecyclerView) view.findViewById(R.id.rv_colors);
        colorList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setHasFixedSize(true);
        // Passing true prepends the transparent entry. Selecting it removes the photo's border in
        // onColorSelected.
        ColorAdapter colorAdapter = new ColorAdapter(getContext(), this, true);
        colorList.setAdapter(colorAdapter);

        SeekBar paddingSeekBar = (SeekBar) view.findViewById(R.id.paddingInsta);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is applied directly as pixels on all four sides, shrinking the frame's
                // content area by that amount on each side.
                wrapInstagram.setPadding(progress, progress, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        instagramPhoto = (ImageView) view.findViewById(R.id.instagramPhoto);
        // originalBitmap must already be set through setOriginalBitmap, since it is read only
        // here.
        instagramPhoto.setImageBitmap(originalBitmap);
        instagramPhoto.setAdjustViewBounds(true);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ratioLayout = (ConstraintLayout) view.findViewById(R.id.ratioLayout);
        blurView = (ImageView) view.findViewById(R.id.blurView);
        blurView.setImageBitmap(blurBitmap);
        wrapInstagram = (FrameLayout) view.findViewById(R.id.wrapInstagram);
        // The frame starts as a square as wide as the screen, centered by the same four
        // constraints that onNewSelected reapplies.
        wrapInstagram.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        ConstraintSet set = new ConstraintSet();
        set.clone(ratioLayout);
        set.connect(wrapInstagram.getId(), ConstraintSet.TOP, ratioLayout.getId(), ConstraintSet.TOP, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.LEFT, ratioLayout.getId(), ConstraintSet.LEFT, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.BOTTOM, ratioLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.connect(wrapInstagram.getId(), ConstraintSet.RIGHT, ratioLayout.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(ratioLayout);

        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imgSave).setOnClickListener(v -> {
            // The drawing cache is copied with createBitmap so FilterTask owns a separate bitmap
            // it can recycle. The cache itself is released in onPostExecute.
            wrapInstagram.setDrawingCacheEnabled(true);
            new FilterTask().execute(Bitmap.createBitmap(wrapInstagram.getDrawingCache()));
        });
        return view;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    @Override
    public void onItemSelected(InstaAdapter.BackgroundItem item) {
        // Colors go straight to the frame. The Blur entry, matched by its label, only shows
        // blurView and leaves the frame's current background in place. Any other resource replaces
        // the frame background and hides blurView.
        if (item.isColor) {
            wrapInstagram.setBackgroundColor(item.value);
            blurView.setVisibility(View.GONE);
        } else {
            if (item.label.equals("Blur")) {
                blurView.setVisibility(View.VISIBLE);
            } else {
                wrapInstagram.setBackgroundResource(item.value);
                blurView.setVisibility(View.GONE);
            }
        }
        wrapInstagram.invalidate();
    }

    public void setSaveListener(InstaSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onColorSelected(String color) {
        // The color fills the photo view's background, and 3dp of padding lets it show around the
        // image as a border. The transparent entry removes the padding, so no border remains.
        instagramPhoto.setBackgroundColor(Color.parseColor(color));
        if (!color.equals("#00000000")) {
            int padding = SystemUtil.dpToPx(getContext(), 3);
            instagramPhoto.setPadding(padding, padding, padding, padding);
        } else {
            instagramPhoto.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its bitmap fields and listener, across configuration changes.
        // That is why onDestroyView skips recycling in that case.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycles the blur bitmap and drops both bitmap references, except when the view is only
        // being recreated for a configuration change of the retained dialog.
        if (getActivity().isChangingConfigurations()) {
            return;
        }
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
        originalBitmap = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs once the dialog window exists, stretching it to the whole screen over a black
            // background.
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A new task is created per save. onPreExecute and onPostExecute run on the main thread, and
     * doInBackground runs on a worker thread.
     */
    public class FilterTask extends AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap background = FilterUtils.filterBitmap(bitmaps[0]);
            // The snapshot is recycled right after filtering, so this relies on
            // FilterUtils.filterBitmap returning a separate bitmap.
            bitmaps[0].recycle();
            bitmaps[0] = null;
            return background;
        }

        @Override
        public void onPostExecute(Bitmap background) {
            // Touches are re-enabled before the listener runs and the dialog is dismissed.
            showLoading(false);
            saveListener.onSaved(background);
            wrapInstagram.destroyDrawingCache();
            dismiss();
        }
    }

    /**
     * Uses getDialog(), so it must only be called while the dialog is showing.
     */
    public void showLoading(boolean showLoading) {
        if (showLoading) {
            // Block touches while the result is being prepared
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the flag restores the touch input that was blocked while the save ran.
            getDialog().getWindow().clearFlags(
WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

}
