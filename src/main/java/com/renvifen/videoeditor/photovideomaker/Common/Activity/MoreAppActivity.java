/*
 * Shows other apps in one or two grids. Each cell shows a name and an icon, and a tap opens that
 * entry's path as a URI. onCreate builds one animated loader request that every row shares, sets
 * up the native ad area, and reads an app count from preferences to decide whether the second grid
 * is shown. The grids are filled from static lists on SplashActivity, only while a network is
 * available, and each list is copied before it goes to an AppGridAdapter. The adapter reads the
 * activity's loader and log tag and starts links through the activity's startActivity.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import app.ads.AdManager;
import app.slideshow.model.FileEntry;
import app.ui.listeners.ImageLoadVisibilityListener;
import app.utils.PrefsHelper;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;

public class MoreAppActivity extends AppCompatActivity {
    public PrefsHelper prefs;
    /**
     * Log tag, also read directly by the inner adapter when it logs getCount.
     */
    public String tag = MoreAppActivity.class.getSimpleName();
    public ImageView backButton;
    public LinearLayout secondGridLayout;
    public LinearLayout nativeAdLayout;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * Glide request for the bundled loader GIF. It is built once in onCreate and reused by every
     * row as the thumbnail of its progress image. It stays null if building it threw.
     */
    public RequestBuilder<Drawable> gifLoader;

    /**
     * App count read from preferences in onCreate; a value above 6 makes the second grid visible
     * and filled.
     */
    public int appCount;

    /**
     * Grid adapter over FileEntry values. In each entry, name is the label, extension is the icon
     * URL and path is the link opened on tap.
     */
    public class AppGridAdapter extends ArrayAdapter<FileEntry> {
        public Context context;
        public ArrayList<FileEntry> apps;


        /**
         * The list is kept in apps and is not passed to the ArrayAdapter superclass, so the
         * overridden getCount is what tells the grid how many rows to build.
         */
        public AppGridAdapter(Context context, ArrayList<FileEntry> apps) {
            super(context, R.layout.more_app_item);
            this.context = context;
            this.apps = apps;
        }

        /**
         * Reports the size of apps and logs it at error level on each call.
         */
        @Override
        public int getCount() {
            Log.e(tag, "CustomAdapter ==> getCount" + apps.size());
            return apps.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Holder pattern: a new row is inflated, its three views are looked up once and the
            // holder is stored as the row's tag. A recycled convertView reads the holder back from
            // its tag, so every recycled row must have been created by this method.
            AppViewHolder holder = null;
            View result = convertView;
            if (convertView == null) {
                holder = new AppViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(R.layout.more_app_item, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.tv_name);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.progressIcon = (ImageView) convertView.findViewById(R.id.progress);

                result = convertView;
                convertView.setTag(holder);

            } else {
                holder = (AppViewHolder) convertView.getTag();
                result = convertView;
            }
            // Any exception while binding the text or images is printed and the row is still
            // returned, so one bad entry does not stop the grid from drawing.
            try {
                holder.title.setText(apps.get(position).name);
                // Animated loader shown while the icon is loading
                RequestBuilder progressRequest = Glide.with(result).asDrawable();
                progressRequest.load("");
                // The shared loader request from onCreate becomes the thumbnail of this request,
                // which targets the row's progress image.
                progressRequest.thumbnail(MoreAppActivity.getGifLoader(MoreAppActivity.this));
                progressRequest.into(holder.progressIcon);
                // FileEntry keeps the logo URL in extension.
                RequestBuilder iconRequest = Glide.with(context).load(apps.get(position).extension);
                // The listener is given this adapter and the row's holder, and it is attached to
                // the icon request before that request is started.
                ImageLoadVisibilityListener listener = new ImageLoadVisibilityListener(this, holder);
                iconRequest.listener(listener);
                iconRequest.into(holder.icon);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // The click listener is set on every bind, not only at inflation, so a recycled
                // row captures the position it now shows and opens that entry's path.
                result.setOnClickListener(view -> {
                    try {
                        // The path is parsed as a URI and sent as ACTION_VIEW through the
                        // enclosing activity. If no app can handle it, the exception is caught and
                        // printed and the tap does nothing.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(apps.get(position).path));
                        startActivity(i);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                });
            } catch (Exception exception){
                exception.printStackTrace();
            }


            return result;
        }

        public class AppViewHolder {
            public TextView title;
            public ImageView icon;
            public ImageView progressIcon;
        }
    }


    /**
     * Static accessors that take the activity as an argument; this one returns its log tag and the
     * next returns the shared loader request.
     */
    public static String getTag(MoreAppActivity activity) {
        return activity.tag;
    }

    public static RequestBuilder<Drawable> getGifLoader(MoreAppActivity activity) {
        return activity.gifLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app1);

        AdManager.showNativeAd(this, null, false);
        try {
            // Loads the loader GIF from app assets with no disk cache, Integer.MIN_VALUE for both
            // sides so Glide keeps the original size, and no transformation. If this throws,
            // gifLoader stays null.
            this.gifLoader = Glide.with(this).load(Uri.parse("file:///android_asset/loader.gif")).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.prefs = new PrefsHelper(this);
        this.backButton = (ImageView) findViewById(R.id.image_back);
        this.secondGridLayout = (LinearLayout) findViewById(R.id.layout);
        this.nativeAdLayout = (LinearLayout) findViewById(R.id.nativeAdll);
        this.shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.mShimmerViewContainer);
        // The shimmer runs as a placeholder. It is stopped and hidden, and the ad container is
        // shown and filled, only if AdManager.adReady is already true at this point.
        this.shimmerLayout.startShimmer();
        if (AdManager.adReady) {
            this.shimmerLayout.stopShimmer();
            this.shimmerLayout.setVisibility(View.GONE);
            this.nativeAdLayout.setVisibility(View.VISIBLE);
            AdManager.showNativeAd(this, this.nativeAdLayout, false);
        }
        this.backButton.setOnClickListener(view -> onBackPressed());
        // The count is stored as a string, and a missing key gives "6". A non-numeric value makes
        // parseInt throw NumberFormatException, which is not caught. For example, "8" shows and
        // fills both grids, while "6" hides the second grid and fills only the first.
        this.appCount = Integer.parseInt(this.prefs.preferences.getString(this.prefs.appCountKey, "6"));
        if (this.appCount > 6) {
            this.secondGridLayout.setVisibility(View.VISIBLE);
            populateFirstGrid();
            populateSecondGrid();
            return;
        }
        this.secondGridLayout.setVisibility(View.GONE);
        populateFirstGrid();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void populateFirstGrid() {
        if (AdManager.isNetworkAvailable(this)) {
            // The static list is copied into a new ArrayList holding the same entries. If no
            // network is available, the grid gets no adapter and stays empty.
            ArrayList<FileEntry> fileEntries = SplashActivity.topAppList;
            ArrayList<FileEntry> temp = new ArrayList<>();
            for (int i = 0; i < fileEntries.size(); i++) {
                try {
                    temp.add( fileEntries.get(i));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
            ((GridView) findViewById(R.id.gridview))
                    .setAdapter(new AppGridAdapter(getApplicationContext(), temp));
        }
    }

    public void populateSecondGrid() {
        if (AdManager.isNetworkAvailable(this)) {
            // Same steps as populateFirstGrid, using the extra list and the second grid view.
            ArrayList<FileEntry> fileEntries = SplashActivity.extraAppList;
            ArrayList<FileEntry> temp = new ArrayList<>();
            for (int i = 0; i < fileEntries.size(); i++) {
                try {
                    temp.add( fileEntries.get(i));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
            ((GridView) findViewById(R.id.gridview2))
                    .setAdapter(new AppGridAdapter(getApplicationContext(), temp));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shimmer animation when the screen leaves the foreground.
        this.shimmerLayout.stopShimmer();
    }
}
