/*
 * Shows a full-screen crop dialog for the bitmap passed to setBitmap, with a horizontal strip of
 * aspect ratios and buttons wired to click listeners that receive this fragment. Picking a ratio
 * in the strip calls back onNewSelected, which switches the CropImageView between free-form and
 * fixed-ratio cropping. CropTask builds the cropped bitmap off the main thread while showLoading
 * covers the screen and blocks touches. It then hands the result to cropListener and dismisses the
 * dialog.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.geometry.AspectRatio;
import app.crop.CropFinishClickListener;
import app.crop.CropRotateClickListener;
import app.crop.CropSaveClickListener;
import app.crop.CropSecondActionClickListener;
import app.crop.CropThirdActionClickListener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.adapter.AspectRatioPreviewAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;

/**
 * The fields are public and shared with CropTask and with the click listeners constructed with
 * this fragment in onCreateView.
 */
public class CropDialogFragment extends DialogFragment implements AspectRatioPreviewAdapter.OnNewSelectedListener {
    public Bitmap bitmap;
    public CropImageView cropView;
    public OnCropPhoto cropListener;
    public RelativeLayout loadingView;

    /**
     * Receives the finished crop, called on the main thread from CropTask.onPostExecute.
     */
    public interface OnCropPhoto {
        void onCropped(Bitmap bitmap);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so only the crop itself leaves the UI thread.
     */
    public class CropTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            CropDialogFragment.this.showLoading(true);
        }

        protected Bitmap doInBackground(Void... arg0) {
            return CropDialogFragment.this.cropView.getCroppedBitmap();
        }

        protected void onPostExecute(Bitmap b) {
            CropDialogFragment.this.showLoading(false);
            // cropListener is used without a null check, so setCropListener must be called before
            // a crop completes.
            CropDialogFragment.this.cropListener.onCropped(b);
            CropDialogFragment.this.dismiss();
        }
    }

    /**
     * The adapter passes its selected CropGridSize here; for example a tap on 4:3 calls
     * setCustomRatio(4, 3), while the 10:10 entry restores free mode.
     */
    @Override
    public void onNewSelected(AspectRatio r) {
        // a 10:10 entry stands for the free-form crop
        if (r.width == 10 && r.height == 10) {
            this.cropView.setCropMode(CropImageView.CropMode.FREE);
        } else {
            this.cropView.setCustomRatio(r.width, r.height);
        }
    }

    /**
     * Starts the crop view in FREE mode to match the adapter's initially selected position 0, and
     * keeps the loading overlay hidden until a crop runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.renvifen.videoeditor.photovideomaker.R.layout.crop_layout, container, false);
        AspectRatioPreviewAdapter adapter = new AspectRatioPreviewAdapter();
        adapter.setOnNewSelectedListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.fixed_ratio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        this.cropView = (CropImageView) view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.crop_view);
        this.cropView.setCropMode(CropImageView.CropMode.FREE);
        view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.rotate).setOnClickListener(new CropRotateClickListener(this));
        view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.h_flip).setOnClickListener(new CropSecondActionClickListener(this));
        view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.v_flip).setOnClickListener(new CropThirdActionClickListener(this));
        view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.imgSave).setOnClickListener(new CropSaveClickListener(this));
        this.loadingView = (RelativeLayout) view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.imgClose).setOnClickListener(new CropFinishClickListener(this));
        return view;
    }

    /**
     * Must be called before the view is created, because onViewCreated reads this field to fill
     * the crop view; a later call does not update the view.
     */
    public void setBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }

    /**
     * Runs after onCreateView, so the bitmap is loaded into the crop view once the rest of the
     * layout is wired.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.cropView = (CropImageView) view.findViewById(com.renvifen.videoeditor.photovideomaker.R.id.crop_view);
        this.cropView.setImageBitmap(this.bitmap);
    }

    public void setCropListener(OnCropPhoto cropListener2) {
        this.cropListener = cropListener2;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A retained instance keeps bitmap, cropListener and the other fields across configuration
     * changes instead of losing them with a recreated fragment.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * The dialog window exists by this point, so it can be stretched to fill the screen on a black
     * background; getDialog() is null when the fragment is not shown as a dialog, hence the check.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Toggles the overlay and touch blocking together; getDialog() must be non-null here, which
     * holds while the fragment is showing as a dialog.
     */
    public void showLoading(boolean show) {
        if (show) {
            // block touches on the window while cropping
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        // Clearing the flag lets taps reach the window again before CropTask dismisses the dialog.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.loadingView.setVisibility(View.GONE);
    }
}
