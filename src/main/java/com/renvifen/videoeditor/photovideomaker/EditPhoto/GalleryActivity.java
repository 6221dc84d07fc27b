/*
 * Shows the device's images grouped by folder and copies the chosen ones into a working folder
 * that feeds the application's image list. The MediaStore loader calls onLoadFinished, which
 * groups cursor rows into folders, unless earlier picks exist; then folders and selections are
 * restored from preferences. AlbumAdapter, FolderAdapter and MyRecycleviewAdepter all read the
 * shared folders and selections lists, and taps go to listener objects given the activity or an
 * adapter. The "onActivity" extra decides whether saveSelection returns a result or saves state to
 * preferences, and whether Back keeps the picks.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import androidx.appcompat.app.AppCompatActivity;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import app.utils.CropDirUtils;
import app.slideshow.model.ImageData;
import app.slideshow.model.ImageFolder;
import gallery.listeners.GalleryAddImageListener;
import gallery.listeners.GalleryAlbumClickListener;
import gallery.listeners.GalleryDoneListener;
import gallery.listeners.GalleryFinishListener;
import gallery.listeners.GalleryRemoveImageListener;
import gallery.listeners.MediaScanCompletedListener;
import gallery.listeners.StringListToken;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Fewest images saveSelection accepts; below this it shows a toast and returns.
     */
    public static int tag = 3;
    /**
     * Most images saveSelection accepts; with 50, picking 51 shows "Max 50 Images". saveSelection
     * also starts SelectEffectActivity only when this is 1.
     */
    public static int maxImages = 50;

    /**
     * folderGrid lists the albums and subGrid the images of one album; both get the same spacing.
     */
    public GridView folderGrid, subGrid;
    public RecyclerView recyclerView;

    public AlbumAdapter albumAdapter;
    public FolderAdapter imageAdapter;
    /**
     * Drives the horizontal strip of picked images.
     */
    public MyRecycleviewAdepter selectedAdapter;

    public TextView titleText, nextButton;
    public ImageView backButton;
    public TextView countText;

    /**
     * Shared by all three adapters: folders holds one ImageFolder per parent directory with its
     * images, and selections the picked images in strip order. Both are reassigned when state is
     * restored from preferences, and the adapters read them through the outer instance each time.
     */
    public ArrayList<ImageFolder> folders = new ArrayList<>();
    public ArrayList<SelectionData> selections = new ArrayList<>();
    /**
     * Scratch flag for the grouping loop in onLoadFinished; it tells whether the current row's
     * directory already has a folder.
     */
    public Boolean folderFound = false;
    /**
     * Gap in pixels between grid cells, set on both grids in both directions.
     */
    public int spacing = 5;
    public MyApplication app;
    /**
     * From the "onActivity" extra; true makes saveSelection copy the global path list and return
     * RESULT_OK, and makes Back keep the picks.
     */
    public boolean fromActivity;
    /**
     * Album that AlbumAdapter draws with a blue border.
     */
    public int selectedFolderIndex = 0;

    /**
     * requestOptions holds shared load settings; loadingRequest is the animated loading asset
     * shown as a thumbnail while each grid image loads.
     */
    public RequestOptions requestOptions;
    public RequestBuilder<Drawable> loadingRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gallery);

        app = MyApplication.instance;
        try {
            // No disk cache, Glide's original-size marker (Integer.MIN_VALUE for both sides) and
            // no transformation, so the asset is decoded at full size as it is.
            requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform();
            loadingRequest = Glide.with(this)
                    .load(Uri.parse("file:///android_asset/loading_gif.gif"))
                    .apply(requestOptions);
        }catch (Exception e){
            e.printStackTrace();
        }
        fromActivity = getIntent().getBooleanExtra("onActivity",false);


        folderGrid = (GridView) findViewById(R.id.gridview);
        subGrid = (GridView) findViewById(R.id.gridview_sub);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Starts empty; it is filled from preferences only when the application already holds
        // picked images, as after an earlier saveSelection.
        selections = new ArrayList<>();

        if (app.getSelectedImages() != null && app.getSelectedImages().size() > 0) {
            selections = Preferences.getSelectionData(this);
            folders = Preferences.getImageFolders(this);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Gson gson = new Gson();
            String json = prefs.getString("SelectionSting", null);

            // Restores the global path list from the "SelectionSting" key that saveSelection
            // writes; when the key is missing the current list is kept.
            if (json != null) {
                MyApplication.selectedImagePaths = gson.fromJson(json, new StringListToken().getType());
            }
        }

        folderGrid.setHorizontalSpacing(spacing);
        subGrid.setHorizontalSpacing(spacing);

        folderGrid.setVerticalSpacing(spacing);
        subGrid.setVerticalSpacing(spacing);

        countText = (TextView) findViewById(R.id.txt_count);
        // Shows the pick count in parentheses, e.g. "(4)" for four restored selections.
        countText.setText("(" + selections.size() + ")");

        titleText = (TextView) findViewById(R.id.txt_title);
        backButton = (ImageView) findViewById(R.id.img_back);
        nextButton = (TextView) findViewById(R.id.txt_next);

        // Loader 0 starts the MediaStore query; its cursor arrives in onLoadFinished, which fills
        // the grids.
        getLoaderManager().initLoader(0, null, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new MyRecycleviewAdepter();
        recyclerView.setAdapter(selectedAdapter);

        titleText.setText("Gallery");

        // Back and Next are handled by listener objects that receive this activity.
        backButton.setOnClickListener(new GalleryFinishListener(this));
        nextButton.setOnClickListener(new GalleryDoneListener(this));
    }

    /**
     * Copies the bytes in 1024-byte chunks until read returns -1 at end of file. The output stream
     * is closed before the input stream, each in its own finally, so both close even when a read
     * or write throws; the IOException still reaches the caller. An existing destination file is
     * overwritten.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream sourceStream = new FileInputStream(sourceFile);
        try {
            FileOutputStream destinationStream = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = sourceStream.read(buffer)) > 0) {
                    destinationStream.write(buffer, 0, length);
                }
            } finally {
                destinationStream.close();
            }
        } finally {
            sourceStream.close();
        }
    }

    /**
     * Deletes the entries directly inside the directory; a subdirectory goes only if it is empty,
     * since File.delete does not recurse. If the directory does not exist, listFiles returns null
     * and the resulting exception is only logged.
     */
    public void clearDirectory(File directory) {
        try {
            for (File file : directory.listFiles()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to index the given files with no MIME types;
     * MediaScanCompletedListener is called as scans finish.
     */
    public void scanFiles(String[] fileList) {
        MediaScannerConnection.scanFile(this,
                fileList, null,
                new MediaScanCompletedListener(this));
    }

    /**
     * Checks the pick count, then rebuilds the application's image list from fresh copies in
     * .SelectedImage. Both branches empty the app list, wipe the folder and copy each image to
     * img00.jpg, img01.jpg and so on; %02d pads to two digits, so index 100 gives img100.jpg. With
     * tag 3, two picks show "Please Add atleast 3 Images" and nothing changes.
     */
    public void saveSelection() {
        if (fromActivity){
            if (selections.size() < tag) {
                Toast.makeText(this, "Please Add atleast " + tag + " Images", Toast.LENGTH_SHORT).show();
                return;
            } else if (selections.size() > maxImages) {
                Toast.makeText(this, "Max " + maxImages + " Images", Toast.LENGTH_SHORT).show();
                return;
            }

            // Removing from the end keeps the remaining indices valid as the list shrinks.
            for (int i = app.getSelectedImages().size() - 1; i >= 0; i--) {
                app.removeSelectedImage(i);
            }

            // Created if missing, then emptied so no file from an earlier run stays beside the new
            // copies.
            File selectedFolder = new File(CropDirUtils.baseDir, ".SelectedImage");
            if (!selectedFolder.exists()) {
                selectedFolder.mkdirs();
            }

            clearDirectory(selectedFolder);

            // In this branch the files come from the global MyApplication.selectedImagePaths,
            // while the count check above used selections.
            ArrayList<String> imagePaths = new ArrayList<>();
            Log.e("onClick: spider","totoal imag :"+MyApplication.selectedImagePaths.size());
            for (int i=0;i<MyApplication.selectedImagePaths.size();i++){
                Log.e("spider-before",MyApplication.selectedImagePaths.get(i));
            }
            for (int i = 0; i < MyApplication.selectedImagePaths.size(); i++) {
                File sourceFile = new File(MyApplication.selectedImagePaths.get(i));
                Log.e("spideronClick: ", "sorcefile" + MyApplication.selectedImagePaths.get(i));
                // Names follow the loop index, so a failed copy leaves a gap in the numbering.
                File destinationFile = new File(selectedFolder, String.format("img%02d.jpg", i));
                Log.e("spideronClick: ", "destination" + destinationFile.getAbsolutePath());
                imagePaths.add(destinationFile.getAbsolutePath());
                ImageData imageData = new ImageData();
                imageData.imagePath = destinationFile.getAbsolutePath();
                // The entry is added only after the copy succeeds; a failed copy's partial file is
                // removed.
                try {
                    copyFile(sourceFile, destinationFile);
                    app.addSelectedImage(imageData);
                    Log.e("spideronClick: ", "" + app.getSelectedImages().size());
                } catch (IOException e) {
                    e.printStackTrace();
                    destinationFile.delete();
                }
            }
            // After the scan is requested, the caller receives RESULT_OK with the intent this
            // activity was started with, and the activity closes.
            scanFiles(imagePaths.toArray(new String[imagePaths.size()]));
            setResult(RESULT_OK,getIntent());
            finish();
        }else {
            if (selections.size() < tag) {
                Toast.makeText(this, "Please Add atleast " + tag + " Images", Toast.LENGTH_SHORT).show();
                return;
            } else if (selections.size() > maxImages) {
                Toast.makeText(this, "Max " + maxImages + " Images", Toast.LENGTH_SHORT).show();
                return;
            }

            for (int i = app.getSelectedImages().size() - 1; i >= 0; i--) {
                app.removeSelectedImage(i);
            }

            File selectedFolder = new File(CropDirUtils.baseDir, ".SelectedImage");
            if (!selectedFolder.exists()) {
                selectedFolder.mkdirs();
            }

            clearDirectory(selectedFolder);

            ArrayList<String> imagePaths = new ArrayList<>();
            // Copies come from selections in their strip order; count always equals i.
            for (int i = 0, count = 0; i < selections.size(); i++) {
                File sourceFile = new File(selections.get(count).getImagePath());

                File destinationFile = new File(selectedFolder, String.format("img%02d.jpg", i));

                imagePaths.add(destinationFile.getAbsolutePath());
                ImageData imageData = new ImageData();
                imageData.imagePath = destinationFile.getAbsolutePath();
                try {
                    copyFile(sourceFile, destinationFile);
                    app.addSelectedImage(imageData);
                } catch (IOException e) {
                    e.printStackTrace();
                    destinationFile.delete();
                }
                count++;
            }

            scanFiles(imagePaths.toArray(new String[imagePaths.size()]));

            // Saves folders, selections and the global path list as JSON under "folderdata",
            // "SelectionData" and "SelectionSting"; Preferences and onCreate read these keys to
            // restore the gallery next time. apply writes asynchronously.
            ArrayList<ImageFolder> myFolderList = folders;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            Gson gson = new Gson();
            String json = gson.toJson(myFolderList);
            editor.putString("folderdata", json);
            editor.apply();

            ArrayList<SelectionData> selectionDataArrayList = selections;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor pref = preferences.edit();
            Gson gsonS = new Gson();
            String jsonSelection = gsonS.toJson(selectionDataArrayList);
            pref.putString("SelectionData", jsonSelection);
            pref.apply();

            ArrayList<String> mySelectionList = MyApplication.selectedImagePaths;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            Gson gsonSelection = new Gson();
            String jsonF = gsonSelection.toJson(mySelectionList);
            edit.putString("SelectionSting",jsonF);
            edit.apply();

            // Only when maxImages is 1 is SelectEffectActivity started; otherwise the activity
            // stays open after saving.
            if (maxImages == 1){
                startActivity(new Intent(getApplicationContext(), SelectEffectActivity.class));
            }
        }
    }

    /**
     * Queries all columns of every image in external storage, newest DATE_ADDED first; this order
     * makes each folder's first image its newest one.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * If the application already holds picks, the cursor is ignored and folders and selections
     * come from preferences, with the first folder opened in subGrid. Otherwise every row is
     * grouped by parent directory; e.g. rows /a/1.jpg, /b/2.jpg, /a/3.jpg give folder a with 1 and
     * 3 and folder b with 2, in order of first appearance.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        if (app.getSelectedImages() != null && app.getSelectedImages().size() > 0) {
            selections = Preferences.getSelectionData(this);
            folders = Preferences.getImageFolders(this);

            albumAdapter = new AlbumAdapter();
            folderGrid.setHorizontalSpacing(spacing);
            folderGrid.setVerticalSpacing(spacing);
            titleText.setText("Gallery");

            folderGrid.setAdapter(albumAdapter);
            imageAdapter = new FolderAdapter(0);
            // Title is the last path component of the first folder, e.g. "Camera" for a folder
            // ending in /Camera.
            titleText.setText(new File(folders.get(0).name).getName());
            subGrid.setAdapter(imageAdapter);
            subGrid.setVisibility(View.VISIBLE);

        } else {
            folders = new ArrayList<>();
            // DATA holds the file path of each image.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            folderFound = false;
            int folderindex = 0;
            // Rewinds before iterating because the loader may deliver a cursor that was already
            // read.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                try {
                    String imagePath = cursor.getString(columnIndex);
                    File parentFile = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))).getParentFile();
                    // Temporary and output folders are not listed
                    if (parentFile.getAbsolutePath().contains("new_temp") || parentFile.getAbsolutePath().equalsIgnoreCase("/storage/emulated/0/PhotoVideoConverter")) {

                    } else {
                        // Linear search by full directory path; when no folder matches, the last
                        // iteration leaves folderFound false, and with no folders yet the flag
                        // keeps the false set before the loop.
                        for (int i = 0; i < folders.size(); i++) {
                            if (folders.get(i).name.equals(parentFile.getAbsolutePath())) {
                                folderFound = true;
                                folderindex = i;
                                break;
                            }
                            folderFound = false;
                        }

                        if (folderFound) {

                            // The folder's image list is replaced by a copy with the new image
                            // appended.
                            ArrayList<ImageData> images = new ArrayList<>();
                            ImageData imageData = new ImageData();
                            imageData.imagePath = imagePath;
                            Boolean.valueOf(false);
                            // position 0 marks the image as not picked; FolderAdapter hides the
                            // selection badge for it.
                            imageData.position = 0;
                            images.addAll(folders.get(folderindex).images);
                            images.add(imageData);
                            folders.get(folderindex).images = images;

                        } else {
                            ArrayList<ImageData> images = new ArrayList<>();
                            ImageData imageData = new ImageData();
                            imageData.imagePath = imagePath;
                            Boolean.valueOf(false);
                            imageData.position = 0;
                            images.add(imageData);

                            ImageFolder imageFolder = new ImageFolder();
                            imageFolder.name = parentFile.getAbsolutePath();
                            imageFolder.images = images;

                            // New folders are appended, so folders end up ordered by their newest
                            // image.
                            folders.add(imageFolder);
                        }
                    }
                } catch (Exception e) {
                    // A row that throws, for example one with no parent directory, is skipped and
                    // the loop goes on.
                    e.printStackTrace();
                }
            }
            albumAdapter = new AlbumAdapter();
            folderGrid.setHorizontalSpacing(spacing);
            folderGrid.setVerticalSpacing(spacing);
            titleText.setText("Gallery");

            folderGrid.setAdapter(albumAdapter);
            // subGrid gets an adapter only when a folder was found, since FolderAdapter reads
            // folders.get(0).
            if (!folders.isEmpty()) {
                imageAdapter = new FolderAdapter(0);
                titleText.setText(new File(folders.get(0).name).getName());
                subGrid.setAdapter(imageAdapter);
            }
            subGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {

    }

    /**
     * While the album grid is visible, Back leaves the activity; if not started with "onActivity",
     * it first clears the global path list and the application's images, so the picks are
     * discarded. When the grid is hidden, Back only shows it again and resets the title.
     */
    @Override
    public void onBackPressed() {
        if (folderGrid.getVisibility() == View.VISIBLE) {
            if (!fromActivity){
                MyApplication.selectedImagePaths.clear();
                app.getSelectedImages().clear();
            }
            super.onBackPressed();
            finish();
        } else {
            try {
                titleText.setText("Gallery");
                folderGrid.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One cell per folder showing its first image as cover, its directory name and image count.
     * getItem returns the position itself, not the folder.
     */
    public class AlbumAdapter extends BaseAdapter {
        public final GalleryActivity activity = GalleryActivity.this;
        public LayoutInflater inflater;

        public AlbumAdapter() {
            inflater = LayoutInflater.from(getApplicationContext());
            SparseBooleanArray mSelections = new SparseBooleanArray();
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AlbumHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adepter_folder, parent, false);
                holder = new AlbumHolder();
                holder.cover = (RoundedImageView) convertView.findViewById(R.id.imageview);
                holder.name = (TextView) convertView.findViewById(R.id.txt_foldername);
                holder.count = (TextView) convertView.findViewById(R.id.txt_count);
                convertView.setTag(holder);
            } else {
                holder = (AlbumHolder) convertView.getTag();
            }
            // The cover is loaded on every bind, so a recycled cell does not keep the previous
            // folder's image.
            Glide.with(getApplicationContext())
                    .load(folders.get(position).images.get(0).imagePath)
                    .into(holder.cover);
            // Other cells get width 0, so a recycled cell does not keep the 5-pixel highlight.
            if (position == selectedFolderIndex) {
                holder.cover.setBorderColor(Color.parseColor("#5879F4"));
                holder.cover.setBorderWidth(5);
            } else {
                holder.cover.setBorderWidth(0);
            }
            Log.e("getView", folders.get(position).images.get(0).imagePath);
            try {
                File folderFile = new File(folders.get(position).name);
                holder.name.setText(folderFile.getName());
                holder.count.setText("" + folders.get(position).images.size());
                // The listener receives this adapter, the folder's position and its directory.
                holder.cover.setOnClickListener(new GalleryAlbumClickListener(this
                        ,position,folderFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class AlbumHolder {
            public RoundedImageView cover;
            public TextView name,count;
        }
    }

    /**
     * Grid of the images of the folder at folderIndex, fixed when the adapter is built, so showing
     * another folder takes a new adapter. Cells with a nonzero position show that number on a
     * badge, and a tap goes to GalleryAddImageListener with the cell's holder.
     */
    public class FolderAdapter extends BaseAdapter {
        public final GalleryActivity activity = GalleryActivity.this;
        public int folderIndex;
        public LayoutInflater inflater;

        public FolderAdapter(int index) {
            folderIndex = index;
            inflater = LayoutInflater.from(GalleryActivity.this);
        }

        @Override
        public int getCount() {
            return folders.get(folderIndex).images.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(folderIndex).images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adepter_image, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.imageview);
                holder.selected = (ImageView) convertView.findViewById(R.id.lv_selected);
                holder.count = (TextView) convertView.findViewById(R.id.txt_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                RequestBuilder<Drawable> requestBuilder = Glide.with(GalleryActivity.this).load(folders.get(folderIndex).images.get(position).imagePath);
                // Shows the loading asset as a thumbnail until the image itself is loaded.
                requestBuilder.thumbnail(loadingRequest);
                requestBuilder.into((ImageView)holder.image);
                // Badge hidden for 0; otherwise the stored number is shown, e.g. 2 shows "2".
                if (folders.get(folderIndex).images.get(position).position == 0) {
                    holder.selected.setVisibility(View.GONE);

                } else {
                    holder.count.setText(folders.get(folderIndex).images.get(position).position + "");
                    holder.selected.setVisibility(View.VISIBLE);
                }
                convertView.setOnClickListener(new GalleryAddImageListener(this
                        , position,holder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;

        }

        public class ViewHolder {
            public ImageView image;
            public TextView count;
            public ImageView selected;
        }
    }

    /**
     * Horizontal strip of the picked images in selections order; tapping one hands its bound
     * position to GalleryRemoveImageListener.
     */
    public class MyRecycleviewAdepter extends RecyclerView.Adapter<MyRecycleviewAdepter.ImageHolder> {
        public final GalleryActivity activity = GalleryActivity.this;

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_select, viewGroup, false);
            ImageHolder imageHolder = new ImageHolder(view);
            return imageHolder;
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, final int position) {
            try {
                Glide.with(getApplicationContext())
                        .load(selections.get(position).getImagePath())
                        .into(holder.imageView);
                // The position is captured at bind time, so after items shift the adapter must be
                // notified for the positions to be rebound.
                holder.imageView.setOnClickListener(new GalleryRemoveImageListener(
                        this,position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return selections.size();
        }

        public class ImageHolder extends RecyclerView.ViewHolder {
            public RoundedImageView imageView;

            public ImageHolder(View itemView) {
                super(itemView);
                imageView = (RoundedImageView) itemView.findViewById(R.id.imageView);
            }
        }

    }


    /**
     * Puts the same mItemOffset on all four sides of each item; mItemOffset stays 0 unless set
     * from outside.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        public int mItemOffset;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
