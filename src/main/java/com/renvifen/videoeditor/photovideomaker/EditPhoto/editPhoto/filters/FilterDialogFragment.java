/*
 * Shows a full-screen dialog with a preview of a source bitmap above a list of filter thumbnails.
 * The caller assigns sourceBitmap and filterThumbnails before the view is built. onCreateView then
 * hands the thumbnails and the FilterUtils.FILTERS list to a FilterViewAdapter, which reports each
 * pick back through onFilterSelected. Each pick runs ApplyFilterTask: it blocks touches and shows
 * the loading view, applies the named filter to the source bitmap off the main thread, then shows
 * the result and clears the loading state. The save and close buttons are handed to listener
 * objects that receive this fragment.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters;

import androidx.fragment.app.DialogFragment;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.listener.FilterApplyListener;
import app.filter.listener.FilterCancelListener;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.Arrays;
import java.util.List;

public class FilterDialogFragment extends DialogFragment implements FilterListener {
    public ImageView previewView;
    /**
     * Unfiltered image; every filter is applied to this bitmap rather than to the last filtered
     * result, so filters never stack.
     */
    public Bitmap sourceBitmap;
    /**
     * Must be set before the view is created, since both onCreateView and onDestroy use it.
     */
    public List<Bitmap> filterThumbnails;
    public RecyclerView filterList;
    public RelativeLayout loadingView;
    public OnFilterSavePhoto saveListener;

    public interface OnFilterSavePhoto {
        void onSavePhoto(Bitmap bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the same list object the adapter holds as its bitmaps, so clearing it empties
        // both.
        this.filterThumbnails.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.filter_layout, container, false);
        this.filterList = (RecyclerView) view.findViewById(R.id.rvFilterView);
        // Thumbnails and filter descriptions are matched by position, so both lists must be in the
        // same order.
        FilterViewAdapter myAdapter = new FilterViewAdapter(this.filterThumbnails, this, getContext(), Arrays.asList(FilterUtils.FILTERS));
        this.filterList.setAdapter(myAdapter);
        this.previewView = (ImageView) view.findViewById(R.id.preview);
        this.previewView.setImageBitmap(this.sourceBitmap);
        ImageView imgSave = (ImageView) view.findViewById(R.id.imgSave);
        imgSave.setOnClickListener(new FilterApplyListener(this));
        this.loadingView = (RelativeLayout) view.findViewById(R.id.loadingView);
        // Stays hidden until a filter task starts.
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(new FilterCancelListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation style on the dialog window; the dialog already exists
        // at this point.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance, and the bitmaps in its fields, across configuration changes instead
        // of recreating it.
        setRetainInstance(true);
    }

    @Override
    public void onFilterSelected(String filterName) {
        // Each selection starts its own task, with the filter name as its single parameter, read
        // back as strings[0].
        new ApplyFilterTask().execute(new String[]{filterName});
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    // While loading, the window ignores touches and the loading view is shown.
    public void setLoading(boolean loading) {
        if (loading) {
            // Passing the flag as both value and mask turns it on without touching any other
            // window flag.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    class ApplyFilterTask extends AsyncTask<String, Void, Bitmap> {
        public ApplyFilterTask() {
        }

        @Override
        public void onPreExecute() {
            FilterDialogFragment.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return FilterUtils.applyFilter(FilterDialogFragment.this.sourceBitmap, strings[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // If the fragment was detached while the filter ran, the views are left unchanged.
            if (FilterDialogFragment.this.getActivity() == null) {
                return;
            }
            FilterDialogFragment.this.previewView.setImageBitmap(bitmap);
            FilterDialogFragment.this.setLoading(false);
        }
    }

}
