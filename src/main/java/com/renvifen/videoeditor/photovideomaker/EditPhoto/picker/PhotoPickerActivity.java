/*
 * Hosts a photo grid fragment with a horizontal strip of the photos chosen so far. onCreate reads
 * options from the launching intent and adds the grid fragment once under the tag "tag". It binds
 * the strip adapter to the static selectedPhotos list, so whatever changes that list changes what
 * the strip shows. Item checks, strip removals, the next label and the clear button go to
 * photo.picker handler classes that receive this activity or its adapter. openEditorForPhoto reads
 * the file's EXIF rotation and starts the editor.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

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
import photo.picker.ClearSelectionClick;
import photo.picker.PickerCheckListener;
import photo.picker.PickerNoopClick;
import photo.picker.RemoveSelectedClick;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.fragment.PhotoPickerFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Static. Each onCreate replaces it with a fresh list before the adapter is built, so the
     * adapter and this field refer to the same list.
     */
    public static ArrayList<String> selectedPhotos = new ArrayList<>();
    public TextView selectedText;
    public PhotoPickerFragment pickerFragment;
    public RequestManager requestManager;
    /**
     * Static, so it can outlive this activity; onDestroy clears it only while it still points at
     * this activity's view.
     */
    public static ImageView deleteButton;
    public TextView selectedCountText;
    public TextView nextText;
    public LinearLayout selectedLayout;
    public static ImageView cameraButton;
    /**
     * Upper limit handed to the fragment; 9 unless the MAX_COUNT extra says otherwise. A value of
     * 1 or less also hides the selection strip.
     */
    public int maxCount = 9;
    public PhotoSelectedAdapter adapter;
    public RecyclerView selectedRecycler;
    public ImageView doneButton;

    /**
     * When true, openEditorForPhoto does nothing and just returns true.
     */
    public boolean fromMainActivity;
    public  ArrayList<String> originalPhotos = null;


    /**
     * Shows each selected path as a thumbnail, and each row's remove area gets a
     * RemoveSelectedClick carrying the adapter and the row position.
     */
    public class PhotoSelectedAdapter extends RecyclerView.Adapter<PhotoSelectedAdapter.ViewHolder> {
        public final PhotoPickerActivity activity = PhotoPickerActivity.this;
        public ArrayList<String> photos = new ArrayList<>();
        public RequestManager requestManager;

        /**
         * Keeps the caller's list reference rather than a copy, so changes made elsewhere show up
         * once the adapter is notified.
         */
        public PhotoSelectedAdapter(RequestManager requestManager,
                             ArrayList<String> photos) {

            this.photos = photos;
            this.requestManager = requestManager;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            RequestOptions options = new RequestOptions();
            String path = photos.get(i);
            options.dontAnimate().dontTransform().override(800, 800);
            // Defaults set here apply to the shared RequestManager, so they affect every later
            // load made through it, not only this row.
            requestManager.setDefaultRequestOptions(options);
            RequestBuilder<Drawable> request = requestManager.load(path);
            // A tenth-size version is shown first while the full request, capped at 800 by 800,
            // completes.
            request.thumbnail(0.1f);
            request.into(viewHolder.imageView);
            // The position is captured at bind time, so it stays accurate only until the list
            // changes and this row is bound again.
            viewHolder.deleteLayout.setOnClickListener(new RemoveSelectedClick(this, i));
        }

        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_select, viewGroup, false);
            return new ViewHolder(inflate);
        }

        public int getItemCount() {
            return this.photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout deleteLayout;

            public ViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.iv_dir_cover);
                ImageView imageView = (ImageView) view.findViewById(R.id.imgdelete);
                this.deleteLayout = (RelativeLayout) view.findViewById(R.id.lnr_main);
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an extra is missing the defaults are: camera shown, GIFs off, preview on, and
        // MAIN_ACTIVITY false.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        fromMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);

        setShowGif(showGif);
        setContentView(R.layout.picker_activity_photo_picker);

        doneButton = findViewById(R.id.img_done);
        cameraButton = findViewById(R.id.img_camera);
        selectedText = findViewById(R.id.selected);


        // In the edit open mode the done button is hidden. In other modes the done button and the
        // selected label are raised to elevation 25 so they draw above neighbouring views.
        if (MyApplication.openMode.equalsIgnoreCase("edit")) {
            doneButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setElevation(25.0f);
            selectedText.setElevation(25.0f);
        }

        // A new list on each creation, so picks from an earlier instance do not carry into this
        // one.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();

        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        int columnNumber = getIntent().getIntExtra("column", 3);


        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so a second copy is not added.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {

            pickerFragment = PhotoPickerFragment
                    .newInstance(showCamera, showGif, previewEnabled, columnNumber, maxCount, originalPhotos);


            FragmentTransaction hVar = getSupportFragmentManager().beginTransaction();
            hVar.replace(R.id.container, pickerFragment, "tag");
            hVar.commit();
            // Runs the commit immediately instead of later, so the fragment is already added when
            // it is used below.
            getSupportFragmentManager().executePendingTransactions();
        }
        requestManager = Glide.with(this);

        selectedLayout = findViewById(R.id.lnr_selcted);
        deleteButton = findViewById(R.id.img_delete);
        selectedCountText = findViewById(R.id.txt_selected);
        nextText = findViewById(R.id.txt_next);
        selectedRecycler = findViewById(R.id.rv_selected);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(layoutManager);

        adapter = new PhotoSelectedAdapter(requestManager, selectedPhotos);
        selectedRecycler.setAdapter(adapter);

        // Only multi-select, meaning a limit above 1, shows the next label and the selection
        // strip.
        if (maxCount > 1) {
            nextText.setVisibility(View.VISIBLE);
            selectedLayout.setVisibility(View.VISIBLE);
        } else {
            nextText.setVisibility(View.GONE);
            selectedLayout.setVisibility(View.GONE);
        }

        // Check events from the grid go to a PickerCheckListener that receives this activity.
        pickerFragment.getPhotoAdapter().setOnItemCheckListener(new PickerCheckListener(this));

        nextText.setOnClickListener(new PickerNoopClick(this));
        deleteButton.setOnClickListener(new ClearSelectionClick(this));

    }

    /**
     * Works on the passed activity rather than on this. If that activity was not launched with
     * MAIN_ACTIVITY, it notifies observers of the file Uri, turns the EXIF orientation into an
     * angle and launches EditImageActivity. It returns true in every case.
     */
    public boolean openEditorForPhoto(PhotoPickerActivity activity, int position, Photo photo, int rotateImage) {
        if (activity.fromMainActivity != true) {

            String path = photo.getPath();
            Uri photoUri = Uri.fromFile(new File(path));
            String path1 = photo.getPath();

            int angle = 0;
            try {
                // Tells content observers of this file Uri that it changed, before the EXIF data
                // is read.
                activity.getContentResolver().notifyChange(photoUri, null);
                File imageFile = new File(path1);
                ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Example: a file tagged ORIENTATION_ROTATE_90 yields 90. Normal, flipped or
                // transposed tags leave 0.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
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

            Intent intent = new Intent(activity.getApplicationContext(), EditImageActivity.class);
            // Passes a single path as SELECTED_PHOTOS, the angle as rotateImage, and is_arrange
            // set to no.
            intent.putExtra("SELECTED_PHOTOS", photo.getPath());
            intent.putExtra("rotateImage", angle);
            intent.putExtra("is_arrange","no");
            activity.startActivity(intent);

        }
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {


        // For this item id the back dispatcher runs, and super is still called afterwards.
        if (menuItem.getItemId() == 16908332) {
            getOnBackPressedDispatcher().onBackPressed();

        }
        return super.onOptionsItemSelected(menuItem);
    }

    public PhotoPickerActivity getActivity() {
        return this;
    }

    /**
     * Does nothing; the GIF flag reaches the grid only through newInstance.
     */
    public void setShowGif(boolean showGif) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The comparison with this activity's views means that a newer instance, which may have
        // set the static fields before this one is destroyed, keeps its references.
        if (deleteButton != null && deleteButton == findViewById(R.id.img_delete)) {
            deleteButton = null;
        }
        if (cameraButton != null && cameraButton == findViewById(R.id.img_camera)) {
            cameraButton = null;
        }
        super.onDestroy();
    }
}
