/*
 * The grid reads MyApplication.selectedImagePaths directly, so every popup action and drag edits
 * that static list and then notifies the adapter. A drag starts in a holder's touch listener,
 * passes through ItemTouchAdapter.startDrag to the ItemTouchHelper, and the helper's callback
 * calls onItemMove to shift entries. Next rebuilds the application's selected-image list from
 * copies named by list index in the .SelectedImage folder under CropDirUtils.baseDir. The app.busy
 * and app.pendingRefresh flags decide whether onResume renumbers those copies and rebuilds that
 * list.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.utils.CropDirUtils;
import app.slideshow.model.ImageData;
import app.editor.main.core.slideshow.touch.ItemTouchAdapter;
import app.editor.main.core.slideshow.touch.ItemTouchHelperAdapter;
import app.editor.main.core.slideshow.touch.ItemTouchHelperCallback;
import app.editor.main.core.slideshow.touch.ItemTouchViewHolder;
import app.utils.ViewUtils;

import com.bumptech.glide.Glide;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows MyApplication.selectedImagePaths
 in a two-column grid that can be reordered by dragging. A popup
 * offers edit, duplicate, view and delete, and Next copies the images to numbered files before
 * opening MultipleActivity.
 */
public class ArrangePhotosActivity extends AppCompatActivity implements ItemTouchAdapter {
    /**
     * Cleared in onDestroy only when it still points at this instance, so a newer instance that
     * has already replaced it is not wiped.
     */
    public static ArrangePhotosActivity instance;
    /**
     * Index of the grid item whose menu button was tapped last, and -1 until then; the edit,
     * duplicate, view and delete actions all read it at click time.
     */
    public int selectedPos = -1;
    public MyApplication app;
    public PhotoAdapter photoAdapter;
    public ImageView nextButton, addButton;
    public RecyclerView photoRecycler;
    public ProgressBar saveProgress;
    public ItemTouchHelper touchHelper;
    /**
     * Both fields end up holding the same PopupWindow, because createPopupMenu assigns popupWindow
     * and returns it.
     */
    public PopupWindow popupMenu, popupWindow;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_photos);
        
        AdManager.loadBannerAd(this);
        instance = this;
        
        Glide.get(this).clearMemory();
        // Glide requires the disk cache to be cleared off the main thread, so that runs on a new
        // thread while the memory cache is cleared here.
        new Thread(() -> Glide.get(this).clearDiskCache()).start();
        
        popupMenu = createPopupMenu();

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> finish());

        this.nextButton = (ImageView) findViewById(R.id.iv_next);
        this.addButton = (ImageView) findViewById(R.id.ivAdd);

        nextButton.setVisibility(View.VISIBLE);
        this.saveProgress = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        this.saveProgress.setVisibility(View.GONE);

        // Next is hidden and the progress bar shown before the copy, and the work is posted 50 ms
        // later on the main thread, so the UI can show the progress bar before the copy occupies
        // the thread.
        this.nextButton.setOnClickListener(view -> {
            for (String str : MyApplication.selectedImagePaths
) {
                Log.e("dsahsajkhdsja", " --- " + str);
            }
            this.nextButton.setVisibility(View.GONE);
            this.saveProgress.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                // Removes from the end so that removing by index never shifts entries that are
                // still to be removed.
                for (int i = this.app.getSelectedImages().size() - 1; i >= 0; i--) {
                    this.app.removeSelectedImage(i);
                }
                File file = new File(CropDirUtils.baseDir, ".SelectedImage");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Clears earlier copies, so files from a longer earlier selection do not remain
                // with higher numbers.
                deleteFilesIn(file);

                ArrayList arrayList = new ArrayList();
                boolean copyFailed = false;
                for (int i2 = 0; i2 < MyApplication.selectedImagePaths
.size(); i2++) {
                    File file2 = new File(MyApplication.selectedImagePaths
.get(i2));
                    // Zero-padded name from the list index, for example index 3 gives img03.jpg,
                    // so for indexes up to 99 sorting the names gives list order, which onResume
                    // relies on.
                    File file3 = new File(file, String.format("img%02d.jpg", Integer.valueOf(i2)));
                    arrayList.add(file3.getAbsolutePath());
                    
                    // The entry is added before the copy and removed again if the copy fails.
                    ImageData imageData = new ImageData();
                    imageData.imagePath = file3.getAbsolutePath();
                    this.app.addSelectedImage(imageData);

                    // Copies in 1024-byte chunks until read returns -1 at the end of the file;
                    // try-with-resources closes both streams even if the copy throws.
                    try (FileInputStream fileInputStream = new FileInputStream(file2)) {
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
                            byte[] bArr = new byte[1024];
                            while (true) {
                                int read = fileInputStream.read(bArr);
                                if (read > 0) {
                                    fileOutputStream.write(bArr, 0, read);
                                } else {
                                    break;
                                }
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        file3.delete();
                        arrayList.remove(arrayList.size() - 1);
                        this.app.removeSelectedImage(this.app.getSelectedImages().size() - 1);
                        copyFailed = true;
                        break;
                    }
                }
                // Only the paths that were copied are passed to the media scanner.
                scanFiles((String[]) arrayList.toArray(new String[arrayList.size()]));
                this.app.busy = false;
                this.app.busy = false;
                // After a failure, Next is shown again and the user stays on this screen.
                if (copyFailed) {
                    this.nextButton.setVisibility(View.VISIBLE);
                    this.saveProgress.setVisibility(View.GONE);
                    return;
                }
                startActivity(new Intent(this, MultipleActivity.class));
            }, 50);
        });
        this.addButton.setOnClickListener(view -> startActivity(new Intent(this, GalleryActivity.class)));

        this.app = MyApplication.instance;
        // Set to true here and cleared once Next's copy finishes; until then onResume skips the
        // renumbering.
        app.busy = true;

        photoRecycler = findViewById(R.id.rvVideoAlbum);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        photoRecycler.setLayoutManager(gridLayoutManager);
        photoRecycler.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PhotoAdapter(this, this);
        photoAdapter.setHasStableIds(false);
        photoRecycler.setAdapter(photoAdapter);

        // The callback is built with the adapter, so drag moves call PhotoAdapter.onItemMove.
        ItemTouchHelperCallback touchHelperCallback = new ItemTouchHelperCallback(photoAdapter);
        touchHelper = new ItemTouchHelper(touchHelperCallback);
        touchHelper.attachToRecyclerView(photoRecycler);

    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Asks the system media scanner to index the given files; the completion callback does
     * nothing.
     */
    public void scanFiles(String[] strArr) {
        MediaScannerConnection.scanFile(this, strArr, null, (str, uri) -> {
        });
    }

    public PopupWindow createPopupMenu() {
        popupWindow = new PopupWindow(this);
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        View inflate = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.pop_up_menu, null);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout layoutEdit = (LinearLayout) inflate.findViewById(R.id.layout_edit);
        LinearLayout layoutDuplicate = (LinearLayout) inflate.findViewById(R.id.layout_duplicate);
        LinearLayout layoutView = (LinearLayout) inflate.findViewById(R.id.layout_view);
        LinearLayout layoutDelete = (LinearLayout) inflate.findViewById(R.id.layout_delete);
        layoutEdit.setOnClickListener(view -> {
            popupWindow.dismiss();
            Intent intent = new Intent(this, CropPhotoActivity.class);
            intent.putExtra("selectedPos", selectedPos);
            intent.putExtra("path", MyApplication.selectedImagePaths
.get(selectedPos));
            startActivity(intent);
        });
        // Inserts the same path right after the original in both selectedImageItems and
        // selectedImagePaths; with paths [a, b] and selectedPos 0, selectedImagePaths becomes [a,
        // a, b].
        layoutDuplicate.setOnClickListener(view -> {
            popupWindow.dismiss();
            if (selectedPos < MyApplication.selectedImagePaths
.size()) {
                try {
                    Log.e("spider-before", " selection ---- " + MyApplication.selectedImagePaths
.get(selectedPos));
                    MyApplication.selectedImageItems.add(selectedPos + 1, MyApplication.selectedImagePaths
.get(selectedPos));
                    MyApplication.selectedImagePaths
.add(selectedPos + 1, MyApplication.selectedImagePaths
.get(selectedPos));
                    photoAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        layoutView.setOnClickListener(view -> {
            popupWindow.dismiss();
            Intent intent = new Intent(this, ViewPhotoActivity.class);
            intent.putExtra("selectedPos", selectedPos);
            intent.putExtra("path", MyApplication.selectedImagePaths
.get(selectedPos));
            startActivity(intent);
        });
        layoutDelete.setOnClickListener(view -> {
            // The position is captured when Delete is tapped, so the confirmation removes that
            // item even if selectedPos changes while the dialog is open.
            int position = selectedPos;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Alert!");
            builder.setMessage("Are you sure want to delete this image?");
            builder.setPositiveButton(android.R.string.yes, (d, i) -> {


                popupWindow.dismiss();


                if (position < MyApplication.selectedImagePaths
.size()) {
                    try {
                        Log.e("spider-before", " selection ---- " + MyApplication.selectedImagePaths
.get(position));
                        // selectedImageItems drops the first entry equal to the path, while
                        // selectedImagePaths drops the entry at the index.
                        MyApplication.selectedImageItems.remove(MyApplication.selectedImagePaths
.get(position));
                        MyApplication.selectedImagePaths
.remove(position);
                        photoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
            builder.setNegativeButton(android.R.string.cancel, (d, i) -> d.dismiss());
            builder.create().show();
        });
        return popupWindow;
    }

    /**
     * Called from the holder's touch and long-click handlers through ItemTouchAdapter; any
     * exception from startDrag is only logged.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder xVar) {
        try {
            touchHelper.startDrag(xVar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds no copy of the data: the count and bindings come from the static path list, so every
     * change to that list must be followed by a notify call.
     */
    public class PhotoAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
        public final ItemTouchAdapter touchAdapter;
        public Activity activity;
        public Boolean moved = false;

        public PhotoAdapter(Activity activity2, ItemTouchAdapter touchAdapter2) {
            MyApplication application = MyApplication.instance;
            touchAdapter = touchAdapter2;
            activity = activity2;
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public void onBindViewHolder(RecyclerView.ViewHolder xVar, @SuppressLint({"RecyclerView"}) int i) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) xVar;
            ViewUtils.logAppend(ViewUtils.newBuilder(" --> "), MyApplication.selectedImagePaths
.get(i), "adsjkslak");

            Glide.with(activity).load(MyApplication.selectedImagePaths
.get(i)).into(PhotoViewHolder.thumbOf(viewHolder));
            // Touching the move handle starts a drag at once, and returning true consumes the
            // event; a long press on the thumbnail does the same.
            PhotoViewHolder.moveOf(viewHolder).setOnTouchListener((view, motionEvent) -> {
                touchAdapter.startDrag(viewHolder);
                return true;
            });
            PhotoViewHolder.thumbOf(viewHolder).setOnLongClickListener(view -> {
                touchAdapter.startDrag(viewHolder);
                return true;
            });
            // Stores the holder's current position (a drag moves it), then shows the shared popup under the
            // button, offset 175 px left and 5 px down.
            PhotoViewHolder.moreOf(viewHolder).setOnClickListener(view -> {
                setSelectedPos(ArrangePhotosActivity.this, viewHolder.getAdapterPosition());
                popupMenu.showAsDropDown(view, -175, 5);
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PhotoViewHolder(ViewUtils.inflate(viewGroup, R.layout.grid_selected_item, viewGroup, false));
        }

        /**
         * Moves the entry at i to i2 by inserting a copy and then removing the original, adjusting
         * indexes for the shift the insert causes; for [a,b,c,d] with i=3 and i2=1, add(1,d) gives
         * [a,d,b,c,d] and remove(4) gives [a,d,b,c], and with i=0 and i2=2, add(3,a) gives
         * [a,b,c,a,d] and remove(0) gives [b,c,a,d].
         */
        public boolean onItemMove(int i, int i2) {
            if (i == i2) {
                // moved records whether the last call changed the order; the method returns true
                // in both cases.
                moved = false;
            } else {
                if (i > i2) {
                    MyApplication.selectedImagePaths
.add(i2, MyApplication.selectedImagePaths
.get(i));
                    MyApplication.selectedImagePaths
.remove(i + 1);
                } else {
                    MyApplication.selectedImagePaths
.add(i2 + 1, MyApplication.selectedImagePaths
.get(i));
                    MyApplication.selectedImagePaths
.remove(i);
                }
                notifyItemMoved(i, i2);
                moved = true;
            }
            return true;

        }

        @Override
        public int getItemCount() {
            return MyApplication.selectedImagePaths
.size();
        }

        // MARK:- VIEW Holder
        public class PhotoViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
            public ImageView thumbView;
            public ImageView moveView;
            public ImageView moreView;

            public PhotoViewHolder(View view) {
                super(view);
                this.thumbView = (ImageView) view.findViewById(R.id.ivThumb);
                this.moveView = (ImageView) view.findViewById(R.id.imgMove);
                this.moreView = (ImageView) view.findViewById(R.id.imgMore);
            }

            public void onItemClear() {
            }

            public static ImageView thumbOf(PhotoViewHolder holder) {
                return holder.thumbView;
            }

            public static ImageView moveOf(PhotoViewHolder holder) {
                return holder.moveView;
            }

            public static ImageView moreOf(PhotoViewHolder holder) {
                return holder.moreView;
            }
        }
    }

    /**
     * Deletes only the direct children of the folder and ignores each delete result.
     */
    public void deleteFilesIn(File file) {
        File[] listFiles = file.listFiles();
        for (File delete : listFiles) {
            delete.delete();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only after Next's copy has cleared busy and something else has set pendingRefresh;
        // it renumbers the copied files, rebuilds the application list, and then rebinds the grid.
        if (!app.busy) {
            if (app.pendingRefresh) {
                File file = new File(CropDirUtils.baseDir, ".SelectedImage");
                File[] listFiles = file.listFiles();
                Arrays.sort(listFiles, ((o1, o2) -> o1.getName().compareTo(o2.getName())));

                // Shift the saved copies down by one index, then drop the last file
                int i2;
                // Starts at 1, so the lowest-named file is not renamed. Names must be
                // imgNN.jpg or imgNN.png, or parseInt throws; for example img05.jpg is renamed to
                // img04.jpg.
                for (i2 = 1; i2 < listFiles.length; ++i2) {
                    Log.e("Sdsadjskd", ViewUtils.newBuilder(" --- > ").append(listFiles[i2]).toString());
                    int validIndex = Integer.parseInt(listFiles[i2].getName().replace("img", "").replace(".jpg", "").replace(".png", ""));
                    listFiles[i2].renameTo(new File(file, String.format("img%02d.jpg", new Object[]{validIndex - 1})));
                    Log.e("sadsajdsad", " --- " + validIndex);
                }

                listFiles = file.listFiles();
                Arrays.sort(listFiles, ((o1, o2) -> o1.getName().compareTo(o2.getName())));

                // Takes the highest-named file after re-listing and re-sorting, so the folder must
                // still hold at least one file here.
                File fileLast = listFiles[listFiles.length - 1];
                if (fileLast.exists()) fileLast.delete();

                for (i2 = 0; i2 < app.getSelectedImages().size(); i2++) {
                    Log.e("dsakjdsakda", ViewUtils.newBuilder(" ---> ").append(app.getSelectedImages().get(i2).imagePath).toString());
                }

                ArrayList<ImageData> imageDataList = new ArrayList<>();
                // Needs at least two entries; it drops the last and the first, for example [img00,
                // img01, img02, img03] leaves [img01, img02], which the loop below renames to
                // [img00, img01].
                app.getSelectedImages().remove(app.getSelectedImages().size() - 1);
                app.getSelectedImages().remove(0);
                
                //update image array list
                for (i2 = 0; i2 < app.getSelectedImages().size(); i2++) {
                    int validNumber = Integer.parseInt(new File(app.getSelectedImages().get(i2).imagePath).getName().replace("img", "").replace(".jpg", "").replace(".png", ""));
                    String str = app.getSelectedImages().get(i2).imagePath;
                    Log.e("ASdsadjsakjd", " --->? " + validNumber);
                    // Only the file name matching the current number in .jpg form is changed, so
                    // .../img03.jpg becomes .../img02.jpg, while a path ending in .png keeps its
                    // name.
                    str = str.replace(String.format("img%02d.jpg", new Object[]{validNumber}), String.format("img%02d.jpg", new Object[]{validNumber - 1}));

                    ImageData newImageData = new ImageData();
                    newImageData.imagePath = str;
                    imageDataList.add(newImageData);
                }
                app.getSelectedImages().clear();
                // Both the image list and its state list are cleared before the rebuilt list is
                // installed.
                app.getSelectedImageStates().clear();
                app.setSelectedImages(imageDataList);
                app.pendingRefresh = false;
                // The grid is rebound to a new adapter with a new ItemTouchHelper wired to it, so
                // drags now call the new adapter's onItemMove.
                photoAdapter = new PhotoAdapter(this, this);
                photoAdapter.setHasStableIds(false);
                photoRecycler.setAdapter(photoAdapter);

                ItemTouchHelperCallback touchHelperCallback = new ItemTouchHelperCallback(photoAdapter);
                touchHelper = new ItemTouchHelper(touchHelperCallback);
                touchHelper.attachToRecyclerView(photoRecycler);
            }
        }
        
        Log.e("sdsjdklasd", ViewUtils.newBuilder(" -==- ").append(app.getSelectedImages().size()).toString());
        // On every resume, Next comes back and the progress bar hides, so returning from
        // MultipleActivity shows Next again; the notify picks up changes that other screens made
        // to the static path list.
        nextButton.setVisibility(View.VISIBLE);
        this.saveProgress.setVisibility(View.GONE);
        if (this.photoAdapter != null) this.photoAdapter.notifyDataSetChanged();
    }


    /**
     * Assigns the field and returns the new value; the adapter's click lambda calls it to record
     * which item's menu was opened.
     */
    public static int setSelectedPos(ArrangePhotosActivity activity, int pos) {
        return activity.selectedPos = pos;
    }
}
