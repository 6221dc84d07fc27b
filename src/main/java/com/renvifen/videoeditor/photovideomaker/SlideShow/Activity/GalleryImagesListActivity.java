/*
 * Lets the user pick images from one stored folder for a slideshow. onCreate reads the folder JSON
 * from preferences into folderData. GalleryGridAdapter shows the folder's images, and each tap
 * appends the image path to both MyApplication.selectedImagePaths and
 * MyApplication.selectedImageItems. RecyclerImageAdapter shows those picks as a horizontal strip,
 * where a tap removes that entry through removeSelectedImage. Both lists are static and shared, so
 * onResume refreshes both adapters. The Next button checks that 2 to 50 images are picked and then
 * hands control to the static loader, which must be assigned before it is pressed.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import app.utils.ViewUtils;
import app.utils.ActivityCallback;
import app.utils.PrefsHelper;
import app.slideshow.model.ImageFolder;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;

public class GalleryImagesListActivity extends AppCompatActivity {
    /**
     * Set in onCreate, and cleared in onDestroy only while it still refers to this instance.
     */
    public static GalleryImagesListActivity instance;
    /**
     * Static callback that the Next button runs with this activity once the count check passes.
     * Nothing in this class assigns it, so it must be set before Next is tapped.
     */
    public static ActivityCallback loader;
    public ImageFolder folderData;
    public PrefsHelper preferenceHelper;
    public LinearLayout gridLayout;
    public TextView nextButton;

    public RecyclerView recyclerView;
    public RecyclerImageAdapter selectedAdapter;
    public GalleryGridAdapter gridAdapter;
    public ProgressBar progressBar;
    public MyApplication app;
    /**
     * Loading GIF used as the Glide thumbnail for every grid cell while the real image loads. It
     * stays null if building it throws.
     */
    public RequestBuilder<Drawable> gifRequest;
    /**
     * True when the intent extra onActivity is set. The selected strip is then shown from the
     * start, even with nothing picked.
     */
    public boolean openedFromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_images_list);
        preferenceHelper = new PrefsHelper(this);
        instance = this;

        getIntent().getIntExtra("position", 0);
        // The folder arrives through preferences under folderKey, so it must be written there
        // before this activity starts. The raw JSON is also kept in MyApplication.folderJson.
        MyApplication.folderJson = preferenceHelper.preferences.getString(preferenceHelper.folderKey, "");
        // Parse the stored folder JSON and cast it to the (wrapped) target type
        folderData = new Gson().fromJson(MyApplication.folderJson, ImageFolder.class);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(folderData.name);

        // Replaces the title with only the last path segment. For example, a name of
        // /storage/DCIM/Camera shows Camera.
        textView.setText(new File(folderData.name).getName());
        app = MyApplication.instance;
        gridLayout = findViewById(R.id.lnr_gridsub);
        // The selected strip stays hidden until something is picked, the onActivity flag is set,
        // or onResume finds existing selections.
        gridLayout.setVisibility(View.GONE);

        try {
            // Integer.MIN_VALUE is Glide's original-size marker and the disk cache is off, so the
            // GIF is decoded at full size without being stored on disk.
            RequestOptions f131 = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform();

            gifRequest = Glide.with(this)
                    .load(Uri.parse("file:///android_asset/loading_gif.gif")).apply(f131);


        } catch (Exception e) {
            e.printStackTrace();
        }

        openedFromActivity = getIntent().getBooleanExtra("onActivity", false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (openedFromActivity) {
            gridLayout.setVisibility(View.VISIBLE);

        }
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        nextButton = (TextView) findViewById(R.id.iv_next);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new RecyclerImageAdapter();
        recyclerView.setAdapter(selectedAdapter);

        GridView gridView = (GridView) findViewById(R.id.gridFolder);
        gridAdapter = new GalleryGridAdapter();
        gridView.setAdapter(gridAdapter);

        progressBar = findViewById(R.id.ProgressBarsaveData);
        progressBar.setVisibility(View.GONE);

        iv_back.setOnClickListener(v -> onBackPressed());

        nextButton.setOnClickListener(v -> {
            // Progress replaces Next while the check runs. Both failure branches swap them back;
            // on success they stay swapped until onResume restores them.
            progressBar.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            // Example: one picked image shows the at-least-2 toast, 51 shows the max-50 toast, and
            // 2 through 50 pass.
            if (MyApplication.selectedImagePaths.size() < 2) {

                Toast.makeText(GalleryImagesListActivity.this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                return;
            } else if (MyApplication.selectedImagePaths.size() > 50) {
                Toast.makeText(GalleryImagesListActivity.this, "Max 50 Images", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                return;
            }

            // Inside the lambda, this refers to the activity, so the loader receives the
            // GalleryImagesListActivity.
            loader.onActionComplete(this);
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Selections already in the shared static list keep the strip visible when returning to
        // this screen.
        if (MyApplication.selectedImagePaths.size() > 0) {
            gridLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < MyApplication.selectedImagePaths.size(); i++) {
            Log.e("spider-before", MyApplication.selectedImagePaths.get(i));
        }

        // Undoes the progress state that the Next button leaves after a successful hand-off.
        if (progressBar != null && nextButton != null) {
            progressBar.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        }
        // Both lists are static and may have changed while this screen was away, so both adapters
        // rebind.
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (selectedAdapter != null) {
            selectedAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Lists MyApplication.selectedImagePaths in selection order. Its count always equals that list's
     * size.
     */
    public class RecyclerImageAdapter extends RecyclerView.Adapter {

        public RecyclerImageAdapter() {
        }

        /**
         * Each row loads its path with Glide. Tapping the image or the cancel icon removes that
         * index from both selected lists. notifyDataSetChanged then rebinds every row, so each
         * listener's captured position matches the shrunk list again.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ImageViewHolder holder1 = (ImageViewHolder) holder;
            try {
                Log.e("sdhjskdsa", " --- " + (String) MyApplication.selectedImagePaths.get(position));

                Glide.with(getApplicationContext()).load(MyApplication.selectedImagePaths.get(position)).into(holder1.thumbnail);
                holder1.thumbnail.setOnClickListener(view -> {
                    removeImageFrom(GalleryImagesListActivity.this, position);
                    notifyDataSetChanged();
                });
                holder1.cancelButton.setOnClickListener(view -> {
                    removeImageFrom(GalleryImagesListActivity.this, position);
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = ViewUtils.inflate(parent, R.layout.item_image_recycle, parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return MyApplication.selectedImagePaths.size();
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView cancelButton;
            public ImageView thumbnail;

            public ImageViewHolder(View v) {
                super(v);
                this.thumbnail = (ImageView) v.findViewById(R.id.imageview);
                this.cancelButton = (ImageView) v.findViewById(R.id.imgCancel);
            }
        }
    }

    /**
     * Grid of the images in folderData. Count and items come straight from folderData.images, so
     * the grid always reflects that list.
     */
    class GalleryGridAdapter extends BaseAdapter {
        public LayoutInflater inflater = LayoutInflater.from(GalleryImagesListActivity.this);

        public GalleryGridAdapter() {
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            Log.e("ASdsahdkjsah ", ViewUtils.newBuilder(" --> ").append(folderData.images.size()).toString());
            return folderData.images.size();
        }

        @Override
        public Object getItem(int position) {
            return folderData.images.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gallery, parent, false);
                holder = new GridItemHolder();
                holder.stickerView = (ImageView) convertView.findViewById(R.id.item_sticker);
                holder.selectedIndicator = (ImageView) convertView.findViewById(R.id.lv_selected);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            try {
                RequestBuilder<Drawable> request1 = Glide.with(GalleryImagesListActivity.this).load(folderData.images.get(position).imagePath);
                request1.thumbnail(gifRequest);
                request1.into(holder.stickerView);
                if (folderData.images.get(position).imageCount != 0) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIndicator.setVisibility(View.GONE);
                }
                // This check runs after the imageCount one, so it decides the indicator: an image
                // is ticked only while its path is in the selected list. If the same image was
                // tapped twice, removing one copy from the strip keeps it ticked.
                if (MyApplication.selectedImagePaths.contains(folderData.images.get(position).imagePath)) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIndicator.setVisibility(View.GONE);
                }
                GridItemHolder holderRef = holder;
                // Each tap adds another copy even if the image is already picked, so paths can
                // repeat. Both lists get the same path at the same index, which
                // removeSelectedImage relies on when it removes by position.
                convertView.setOnClickListener(v -> {
                    gridLayout.setVisibility(View.VISIBLE);

                    try {
                        folderData.images.get(position).imageCount++;
                        MyApplication.selectedImagePaths.add(folderData.images.get(position).imagePath);
                        MyApplication.selectedImageItems.add(folderData.images.get(position).imagePath);
                        holderRef.selectedIndicator.setVisibility(View.VISIBLE);
                        selectedAdapter.notifyDataSetChanged();
                        // Scrolls the strip to the entry just appended. For example, the third
                        // pick scrolls to index 2.
                        recyclerView.scrollToPosition(MyApplication.selectedImagePaths.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class GridItemHolder {
            public ImageView stickerView;
            public ImageView selectedIndicator;
            public GridItemHolder() {
            }
        }
    }

    /**
     * Removes index position from both parallel lists and refreshes the grid ticks. An index at or
     * past the end is ignored, and the strip hides once nothing remains. The strip's own adapter
     * is refreshed by the caller.
     */
    public final void removeSelectedImage(int position) {
        if (position < MyApplication.selectedImagePaths.size()){
            try {
                for (int count = 0; count < MyApplication.selectedImagePaths.size(); count++) {
                    Log.e("dsadsadsadsa", MyApplication.selectedImagePaths.get(count));
                }
                MyApplication.selectedImagePaths.remove(position);
                // Uses the same index as the line above so the two lists stay aligned.
                MyApplication.selectedImageItems.remove(position);
                gridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (MyApplication.selectedImagePaths.size() <= 0) {
            gridLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The identity check stops this activity from clearing a newer instance that was created
        // before this one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Static pass-throughs to this activity's members. removeImageFrom is what the strip's click
     * listeners call.
     */
    public static void removeImageFrom(GalleryImagesListActivity activity, int position) {
        activity.removeSelectedImage(position);
    }

    public static LinearLayout getGridLayout(GalleryImagesListActivity activity) {
        return activity.gridLayout;
    }

    public static RecyclerImageAdapter getSelectedAdapter(GalleryImagesListActivity activity) {
        return activity.selectedAdapter;
    }

    public static RecyclerView getRecyclerView(GalleryImagesListActivity activity) {
        return activity.recyclerView;
    }

    public static RequestBuilder getGifRequest(
GalleryImagesListActivity activity) {
        return activity.gifRequest;
    }
}
