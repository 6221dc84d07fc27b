/*
 * Runs a picker screen built on PhotoPickerFragmentEdit, together with a horizontal strip of
 * chosen photos. onCreate reads the launch options, records this instance in the static
 * currentActivity, and reuses or adds the fragment under the tag "tag". It binds the strip to the
 * static selectedPhotos list. A back press first closes the fragment's album list if it is
 * showing. openPhotoForEditing reads the EXIF rotation, then either leaves the editor launch to an
 * interstitial ad's listener or starts EditImageActivity directly.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import app.ads.AdManager;
import photo.picker.BackClick;
import photo.picker.EditClearClick;
import photo.picker.EditNoopClick;
import photo.picker.EditPickerCheckListener;
import photo.picker.EditRemoveClick;
import photo.picker.OpenEditorTask;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragmentEdit;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerEditActivity extends AppCompatActivity {
    /**
     * Static. onCreate swaps in a new list before creating the adapter, so the field and the
     * adapter share the same list.
     */
    public static ArrayList<String> selectedPhotos = new ArrayList();
    /**
     * Static reference to an instance of this screen, overwritten by each new one in onCreate.
     */
    public static Activity currentActivity;
    public ImageView done;
    public TextView selected;
    /**
     * Static like deleteButton; onDestroy drops each one only while it still points at this
     * instance's view.
     */
    public static ImageView cameraButton;
    public static ImageView deleteButton;
    public LinearLayout selectedLayout;
    public RequestManager requestManager;
    public PhotoPickerFragmentEdit pickerFragment;
    public TextView selectedCountText;
    public TextView nextText;
    /**
     * Limit passed to the fragment; 9 unless MAX_COUNT overrides it.
     */
    public int maxCount = 9;
    public PhotoSelectedAdapter adapter;
    public RecyclerView selectedRecycler;
    /**
     * When true, openPhotoForEditing returns true without notifying, reading EXIF, showing an ad
     * or opening the editor.
     */
    public boolean fromMainActivity;
    public ArrayList<String> originalPhotos = null;

    /**
     * Same thumbnail strip as the plain picker, but removals go through EditRemoveClick.
     */
    public class PhotoSelectedAdapter extends RecyclerView.Adapter<PhotoSelectedAdapter.ViewHolder> {
        public final PhotoPickerEditActivity activity = PhotoPickerEditActivity.this;
        public ArrayList<String> photos = new ArrayList<>();
        public RequestManager requestManager;

        public PhotoSelectedAdapter(RequestManager requestManager, ArrayList<String> photos) {

            this.photos = photos;
            this.requestManager = requestManager;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            RequestOptions options = new RequestOptions();
            String path = photos.get(i);
            options.dontAnimate().dontTransform().override(800, 800);
            // These defaults are set on the activity's shared RequestManager, so they apply to any
            // later load made through it.
            requestManager.setDefaultRequestOptions(options);
            RequestBuilder<Drawable> request = requestManager.load(path);
            // Loads a tenth-size preview before the full request, which is capped at 800 by 800
            // with no animation or transformation.
            request.thumbnail(0.1f);
            request.into(viewHolder.imageView);
            // The row position is captured now, so it stays right only until the list changes and
            // this row is bound again.
            viewHolder.deleteLayout.setOnClickListener(new EditRemoveClick(this, i));
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_select, viewGroup, false);
            return new ViewHolder(inflate);
        }

        public int getItemCount() {
            return this.photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout deleteLayout;
            public ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.iv_dir_cover);
                ImageView imageView = (ImageView) view.findViewById(R.id.imgdelete);
                this.deleteLayout = (RelativeLayout) view.findViewById(R.id.lnr_main);
            }
        }
    }

    public void onBackPressed() {
        // The order of the two checks matters: the layout's visibility is read only when the
        // static flag says the album list is up. Hiding the list resets the flag and uses up the
        // press instead of leaving the screen.
        if (PhotoPickerFragmentEdit.albumListVisible && PhotoPickerFragmentEdit.albumListLayout.getVisibility() == View.VISIBLE) {
            PhotoPickerFragmentEdit.albumListLayout.setVisibility(View.GONE);
            PhotoPickerFragmentEdit.albumListVisible = false;
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to camera on, GIFs off, preview on and MAIN_ACTIVITY false.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        fromMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);
        setShowGif(showGif);


        setContentView(R.layout.activity_photo_picker_edit);

        currentActivity = this;
        done = findViewById(R.id.img_done);
        cameraButton = findViewById(R.id.img_camera);
        selected = findViewById(R.id.selected);
        
        // The edit open mode hides the done button. Other modes show the done button and lift it
        // and the selected label to elevation 25.
        if (MyApplication.openMode.equalsIgnoreCase("edit")) {
            done.setVisibility(View.GONE);
        }else {
            done.setVisibility(View.VISIBLE);
            done.setElevation(25.0f);
            selected.setElevation(25.0f);


        }

        // A fresh list on each creation, so selections from an earlier instance do not leak in.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        // Grid columns default to 4 here, one more than in the plain picker.
        int columnNumber = getIntent().getIntExtra("column", 4);
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // A fragment restored by the manager after recreation is found by its tag and reused
        // rather than added twice.
        this.pickerFragment = (PhotoPickerFragmentEdit) getSupportFragmentManager().findFragmentByTag("tag");
        if (this.pickerFragment == null) {
            this.pickerFragment = PhotoPickerFragmentEdit.newInstance(showCamera, showGif, previewEnabled, columnNumber, maxCount, this.originalPhotos);
            FragmentTransaction hVar = getSupportFragmentManager().beginTransaction();
            hVar.replace(R.id.container, this.pickerFragment, "tag");
            hVar.commit();
            // Executes the commit now, so the fragment is in place before its adapter is fetched
            // below.
            getSupportFragmentManager().executePendingTransactions();
        }
        this.requestManager = Glide.with(this);
        this.selectedLayout = (LinearLayout) findViewById(R.id.lnr_selcted);
        deleteButton = (ImageView) findViewById(R.id.img_delete);
        this.selectedCountText = (TextView) findViewById(R.id.txt_selected);
        this.nextText = (TextView) findViewById(R.id.txt_next);
        this.selectedRecycler = (RecyclerView) findViewById(R.id.rv_selected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.selectedRecycler.setLayoutManager(layoutManager);
        this.adapter = new PhotoSelectedAdapter(this.requestManager, selectedPhotos);
        this.selectedRecycler.setAdapter(this.adapter);
        // Here only the strip's visibility follows the limit; the next label keeps the visibility
        // set in the layout.
        if (maxCount > 1) {

            selectedLayout.setVisibility(View.VISIBLE);
        } else {

            selectedLayout.setVisibility(View.GONE);
        }
        // Grid check events go to EditPickerCheckListener, and img_back is wired to BackClick;
        // each is given this activity.
        this.pickerFragment.getPhotoAdapter().setOnItemCheckListener(new EditPickerCheckListener(this));
        this.nextText.setOnClickListener(new EditNoopClick(this));
        deleteButton.setOnClickListener(new EditClearClick(this));
        findViewById(R.id.img_back).setOnClickListener(new BackClick(this));
    }

    /**
     * Static, and driven entirely by the passed activity. Unless that activity was launched with
     * MAIN_ACTIVITY, it notifies observers of the file Uri and reads the EXIF rotation into angle.
     * The result is true in every case.
     */
    public static boolean openPhotoForEditing(PhotoPickerEditActivity activity, Photo photo) {
        if (!activity.fromMainActivity) {
            Uri photoUri = Uri.fromFile(new File(photo.getPath()));
            String path1 = photo.getPath();
            // Any orientation not listed below, or a read error, leaves 0.
            int angle = 0;
            try {
                // Observers of the file's Uri are told it changed before the EXIF data is read.
                activity.getContentResolver().notifyChange(photoUri, null);
                ExifInterface exif = new ExifInterface(new File(path1).getAbsolutePath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Example: ORIENTATION_ROTATE_270 yields 270, while a mirrored tag matches no
                // case.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                }
                Log.i("RotateImage", "Exif orientation: " + orientation);
                Log.i("RotateImage", "Rotate value: " + angle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the ad helper reports true, opening the editor is left to an OpenEditorTask,
            // built from the activity, photo and angle, that is set as the interstitial's
            // listener.
            boolean showInterstitial = AdManager.showInterstitial((Context) activity, true);
            if (showInterstitial) {
                AdManager.interstitialAd.setAdListener(new OpenEditorTask(activity, photo, angle));
            } else {
                // With no ad, the editor starts at once with the path as SELECTED_PHOTOS, the
                // angle as rotateImage and is_arrange set to no.
                Intent intent = new Intent(activity.getApplicationContext(), EditImageActivity.class);
                intent.putExtra("SELECTED_PHOTOS", photo.getPath());
                intent.putExtra("rotateImage", angle);
                intent.putExtra("is_arrange","no");
                activity.startActivity(intent);
            }
        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // For this id the back dispatcher runs, then super is still called.
        if (menuItem.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    public PhotoPickerEditActivity getActivity() {
        return this;
    }

    /**
     * Empty body; showGif takes effect only through the fragment's newInstance arguments.
     */
    public void setShowGif(boolean showGif) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The identity checks keep a newer instance's static views intact when this older instance
        // is torn down afterwards.
        if (deleteButton != null && deleteButton == findViewById(R.id.img_delete)) {
            deleteButton = null;
        }
        if (cameraButton != null && cameraButton == findViewById(R.id.img_camera)) {
            cameraButton = null;
        }
        super.onDestroy();
    }
}
