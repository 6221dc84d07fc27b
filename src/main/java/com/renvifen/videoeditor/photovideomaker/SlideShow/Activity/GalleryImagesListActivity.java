package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import a.b.a.j_2;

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

import c.g.a.b_2;
import c.g.a.l;
import c.g.a.c.b.r;
import c.g.a.g.f_2;
import c.k.c.b.z;
import c.k.c.p;

import com.shared.view.helpers.ViewUtils;
import com.slideshow.maker.core.common.utils.ActivityCallback;
import com.slideshow.maker.core.common.utils.PrefsHelper;
import app.slideshow.model.ImageFolder;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;

/**
 * Shows the images of one stored folder as a grid. Tapping a cell adds it to the shared static
 * selection in MyApplication, which also appears in a horizontal strip. Next accepts only 2 to 50
 * selected images and then hands off to the static loader.
 */
public class GalleryImagesListActivity extends j_2 {
    /**
     * Set in onCreate, so it refers to the most recently created instance.
     */
    public static GalleryImagesListActivity instance;
    /**
     * Only read here, when Next is tapped, so it must be assigned before then.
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
    public l<Drawable> gifRequest;
    public boolean openedFromActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_images_list);
        preferenceHelper = new PrefsHelper(this);
        instance = this;

        getIntent().getIntExtra("position", 0);
        MyApplication.folderJson = preferenceHelper.preferences.getString(preferenceHelper.folderKey, "");
        // Parse the stored folder JSON and cast it to the (wrapped) target type
        Object parsedFolder = new p().a(MyApplication.folderJson, ImageFolder.class);
        Class<?> wrappedType = z.a.get(ImageFolder.class);
        folderData = (ImageFolder) (wrappedType == null ? ImageFolder.class : wrappedType).cast(parsedFolder);
        TextView textView = findViewById(R.id.tv_title);
        textView.setText(folderData.name);

        // Replaces the full name set just above with its last path segment, e.g.
        // "/storage/DCIM/Camera" shows as "Camera".
        textView.setText(new File(folderData.name).getName());
        app = MyApplication.instance;
        gridLayout = findViewById(R.id.lnr_gridsub);
        // The selection strip stays hidden until something is selected, or until the "onActivity"
        // extra asks for it.
        gridLayout.setVisibility(View.GONE);

        // If building the request fails, gifRequest stays null, and getView still assigns that
        // null to every grid request.
        try {
            f_2 f131 = new f_2()
                    .a(r.b).b(Integer.MIN_VALUE, Integer.MIN_VALUE).b();

            gifRequest = b_2.a(this)
                    .a(Uri.parse("file:///android_asset/loading_gif.gif")).a(f131);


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
            // The progress bar replaces the button first, so each rejection below must restore
            // both. On success they stay swapped until onResume restores them.
            progressBar.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            // Accepted range is 2 to 50 images inclusive.
            if (MyApplication.selectedImages.size() < 2) {

                Toast.makeText(GalleryImagesListActivity.this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                return;
            } else if (MyApplication.selectedImages.size() > 50) {
                Toast.makeText(GalleryImagesListActivity.this, "Max 50 Images", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                return;
            }

            // Inside the lambda, this is the activity, because lambdas do not rebind this.
            loader.start(this);
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // The selection is static and can change while this screen is away, so the strip and both
        // lists are brought up to date here.
        if (MyApplication.selectedImages.size() > 0) {
            gridLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < MyApplication.selectedImages.size(); i++) {
            Log.e("spider-before", MyApplication.selectedImages.get(i));
        }

        if (progressBar != null && nextButton != null) {
            progressBar.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);

        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (selectedAdapter != null) {
            selectedAdapter.a_5.b();
        }


    }


    /**
     * Lists MyApplication.selectedImages in selection order. Its count always equals that list's
     * size.
     */
    public class RecyclerImageAdapter extends RecyclerView.a_2 {

        public RecyclerImageAdapter() {
        }

        @Override
        public void b(RecyclerView.x holder, final int position) {

            ImageViewHolder holder1 = (ImageViewHolder) holder;
            try {
                Log.e("sdhjskdsa", " --- " + (String) MyApplication.selectedImages.get(position));

                b_2.c(getApplicationContext()).a(MyApplication.selectedImages.get(position)).a(holder1.thumbnail);
                holder1.thumbnail.setOnClickListener(view -> {
                    // Tapping either the thumbnail or the cross removes the entry at the position
                    // captured when this holder was bound.
                    removeImageFrom(GalleryImagesListActivity.this, position);
                    n();
                });
                holder1.cancelButton.setOnClickListener(view -> {
                    removeImageFrom(GalleryImagesListActivity.this, position);
                    n();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.x b(ViewGroup parent, int viewType) {
            View itemView = ViewUtils.inflate(parent, R.layout.item_image_recycle, parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public int i() {
            return MyApplication.selectedImages.size();
        }

        class ImageViewHolder extends RecyclerView.x {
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
     * One cell per entry in folderData.images. Each item id is simply its position.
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
            Log.e("ASdsahdkjsah ", ViewUtils.startBuilder(" --> ").append(folderData.images.size()).toString());
            return folderData.images.size();
        }

        @Override
        public Object getItem(int position) {
            return folderData.images.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // Views are recycled. The holder lives in the view tag, so a reused view skips
            // inflation and lookups.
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
                l request1 = b_2.a(GalleryImagesListActivity.this).a(folderData.images.get(position).path);
                request1.H = gifRequest;
                request1.a(holder.stickerView);
                if (folderData.images.get(position).selectedCount != 0) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIndicator.setVisibility(View.GONE);
                }
                // After this check, the indicator is shown exactly when the path appears anywhere
                // in the shared selection.
                if (MyApplication.selectedImages.contains(folderData.images.get(position).path)) {
                    holder.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIndicator.setVisibility(View.GONE);
                }
                GridItemHolder holderRef = holder;
                convertView.setOnClickListener(v -> {
                    gridLayout.setVisibility(View.VISIBLE);

                    try {
                        // Every tap appends again, so the same path can appear several times and
                        // selectedCount counts taps. Both lists get the same append, keeping their
                        // indexes aligned.
                        folderData.images.get(position).selectedCount++;
                        MyApplication.selectedImages.add(folderData.images.get(position).path);
                        MyApplication.selectedPaths.add(folderData.images.get(position).path);
                        holderRef.selectedIndicator.setVisibility(View.VISIBLE);
                        selectedAdapter.a_5.b();
                        recyclerView.i(MyApplication.selectedImages.size());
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
     * Removes one selection entry by index from both lists. Indexes at or past the end are
     * skipped, and a negative index throws inside the try and is only printed. The strip is hidden
     * whenever the selection ends up empty, even if nothing was removed.
     */
    public final void removeSelectedImage(int position) {
        if (position < MyApplication.selectedImages.size()){
            try {
                for (int count = 0; count < MyApplication.selectedImages.size(); count++) {
                    Log.e("dsadsadsadsa", MyApplication.selectedImages.get(count));
                }
                MyApplication.selectedImages.remove(position);
                // Uses the same index as selectedImages, which relies on both lists being kept in
                // the same length and order.
                MyApplication.selectedPaths.remove(position);
                gridAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (MyApplication.selectedImages.size() <= 0) {
            gridLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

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

    public static l getGifRequest(GalleryImagesListActivity activity) {
        return activity.gifRequest;
    }
}
