/*
 * Full-screen dialog where the user picks a blur, pixelation or shader pattern, and MosaicView
 * combines the source photo with a prepared background bitmap. Before showing it, the host
 * supplies the photo through setSourceBitmap and a MosaicDialogListener. onCreateView builds the
 * blurred background and the pattern list, and each tap in MosaicAdapter calls back into
 * onMosaicItemSelected, which may replace filteredBitmap. ApplyMosaicTask then merges both bitmaps
 * off the main thread, hands the result to the listener and dismisses the dialog. onDestroy
 * recycles sourceBitmap and filteredBitmap.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterUtils;
import com.renvifen.videoeditor.photovideomaker.R;

import app.mosaic.MosaicSaveClickListener;
import app.mosaic.MosaicFinishClickListener;
import app.mosaic.MosaicBrushSizeChangeListener;
import app.mosaic.MosaicUndoClickListener;
import app.mosaic.MosaicRedoClickListener;

public class
MosaicDialog extends DialogFragment
        implements MosaicAdapter.OnMosaicItemSelectedListener{

    /**
     * Receives the final bitmap from ApplyMosaicTask.onPostExecute, so it must be set before that
     * task runs.
     */
    public MosaicDialogListener listener;

    public RelativeLayout loadingView;
    public ImageView backgroundView;
    public SeekBar eraseSizeBar;
    public SeekBar mosaicSizeBar;
    public MosaicView mosaicView;

    /**
     * Once set, this bitmap belongs to the dialog: onDestroy recycles it, so the caller must not
     * draw it afterwards.
     */
    public Bitmap sourceBitmap;
    public RecyclerView recyclerView;
    /**
     * Background layer that MosaicView mixes with sourceBitmap. It is replaced on each BLUR or
     * MOSAIC pick and recycled in onDestroy.
     */
    public Bitmap filteredBitmap;

    public void setListener(MosaicDialogListener listener) {
        this.listener = listener;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the bitmaps and listener set by the host across activity
        // recreation. onCreateView then reuses filteredBitmap instead of blurring again.
        setRetainInstance(true);
    }


    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view rather than as a
        // dialog. Otherwise the window is stretched to full screen over a black backdrop.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sourceBitmap.recycle();
        sourceBitmap = null;
        filteredBitmap.recycle();
        filteredBitmap = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mosaic_layout, container, false);
        mosaicView = view.findViewById(R.id.mosaicView);
        mosaicView.setImageBitmap(sourceBitmap);
        // Starts on BLUR, which matches MosaicAdapter's initial selectedIndex of 0 and the blurred
        // background built below.
        mosaicView.setMosaicItem(new MosaicAdapter.MosaicItem(R.drawable.blue_mosoic, 0,
                MosaicAdapter.MosaicType.BLUR));

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setVisibility(View.GONE);

        backgroundView = view.findViewById(R.id.backgroundView);
        // Blurs only when no bitmap is kept from a retained instance, an earlier pick or
        // setFilteredBitmap.
        if (filteredBitmap == null) filteredBitmap = FilterUtils.blurBitmap(sourceBitmap);
        backgroundView.setImageBitmap(filteredBitmap);

        eraseSizeBar = view.findViewById(R.id.eraseSize);
        // This bar is hidden on this screen; only the mosaic size bar is used.
        eraseSizeBar.setVisibility(View.GONE);

        mosaicSizeBar = view.findViewById(R.id.mosaicSize);

        recyclerView = view.findViewById(R.id.rvMosaic);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new MosaicAdapter(getContext(), this));

        // Each click handler is handed this dialog to act on.
        view.findViewById(R.id.imgSave).setOnClickListener(new MosaicSaveClickListener(this));
        view.findViewById(R.id.imgClose).setOnClickListener(new MosaicFinishClickListener(this));
        mosaicSizeBar.setOnSeekBarChangeListener(new MosaicBrushSizeChangeListener(this));
        view.findViewById(R.id.undo).setOnClickListener(new MosaicUndoClickListener(this));
        view.findViewById(R.id.redo).setOnClickListener(new MosaicRedoClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {}

    /**
     * onPreExecute and onPostExecute run on the main thread, and only getMosaicBitmap runs in the
     * background, reading both bitmap fields. setLoading(true) blocks touches first, so no new
     * pick can swap filteredBitmap while the merge runs.
     */
    public class ApplyMosaicTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {

            return mosaicView.getMosaicBitmap(sourceBitmap, filteredBitmap);

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {

            setLoading(false);
            // The result is delivered before dismiss, so the host holds it before the dialog is
            // torn down.
            listener.onMosaicApplied(bitmap);
            dismiss();
        }
    }

    public interface MosaicDialogListener {
        void onMosaicApplied(Bitmap resultBitmap);
    }

    @Override
    public void onMosaicItemSelected(MosaicAdapter.MosaicItem item) {
        // SHADER items skip both branches: the background stays as it is and only MosaicView
        // receives the item.
        if (item.type == MosaicAdapter.MosaicType.BLUR) {
            filteredBitmap = FilterUtils.blurBitmap(sourceBitmap);
            backgroundView.setImageBitmap(filteredBitmap);
        } else if (item.type == MosaicAdapter.MosaicType.MOSAIC) {

            // Edge length of each square cell, in source pixels.
            int mosaicSize = 50;
            Bitmap sourceBitmap = this.sourceBitmap;
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            Bitmap mosaicGenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mosaicGenBitmap);
            // The cell counts round up, so a partial strip at an edge still gets a cell. For
            // example, width 120 and height 75 give maxX 3 and maxY 2; after clamping, the last
            // column spans 100 to 120 and the last row 50 to 75.
            int maxX = (int) Math.ceil(width / (float) mosaicSize);
            int maxY = (int) Math.ceil(height / (float) mosaicSize);

            int left, top, right, bottom;
            int color;

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Fill each cell with the colour of its top-left source pixel
            for (int x = 0; x < maxX; ++x) {
                for (int y = 0; y < maxY; ++y) {
                    left = x * mosaicSize;
                    top = y * mosaicSize;
                    right = left + mosaicSize;
                    if (right > width) right = width;
                    bottom = top + mosaicSize;
                    if (bottom > height) bottom = height;
                    // left and top always fall inside the bitmap, because x < maxX keeps x*50
                    // below width, and likewise for y and height.
                    color = sourceBitmap.getPixel(left, top);
                    Rect rect = new Rect(left, top, right, bottom);
                    paint.setColor(color);
                    canvas.drawRect(rect, paint);
                }
            }
            canvas.save();
            this.filteredBitmap = mosaicGenBitmap;
            backgroundView.setImageBitmap(this.filteredBitmap);

        }

        // Runs for every type, so MosaicView always holds the currently chosen pattern.
        mosaicView.setMosaicItem(item);
    }

    /**
     * Lets a caller supply a background to reuse. onCreateView keeps a non-null value rather than
     * blurring sourceBitmap again.
     */
    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
    }

    public void setLoading(boolean isLoading) {
        // FLAG_NOT_TOUCHABLE makes the dialog window ignore touches while the merge runs, so no
        // pick, save or undo can start. Clearing the flag restores input.
        if (isLoading) {
            getDialog().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);

        } else {
            getDialog().getWindow().clearFlags(
WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }
}
