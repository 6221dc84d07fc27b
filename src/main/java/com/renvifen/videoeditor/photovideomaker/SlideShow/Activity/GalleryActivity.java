/*
 * Lets the user pick images from device folders for a slideshow and hands the selection on. On
 * first use, when the static MyApplication.folderList is empty, a CursorLoader queries MediaStore
 * images newest first, and onLoadFinished groups them by parent directory into ImageFolder
 * entries. FolderAdapter shows these folders with native ad slots mixed in; tapping a folder
 * stores it as JSON and opens GalleryImagesListActivity. The picks live in the static
 * MyApplication.selectedImagePaths and selectedImageItems lists, which SelectedAdapter shows and
 * lets the user remove. The next button checks for 2 to 50 images and calls finishSelection, which
 * either opens ArrangePhotosActivity or copies the picks into a .SelectedImage directory and
 * returns RESULT_OK.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.slideshow.listeners.GalleryNoopTask;
import app.slideshow.model.ImageData;
import app.slideshow.model.ImageFolder;
import app.utils.ActivityCallback;
import app.utils.CropDirUtils;
import app.utils.PrefsHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, ActivityCallback {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that activity, so
     * destroying an older instance cannot clear a newer one.
     */
    public static GalleryActivity instance;
    public String tag = GalleryActivity.class.getSimpleName();
    /**
     * Read from the "onActivity" extra. When true, finishSelection copies files and returns a
     * result instead of opening ArrangePhotosActivity, and the back button keeps the current
     * selection.
     */
    public boolean fromActivity;
    public ProgressBar progressBar;
    public RecyclerView folderRecyclerView;
    public FolderAdapter folderAdapter;
    public LinearLayout gridSubLayout;
    public SelectedAdapter selectedAdapter;
    public MyApplication app;
    public TextView nextButton;
    public PrefsHelper preferenceHelper;

    /**
     * Static accessors like this one and the next two let the inner adapters reach the activity's
     * state and actions through an explicit activity argument.
     */
    public static String getTag(GalleryActivity activity) {
        return activity.tag;
    }

    public static void removeImageAt(GalleryActivity activity, int position) {
        activity.removeSelectedImage(position);
    }

    /**
     * Streams the source into the target in 1024-byte chunks until read returns -1 at end of
     * stream, creating or overwriting the target. Both streams are closed in finally blocks, so a
     * failed write still releases them, and the IOException goes to the caller, which catches it.
     */
    public static void copyFile(File sampleFile, File file) throws IOException {
        FileInputStream inStream = null;

            // Opened outside the try blocks, so if the source cannot be opened there is nothing to
            // close and the exception propagates at once.
            inStream = new FileInputStream(sampleFile);
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];

                    int length;
                    while ((length = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, length);
                    }

            } finally {
                if (outStream != null)
                    outStream.close();
            }
        } finally {
            if (inStream != null)
                inStream.close();

        }
    }

    public static boolean isFromActivity(GalleryActivity activity) {
        return activity.fromActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        this.preferenceHelper = new PrefsHelper(this);
        instance = this;
        app = MyApplication.instance;


        // The strip of selected thumbnails starts hidden. It is shown here when fromActivity is
        // set, in onResume when a selection exists, and in finishSelection.
        gridSubLayout = (LinearLayout) findViewById(R.id.lnr_gridsub);
        gridSubLayout.setVisibility(View.GONE);


        // Must be read before the next button is wired, because finishSelection and onBackPressed
        // branch on it.
        fromActivity = getIntent().getBooleanExtra("onActivity", false);

        RecyclerView selectedListView = (RecyclerView) findViewById(R.id.recyclerView);
        if (fromActivity) {
            gridSubLayout.setVisibility(View.VISIBLE);
        }
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        nextButton = (TextView) findViewById(R.id.iv_next);
        // The selected strip scrolls horizontally and is backed directly by the static path list
        // through SelectedAdapter.
        selectedListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        selectedAdapter = new SelectedAdapter();

        selectedListView.setAdapter(selectedAdapter);
        folderRecyclerView = (RecyclerView) findViewById(R.id.gridFolder);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        progressBar = findViewById(R.id.ProgressBarsaveData);
        progressBar.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> onBackPressed());

            // The button is hidden and the progress bar shown before validation, so it cannot be
            // tapped again while a selection is being finished. For example, 1 pick shows "Please
            // Add at least 2 Images", 51 shows "Max 50 Images", and 2 to 50 call finishSelection
            // and return without restoring the button; onResume restores it later.
            nextButton.setOnClickListener(view -> {
                progressBar.setVisibility(View.VISIBLE);
                (GalleryActivity.this.nextButton).setVisibility(View.GONE);
                String msg = "";
                if (MyApplication.selectedImagePaths.size() < 2) {
                    msg = "Please Add at least 2 Images";
                } else if (MyApplication.selectedImagePaths.size() <= 50) {
                    (GalleryActivity.this).finishSelection();
                    return;
                } else {
                    msg = "Max 50 Images";
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                (GalleryActivity.this.nextButton).setVisibility(View.VISIBLE);

            });


            // A folder list already built by an earlier load is reused as is, so the MediaStore
            // query runs only while the static list is empty.
            if (MyApplication.folderList.size() > 0) {
                folderAdapter = new FolderAdapter(MyApplication.folderList);
                folderRecyclerView.setAdapter(folderAdapter);
            } else {
                getLoaderManager().initLoader(0, null, this);
            }

    }

    /**
     * Selections can change in GalleryImagesListActivity while this screen is hidden, so both
     * adapters are refreshed here. The progress bar and next button are also reset for when the
     * user comes back after finishSelection opened the next screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.selectedImagePaths.size() > 0) {
            gridSubLayout.setVisibility(View.VISIBLE);
        }

        for (int j = 0; j < MyApplication.selectedImagePaths.size(); j++) {
            Log.e("spider-before", MyApplication.selectedImagePaths.get(j));
        }

        if (this.progressBar != null && this.nextButton != null) {
            this.progressBar.setVisibility(View.GONE);
            this.nextButton.setVisibility(View.VISIBLE);
        }

        if (this.folderAdapter != null) {
            this.folderAdapter.notifyDataSetChanged();
        }
        if (this.selectedAdapter != null) {
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Replaces the shared static list on every load, so the list and any adapter built on it
        // are discarded and rebuilt from the fresh cursor.
        MyApplication.folderList = new ArrayList<>();
        Boolean file_exist = false;

        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToPosition(-1);
        // For each row, a linear search looks for a folder whose name equals the image's absolute
        // parent path. When the loop stops, index points at the match, or past the end with
        // file_exist false. For example, rows /a/1.jpg, /b/2.jpg, /a/3.jpg give folders /a with
        // [1, 3] and /b with [2].
        while (cursor.moveToNext()) {
            try {
                String str = cursor.getString(idx);
                File getFolder = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                File folder = getFolder.getParentFile();
                Log.e("SAdnsajdsha", " --- folder path " + folder.getAbsolutePath());
                int index = 0;
                while (true) {
                    if (index < MyApplication.folderList.size()) {
                        if (MyApplication.folderList.get(index).name.equals(folder.getAbsolutePath())) {
                            file_exist = true;
                            break;
                        } else {
                            index++;
                            file_exist = false;
                        }
                    } else {
                        break;
                    }
                }

                ArrayList<ImageData> arrayList1;
                arrayList1 = new ArrayList<>();
                // The folder's image list is replaced by a new list holding the old entries plus
                // the new image, so images within a folder keep the cursor's newest-first order.
                if (file_exist) {
                    ImageData imageData = new ImageData();
                    imageData.imagePath = str;
                    imageData.position = 0;
                    arrayList1.addAll(MyApplication.folderList.get(index).images);
                    arrayList1.add(imageData);
                    MyApplication.folderList.get(index).images = arrayList1;
                } else {
                    ImageData imageData = new ImageData();
                    imageData.imagePath = str;
                    imageData.position = 0;
                    arrayList1.add(imageData);

                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.name = folder.getAbsolutePath();
                    imageFolder.images = arrayList1;
                    // The path value "data" marks a real folder. FolderAdapter treats only "ad" as
                    // an ad placeholder.
                    imageFolder.path = "data";
                    MyApplication.folderList.add(imageFolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new adapter is built because the FolderAdapter constructor is where the list with ad
        // slots mixed in is assembled.
        folderAdapter = new FolderAdapter(MyApplication.folderList);
        folderRecyclerView.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Called from the next button and from onActionComplete. Without fromActivity it opens
     * ArrangePhotosActivity after 50 ms and finishes GalleryImagesListActivity if one is alive,
     * while this activity stays open. With fromActivity it posts the file work and finishes with a
     * result.
     */
    public final void finishSelection() {

        if (!fromActivity) {
            new Handler().postDelayed(() -> {
                startActivity(new Intent(getApplicationContext(), ArrangePhotosActivity.class));
                if (GalleryImagesListActivity.instance != null) {
                    GalleryImagesListActivity.instance.finish();
                }
            }, 50);

        } else {

            gridSubLayout.setVisibility(View.VISIBLE);

            // This runnable runs 50 ms later on the calling thread's looper, after setResult and
            // finish below have already run, so the caller gets RESULT_OK before the files are in
            // place.
            new Handler().postDelayed(() -> {
                // Removes from the end so each index stays valid while the list shrinks.
                for (int i = app.getSelectedImages().size() - 1; i >= 0; i--) {
                    app.removeSelectedImage(i);
                }

                File selectedDir = new File(CropDirUtils.baseDir, ".SelectedImage");
                if (!selectedDir.exists()) {
                    selectedDir.mkdirs();
                }
                ArrayList<String> localArrayList = new ArrayList();
                if (app.pendingRefresh) {
                    // Keep the first title image, park the last one as end_title.jpg and drop the rest
                    File[] savedImages = selectedDir.listFiles();
                    // Sorting by name puts the files in numeric order because the names use
                    // two-digit zero padding. For example, with img00 to img04 present, img00 is
                    // kept, img01 to img03 are deleted and img04 becomes end_title.jpg. Reading
                    // savedImages[0] requires the directory to hold at least one file.
                    Arrays.sort(savedImages, (first, second) -> first.getName().compareTo(second.getName()));
                    localArrayList.add(savedImages[0].getAbsolutePath());

                    // Built from the file count rather than taken from the array, so it matches
                    // the last numbered file only while the names run img00 to imgNN without gaps.
                    File lastImage = new File(selectedDir.getAbsolutePath(), String.format("img%02d.jpg", savedImages.length - 1));

                    Log.e("sdhsakjdhsajdsa", " ---- " + lastImage.getAbsolutePath());

                    for (int i = 1; i < savedImages.length - 1; i++) {
                        savedImages[i].delete();
                    }

                    File endTitleFile = new File(selectedDir, String.format("end_title.jpg"));
                    lastImage.renameTo(endTitleFile);

                    Log.e("onClick: spider", "totoal imag :" + MyApplication.selectedImagePaths.size());

                    for (int j = 0; j < MyApplication.selectedImagePaths.size(); j++) {
                        Log.e("spider-before", MyApplication.selectedImagePaths.get(j));
                    }

                    // New picks are numbered from 01 so the kept title image img00 stays first.
                    // For example, 3 picks become img01, img02 and img03.
                    for (int k = 0; k < MyApplication.selectedImagePaths.size(); k++) {
                        File sourceFile = new File(MyApplication.selectedImagePaths.get(k));
                        File targetFile = new File(selectedDir, String.format("img%02d.jpg", k + 1));
                        localArrayList.add(targetFile.getAbsolutePath());
                        try {
                            copyFile(sourceFile, targetFile);
                        } catch (IOException copyError) {
                            copyError.printStackTrace();
                        }
                    }

                    // Move the end title behind the copied images
                    File refreshedDir = new File(CropDirUtils.baseDir, ".SelectedImage");
                    File[] imagesAfterCopy = refreshedDir.listFiles();
                    Arrays.sort(imagesAfterCopy, (first, second) -> first.getName().compareTo(second.getName()));
                    File endTitleImage = new File(refreshedDir, String.format("end_title.jpg"));
                    // After copying, the directory holds img00, the N copies and end_title.jpg, so
                    // length - 1 equals N + 1. With 3 picks there are 5 files, so the end title
                    // becomes img04 and localArrayList ends as img00, img01 to img03, img04.
                    File movedEndTitle = new File(refreshedDir, String.format("img%02d.jpg", imagesAfterCopy.length - 1));
                    localArrayList.add(movedEndTitle.getAbsolutePath());
                    endTitleImage.renameTo(movedEndTitle);

                    // The app's selection is cleared and rebuilt from localArrayList, so it lists
                    // the directory's files in the same order as the names.
                    app.getSelectedImages().clear();
                    app.getSelectedImageStates().clear();

                    for (int t = 0; t < localArrayList.size(); t++) {
                        Log.e("dadshjkahdjas", " =-==> " + localArrayList.get(t));
                        ImageData imageData = new ImageData();
                        imageData.imagePath = localArrayList.get(t);
                        app.addSelectedImage(imageData);
                    }


                    // When a filter name is set, every file in the directory is decoded, filtered
                    // through its own GPUImage instance and overwritten as a JPEG at quality 100.
                    if (!MyApplication.filterName.equalsIgnoreCase("")) {
                        {
                            File[] files = refreshedDir.listFiles();
                            for(int i=0; i<files.length;i++){
                                try
                                {
                                    // A new GPUImage for each file means each posted save reads
                                    // its bitmap from its own helper, not one that a later
                                    // iteration has already replaced.
                                    final GPUImage gpuFilterHelper = new GPUImage(this);
                                    gpuFilterHelper.deleteImage();
                                    FileInputStream imageStream = new FileInputStream(files[i]);
                                    try {
                                        gpuFilterHelper.setImage(BitmapFactory.decodeStream(imageStream));
                                    } finally {
                                        // Closed in finally, so a decode failure still releases
                                        // the file.
                                        imageStream.close();
                                    }
                                    MyApplication.applyFilter(MyApplication.filterName, gpuFilterHelper);
                                    gpuFilterHelper.requestRender();

                                    // Copied into an effectively final local so the lambda can
                                    // capture the current position.
                                    int index = i;
                                    // This code already runs on the main looper, so runOnUiThread
                                    // runs the save at once instead of queueing it.
                                    runOnUiThread(() -> {
                                        String absolutePath = files[index].getAbsolutePath();
                                        // The listener only logs the saved file's URI; nothing
                                        // else waits on it.
                                        GPUImage.OnPictureSavedListener savedListener = uri -> Log.e("Dsdadadsds", " --- " + uri);
                                        Bitmap bitmap = gpuFilterHelper.getBitmapWithFilterApplied();
                                        try (FileOutputStream filteredOut = new FileOutputStream(absolutePath)) {
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, filteredOut);
                                            savedListener.onPictureSaved(Uri.fromFile(files[index]));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    });

                                } catch (IOException ioException)
                                {
                                    ioException.printStackTrace();
                                }
                            }
                        }
                    }


                } else {
                    // Fresh selection: the directory is emptied and the picks are copied as img00,
                    // img01 and so on. For example, 3 picks give img00 to img02. Each target path
                    // goes into localArrayList for the media scan even if its copy failed.
                    deleteFiles(selectedDir);

                    for (int k = 0; k < MyApplication.selectedImagePaths.size(); k++) {
                        File sourceFile = new File(MyApplication.selectedImagePaths.get(k));
                        File targetFile = new File(selectedDir, String.format("img%02d.jpg", k));
                        localArrayList.add(targetFile.getAbsolutePath());

                        ImageData imageData = new ImageData();
                        imageData.imagePath = targetFile.getAbsolutePath();
                        // The entry is added only after the copy succeeds; a failed copy's partial
                        // file is removed.
                        try {

                            copyFile(sourceFile, targetFile);
                            app.addSelectedImage(imageData);
                            Log.e("spideronClick: ", app.getSelectedImages().size() + "");
                        } catch (IOException copyError) {
                            copyError.printStackTrace();
                            targetFile.delete();
                        }
                    }
                }
                // Passes every path written above to the media scanner so the files appear in
                // MediaStore queries.
                scanFiles(localArrayList.toArray(new String[localArrayList.size()]));
            }, 50);


            runOnUiThread(new GalleryNoopTask(this));
            // Returns the launching intent unchanged with RESULT_OK and closes this screen right
            // after posting the delayed work.
            setResult(RESULT_OK, getIntent());
            finish();

        }
    }

    @Override
    public void onActionComplete(Activity activity) {
        finishSelection();
    }

    /**
     * Deletes each entry directly inside the directory and ignores each delete's result. Callers
     * create the directory first, so listFiles returns an array.
     */
    public void deleteFiles(File paramFile) {
        File[] arrayOfFile = paramFile.listFiles();
        int i = arrayOfFile.length;
        for (int j = 0; j < i; j++) {
            arrayOfFile[j].delete();
        }
    }

    public void scanFiles(String[] paramArrayOfString) {
        // A null MIME type array lets the scanner infer types from file extensions. The completion
        // callback does nothing.
        MediaScannerConnection.scanFile(this, paramArrayOfString, null, (path, uri) -> {
        });
    }

    /**
     * The same index is removed from both static lists, so paths and items stay parallel. An index
     * at or beyond the list size is ignored, exceptions during removal are printed and swallowed,
     * and the strip is hidden once no picks remain.
     */
    public final void removeSelectedImage(int index) {
        if (index < MyApplication.selectedImagePaths.size()) {
            try {
                for (int i = 0; i < MyApplication.selectedImagePaths.size(); i++) {
                    Log.e("dsadsadsadsa", MyApplication.selectedImagePaths.get(i));
                }
                MyApplication.selectedImagePaths.remove(index);
                MyApplication.selectedImageItems.remove(index);
                folderAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (MyApplication.selectedImagePaths.size() <= 0) {
            gridSubLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (!fromActivity) {
            MyApplication.selectedImagePaths.clear();
            MyApplication.selectedImageItems.clear();
            app.getSelectedImages().clear();
            app.getSelectedImageStates().clear();
        }
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds its own item list from the folders, with "ad" placeholder entries mixed in. The
     * constructor shuffles AdManager.nativeAds, so the ad order changes each time an adapter is
     * created.
     */
    class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ImageFolder> items = new ArrayList<>();

        public FolderAdapter(ArrayList<ImageFolder> arrayList) {
            Collections.shuffle(AdManager.nativeAds);

            LayoutInflater from = LayoutInflater.from(GalleryActivity.this.getApplicationContext());
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
            Log.e(getTag(GalleryActivity.this), "GridAdapter ==> size : " + arrayList.size());

            ArrayList arrayList2 = new ArrayList();


            // Insert an ad placeholder every adInterval folders, or one at the end for short lists
            if (arrayList.size() > MyApplication.adInterval) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList2.size() != 0 && i % MyApplication.adInterval == 0) {
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.path = "ad";
                        arrayList2.add(imageFolder);
                    }
                    arrayList2.add(arrayList.get(i));
                }
            } else {
                arrayList2.addAll(arrayList);
                ImageFolder imageFolder2 = new ImageFolder();
                imageFolder2.path = "ad";
                arrayList2.add(imageFolder2);
            }


            this.items.clear();
            this.items.addAll(arrayList2);
        }

        @Override
        public int getItemViewType(int i) {

            Log.e(getTag(GalleryActivity.this), "getItemViewType ==> " + items.get(i).path);

            return items.get(i).path.equalsIgnoreCase("ad") ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            Log.e(getTag(GalleryActivity.this), "getItemCount ==> " + items.size());

            return items.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            Log.e(getTag(GalleryActivity.this), "getItemViewType ==> " + items.get(i).getPath());

            if (!(items.get(i).getPath()).equalsIgnoreCase("ad")) {


                    FolderViewHolder viewHolder = (FolderViewHolder) holder;
                    Glide.with(GalleryActivity.this.getApplicationContext())
                            .load(items.get(i).images.get(0).imagePath)
                            .into(viewHolder.imageView);

                    try {
                        File file = new File(items.get(i).name);
                        viewHolder.folderName.setText(file.getName());
                        viewHolder.countView.setText(items.get(i).images.size() + " Images");
                        // The click handler captures the adapter position at bind time, so the
                        // "position" extra counts ad slots too. The FolderData extra is only the
                        // literal "myJson"; the folder itself goes through the static folderJson
                        // and the preference written with commit before the activity starts.
                        viewHolder.folderLayout.setOnClickListener(v -> {
                            try {
                                GalleryImagesListActivity.loader = GalleryActivity.this;
                                Intent intent = new Intent(GalleryActivity.this, GalleryImagesListActivity.class);
                                MyApplication.folderJson = new Gson().toJson(items.get(i));
                                PrefsHelper prefsHelper = preferenceHelper;
                                prefsHelper.preferences.edit().putString(prefsHelper.folderKey, MyApplication.folderJson).commit();
                                intent.putExtra("FolderData", "myJson");
                                intent.putExtra("position", i);
                                intent.putExtra("onActivity", isFromActivity(GalleryActivity.this));
                                GalleryActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            } else {

                try {
                    ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;

                    // Picks the ad at i % nativeAdCount when it exists, and the first ad
                    // otherwise. For example, with nativeAdCount 5 and 2 ads loaded, position 6
                    // uses ad 1 and position 8 uses ad 0, since 8 % 5 = 3 is out of range.
                    if (AdManager.nativeAds.size() > 0 && i % MyApplication.nativeAdCount < AdManager.nativeAds.size()) {

                        shimmerViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                        shimmerViewHolder.shimmerView.setVisibility(View.GONE);

                        com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = AdManager.nativeAds.get(i % MyApplication.nativeAdCount);
                        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                        nativeAdView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(nativeAd, nativeAdView);
                        // Removing old views first keeps a recycled holder from stacking several
                        // ad views.
                        shimmerViewHolder.nativeAdLayout.removeAllViews();
                        shimmerViewHolder.nativeAdLayout.addView(nativeAdView);
                    } else {
                        if (AdManager.nativeAds.size() > 0) {

                            shimmerViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);
                            shimmerViewHolder.shimmerView.setVisibility(View.GONE);

                            com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = AdManager.nativeAds.get(0);
                            UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                            nativeAdView.isHardwareAccelerated();

                            AdManager.populateNativeAdView(nativeAd, nativeAdView);
                            shimmerViewHolder.nativeAdLayout.removeAllViews();
                            shimmerViewHolder.nativeAdLayout.addView(nativeAdView);
                        } else {
                            // With no ads loaded the placeholder stays visible and animating until
                            // a later bind finds ads.
                            shimmerViewHolder.nativeAdLayout.setVisibility(View.GONE);
                            shimmerViewHolder.shimmerView.setVisibility(View.VISIBLE);
                            shimmerViewHolder.shimmerView.startShimmer();

                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view;
            RecyclerView.ViewHolder viewHolder;

            switch (i) {
                case 0:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.shimmer_native, viewGroup, false);
                    viewHolder = new ShimmerViewHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(
                            R.layout.item_folder, viewGroup, false);
                    viewHolder = new FolderViewHolder(view);
                    break;

                default:
                    return null;
            }

            view.setTag(viewHolder);
            return viewHolder;
        }

        private class ShimmerViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout nativeAdLayout;
            public ShimmerFrameLayout shimmerView;

            public ShimmerViewHolder(View view) {
                super(view);
                nativeAdLayout = view.findViewById(R.id.llNativeAd);
                shimmerView = view.findViewById(R.id.shimmer_view_container);
                // The shimmer starts when the holder is created, so the slot animates until a bind
                // replaces it with an ad.
                shimmerView.startShimmer();

            }
        }


        private class FolderViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout folderLayout;
            public ImageView imageView;
            public TextView countView, folderName;

            public FolderViewHolder(View view) {
                super(view);
                folderLayout = (LinearLayout) view.findViewById(R.id.layoutFolder);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                folderName = (TextView) view.findViewById(R.id.tv_foldername);
                countView = (TextView) view.findViewById(R.id.tv_count);
            }
        }
    }

    /**
     * Reads the static selectedImagePaths directly, so whoever changes that list must call
     * notifyDataSetChanged, as onResume and the click handlers do.
     */
    public class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        SelectedAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_recycle, viewGroup, false);
            return new SelectedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            SelectedViewHolder selectedViewHolder = (SelectedViewHolder) holder;
            try {
                Log.e("sdhjskdsa", " --- " + MyApplication.selectedImagePaths.get(i));
                Glide.with(GalleryActivity.this.getApplicationContext()).load(MyApplication.selectedImagePaths.get(i)).into(selectedViewHolder.imageView);
                // Both the thumbnail and the cancel icon remove the position captured at bind
                // time. Refreshing the whole data set rebinds every row, so the later rows capture
                // their shifted positions again.
                selectedViewHolder.imageView.setOnClickListener(view -> {
                    GalleryActivity.removeImageAt(GalleryActivity.this, i);
                    notifyDataSetChanged();
                });
                selectedViewHolder.cancelView.setOnClickListener(view -> {
                    GalleryActivity.removeImageAt(GalleryActivity.this, i);
                    notifyDataSetChanged();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return MyApplication.selectedImagePaths.size();
        }

        class SelectedViewHolder extends RecyclerView.ViewHolder {
            public ImageView cancelView;
            public ImageView imageView;

            public SelectedViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.imageview);
                cancelView = (ImageView) view.findViewById(R.id.imgCancel);
            }
        }
    }
}
