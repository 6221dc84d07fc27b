/*
 * Shows the files in the app's Photo save folder as a three-column grid, newest first, with native
 * ad tiles mixed in, and lets the user share, delete or inspect them. onCreateView lists the
 * folder into photoFiles and builds a PhotoAdapter from it. The adapter turns the files into
 * PhotoModel rows, inserts ad rows, and binds each row to an ad tile or a photo tile. Selection
 * state lives in selectionMode, allSelected and selectedFiles, is read by the adapter on every
 * bind, and is mirrored by CreationActivity's static selection bar. After any deletion the folder
 * is listed again and a new adapter replaces the old one.
 */
package app.audio.picker;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.utils.FileUriUtils;
import app.utils.StorageUtils;
import app.utils.ViewUtils;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.PhotoModel;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("ValidFragment")
public class PhotoGalleryFragment extends Fragment {
    public TextView emptyText;
    public PhotoAdapter photoAdapter;
    /**
     * True while photo tiles show their tick overlay; each photo bind reads it.
     */
    public boolean selectionMode;
    /**
     * Set when the whole folder was selected at once; toggleSelectAll reads it to choose between
     * selecting everything and clearing.
     */
    public boolean allSelected;
    public TextView pathText;
    public RecyclerView recyclerView;
    public Context context;
    /**
     * Holds File objects, not adapter positions, so ad rows never enter the selection; resets
     * assign a new list instead of clearing the old one.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public int previewState;
    /**
     * The folder listing, sorted newest first; null until the folder has been listed successfully.
     * toggleSelectAll selects from it.
     */
    public File[] photoFiles;

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // Both branches hide the shared selection bar and start with an empty selection. Being
        // hidden also drops selection mode and redraws, so the ticks disappear.
        if (isVisible) {
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            selectedFiles = new ArrayList<>();
        } else {
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            selectionMode = false;
            allSelected = false;
            selectedFiles = new ArrayList<>();
            // photoAdapter is null when the folder had no photos, so the redraw is guarded.
            if (photoAdapter != null) {
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches between selecting every file in photoFiles and selecting none. Clearing leaves
     * selectionMode on, so the ticks stay visible but all unchecked. Selecting all turns selection
     * mode on and shows the bar. When photoFiles is null the flags still change, but the bar and
     * grid are not updated.
     */
    public void toggleSelectAll() {
        boolean wasAllSelected = this.allSelected;
        try {
            if (wasAllSelected) {
                this.allSelected = false;
                this.selectedFiles = new ArrayList<>();
                this.selectedFiles.clear();
                PhotoAdapter photoAdapter = this.photoAdapter;
                if (photoAdapter != null) {
                    photoAdapter.notifyDataSetChanged();
                }
            } else {
                this.selectionMode = true;
                this.allSelected = true;
                this.selectedFiles = new ArrayList<>();
                this.selectedFiles.clear();
                File[] files = this.photoFiles;
                if (files != null) {
                    File[] allImages = files;
                    try {
                        this.selectedFiles = new ArrayList<>();
                        // Copies the file references into the list, so later changes to
                        // selectedFiles do not alter photoFiles.
                        Collections.addAll(this.selectedFiles, allImages);
                        System.out.print(this.selectedFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bar is shown only after the list has been filled.
                    CreationActivity.selectionLayout.setVisibility(View.VISIBLE);
                    this.photoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Leaves selection mode completely: both flags go off, the selection is emptied, the bar is
     * hidden, and the grid is redrawn without tick overlays.
     */
    public void clearSelection() {
        try {
            this.selectionMode = false;
            this.allSelected = false;
            this.selectedFiles = new ArrayList<>();
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            this.photoAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every selected file that still exists in a single multi-item share. Files deleted
     * since they were selected are skipped, and if none remain, no share starts. An empty
     * selection only shows a toast.
     */
    public void shareSelected() {
        try {
            if (this.selectedFiles.size() > 0) {
                ArrayList<Uri> uris = new ArrayList<>();
                int s1 = 0;
                while (s1 < this.selectedFiles.size()) {
                    File file = this.selectedFiles.get(s1);
                    if (file.exists()) {
                        uris.add(FileUriUtils.getUri(file, this.context));
                    }
                    ++s1;
                }
                if (uris.size() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    // The type is fixed to images, which matches the Photo folder this fragment
                    // lists.
                    intent.setType("image/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this.context, "Select file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists StorageUtils.getBasePath() + "/Photo" and fills the grid. An empty or unreadable
     * folder shows the message instead, and photoAdapter stays null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        this.context = getActivity();
        // Each new view starts outside selection mode.
        this.selectionMode = false;
        this.emptyText = (TextView) view.findViewById(R.id.txt_nodtafound);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.gridview);
        this.pathText = (TextView) view.findViewById(R.id.txt_path);
        // The same path is rebuilt in both delete confirmations when they list the folder again.
        String savedPath = StorageUtils.getBasePath() + "/Photo";
        this.pathText.setText("Save Path: " + savedPath);
        new ArrayList<>();
        File dir = new File(savedPath);
        if (dir.isDirectory()) {
            this.photoFiles = dir.listFiles();
            // listFiles() gives null when the folder can't be read
            if (this.photoFiles != null) {
                // Newest first by lastModified. Equal times return 0, and because Arrays.sort on
                // objects is stable, such files keep the order listFiles gave them.
                Arrays.sort(this.photoFiles, new Comparator<Object>() {
                    public int compare(Object o1, Object o2) {
                        if (((File)o1).lastModified() > ((File) o2).lastModified()) {
                            return -1;
                        } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            File[] files = this.photoFiles;
            // A null or zero-length listing both take the empty branch.
            if (files == null || files.length <= 0) {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyText.setText("No Image Found !");
            } else {
                // Three columns; the span lookup sets how many columns each row spans.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
                gridLayoutManager.setSpanSizeLookup(new GridSpanByTypeOne(this));
                this.recyclerView.setLayoutManager(gridLayoutManager);
                this.photoAdapter = new PhotoAdapter(this.photoFiles);
                this.recyclerView.setAdapter(this.photoAdapter);
            }
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyText.setText("No Image Found !");
        }
        return view;
    }

    /**
     * Shows a dialog with the file's name, full path and size. The shared layout's resolution,
     * length and date rows are hidden, so only these three values appear. The fragment must be
     * attached, since the dialog is built from getContext().
     */
    public final void showFileInfo(File file) {
        Dialog info = new Dialog(getContext());
        info.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info.setContentView(R.layout.dialog_item_info_video);
        // Only the layout's own background shows.
        info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside taps are disabled here and the back key just below, so only the OK button closes
        // the dialog.
        info.setCanceledOnTouchOutside(false);
        info.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        info.setCancelable(false);
        TextView txtTitle = (TextView) info.findViewById(R.id.txtTitle);
        TextView txtLocation = (TextView) info.findViewById(R.id.txtLocation);
        TextView txtSize = (TextView) info.findViewById(R.id.txtSize);
        info.findViewById(R.id.llRes).setVisibility(View.GONE);
        info.findViewById(R.id.llLength).setVisibility(View.GONE);
        info.findViewById(R.id.llDate).setVisibility(View.GONE);
        final TextView okButton = (TextView) info.findViewById(R.id.txtOk);
        txtTitle.setText(file.getName());
        txtLocation.setText(file.getAbsolutePath());
        // Size is bytes / 1024 / 1000, printed with two decimals; for example 2,560,000 bytes
        // gives 2500, then "2.50 Mb". Using float keeps the fraction. A missing file has length 0
        // and shows "0.00 Mb".
        txtSize.setText(new DecimalFormat("0.00").format(((float) file.length() / 1024.0f) / 1000.0f) + " Mb");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.dismiss();
            }
        });
        info.show();
    }

    /**
     * Nothing is deleted here; a non-empty selection goes to the confirmation dialog.
     */
    public void deleteSelected() {
        try {
            if (this.selectedFiles.size() > 0) {
                confirmDeleteSelected();
            } else {
                Toast.makeText(this.context, "Select file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before deleting one file. On OK the file is deleted, the folder is listed again, and
     * the grid gets a new adapter, so ad rows are placed for the new file count. Cancel only
     * closes the dialog.
     */
    public final void confirmDelete(final File file, final int position) {
        final AlertDialog popup = new AlertDialog.Builder(getContext()).create();
        popup.setTitle("Delete file from device?");
        popup.setMessage("File will be deleted permanently.");
        popup.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        popup.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                file.delete();
                String savedPath = StorageUtils.getBasePath() + "/Photo";
                File dir = new File(savedPath);
                // If the folder itself no longer exists, the grid stays as it was and the dialog
                // still closes.
                if (dir.isDirectory()) {
                    PhotoGalleryFragment.this.photoFiles = dir.listFiles();
                    CreationActivity.selectionLayout.setVisibility(View.GONE);
                    if (PhotoGalleryFragment.this.photoFiles == null || PhotoGalleryFragment.this.photoFiles.length == 0) {
                        PhotoGalleryFragment.this.recyclerView.setVisibility(View.GONE);
                        PhotoGalleryFragment.this.emptyText.setText("No Image Found !");
                    } else {
                        // Brings the grid back and clears the message in case an earlier pass hid
                        // them.
                        PhotoGalleryFragment.this.recyclerView.setVisibility(View.VISIBLE);
                        PhotoGalleryFragment.this.emptyText.setText("");
                        // Same newest-first order as in onCreateView, so positions match what the
                        // user saw before.
                        Arrays.sort(PhotoGalleryFragment.this.photoFiles, new Comparator<Object>() {
                            public int compare(Object o1, Object o2) {
                                if (((File)o1).lastModified() > ((File)o2).lastModified()) {
                                    return -1;
                                }
                                if (((File)o1).lastModified() < ((File)o2).lastModified()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoGalleryFragment.this.context, 3);
                        gridLayoutManager.setSpanSizeLookup(new GridSpanByTypeThree(PhotoGalleryFragment.this));
                        PhotoGalleryFragment.this.recyclerView.setLayoutManager(gridLayoutManager);
                        PhotoGalleryFragment.this.photoAdapter = new PhotoAdapter(PhotoGalleryFragment.this.photoFiles);
                        PhotoGalleryFragment.this.recyclerView.setAdapter(PhotoGalleryFragment.this.photoAdapter);
                    }
                }
                dialog.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Asks once for the whole selection. On OK each selected file that still exists is deleted,
     * selection is reset, and the grid is rebuilt from a fresh listing as in confirmDelete.
     */
    public final void confirmDeleteSelected() {
        final AlertDialog popup = new AlertDialog.Builder(getContext()).create();
        popup.setTitle("Delete file from device?");
        popup.setMessage("File will be deleted permanently.");
        popup.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        popup.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // One try wraps both the loop and the refresh. An exception on any file skips the
                // remaining files and the refresh, but the dialog still closes afterwards.
                try {
                    int f = 0;
                    while (f < PhotoGalleryFragment.this.selectedFiles.size()) {
                        File strFileName = PhotoGalleryFragment.this.selectedFiles.get(f);
                        if (strFileName.exists()) {
                            strFileName.delete();
                        }
                        ++f;
                    }
                    // Selection is reset before the folder is listed again, so the new adapter
                    // binds with no ticks.
                    PhotoGalleryFragment.this.selectedFiles = new ArrayList<>();
                    PhotoGalleryFragment.this.selectionMode = false;
                    String savedPath = StorageUtils.getBasePath() + "/Photo";
                    File dir = new File(savedPath);
                    if (dir.isDirectory()) {
                        PhotoGalleryFragment.this.photoFiles = dir.listFiles();
                        CreationActivity.selectionLayout.setVisibility(View.GONE);
                        // A null listing and an empty listing both hide the grid and show the
                        // message.
                        if (PhotoGalleryFragment.this.photoFiles == null) {
                            PhotoGalleryFragment.this.recyclerView.setVisibility(View.GONE);
                            PhotoGalleryFragment.this.emptyText.setText("No Image Found !");
                        } else if (PhotoGalleryFragment.this.photoFiles.length == 0) {
                            PhotoGalleryFragment.this.recyclerView.setVisibility(View.GONE);
                            PhotoGalleryFragment.this.emptyText.setText("No Image Found !");
                        } else {
                            PhotoGalleryFragment.this.emptyText.setText("");
                            Arrays.sort(PhotoGalleryFragment.this.photoFiles, new Comparator<Object>() {
                                public int compare(Object o1, Object o2) {
                                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                                        return -1;
                                    }
                                    if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(PhotoGalleryFragment.this.context, 3);
                            gridLayoutManager.setSpanSizeLookup(new GridSpanByTypeTwo(PhotoGalleryFragment.this));
                            PhotoGalleryFragment.this.recyclerView.setLayoutManager(gridLayoutManager);
                            PhotoGalleryFragment.this.photoAdapter = new PhotoAdapter(PhotoGalleryFragment.this.photoFiles);
                            PhotoGalleryFragment.this.recyclerView.setAdapter(PhotoGalleryFragment.this.photoAdapter);
                            PhotoGalleryFragment.this.photoAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        popup.show();
    }

    /**
     * Copies sourceFile into destFile 1 KB at a time. It returns true on success and false on any
     * exception, for example a missing source. try-with-resources closes both streams even when
     * copying fails. An existing destFile is truncated first by FileOutputStream.
     */
    public boolean copyFile(File sourceFile, File destFile) {
        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[1024];
            while (true) {
                int len = in.read(buf);
                // read returns -1 at end of file; with a non-empty buffer it never returns 0, so
                // the loop ends only there.
                if (len <= 0) {
                    break;
                }
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public no-argument constructor that Android uses when it recreates the fragment.
     */
    public PhotoGalleryFragment() {
    }

    @SuppressLint("ValidFragment")
    public PhotoGalleryFragment(final PhotoGalleryListener listener) {
        new ArrayList<>();
    }

    /**
     * Grid adapter over PhotoModel rows. Rows with a file show a photo tile, and rows typed "ad"
     * show a native ad tile. Positions count ad rows too, so they are not indexes into photoFiles.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public File currentFile;
        public  ArrayList<PhotoModel> photoModels;
        public PhotoGalleryFragment creationAdapter = PhotoGalleryFragment.this;

        public PhotoAdapter(File[] fileNames) {
            photoModels = new ArrayList<PhotoModel>();
            // Shuffles the shared static ad list in place, so the ad order changes each time any
            // adapter is built.
            Collections.shuffle(AdManager.nativeAds);
            // Long lists get an ad slot every nativeAdInterval items, short ones a single slot at the end
            ArrayList<PhotoModel> gridItems = new ArrayList<PhotoModel>();
            // Example with adInterval 5 and 12 files: an ad row goes before files 5 and 10, giving
            // f0–f4, ad, f5–f9, ad, f10, f11, which is 14 rows. The size check stops an ad before
            // file 0. With 5 or fewer files the else branch runs instead: 3 files give f0, f1, f2,
            // ad.
            if (fileNames.length > MyApplication.adInterval) {
                for (int i = 0; i < fileNames.length; i++) {
                    if (gridItems.size() != 0 && i % MyApplication.adInterval == 0) {
                        PhotoModel gridItem = new PhotoModel();
                        gridItem.setType("ad");
                        gridItems.add(gridItem);
                    }
                    PhotoModel gridItem = new PhotoModel(fileNames[i]);
                    gridItems.add(gridItem);
                }
            } else {
                for (int i = 0; i < fileNames.length; i++) {
                    PhotoModel gridItem = new PhotoModel(fileNames[i]);
                    gridItems.add(gridItem);
                }
                PhotoModel gridItem = new PhotoModel();
                gridItem.setType("ad");
                gridItems.add(gridItem);
            }
            photoModels.clear();
            photoModels.addAll(gridItems);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            switch (viewType) {
                case 0:
                    view = ViewUtils.inflate(viewGroup, R.layout.shimmer_native, viewGroup, false);
                    holder = new AdViewHolder(view);
                    break;
                case 1:
                    view = ViewUtils.inflate(viewGroup, R.layout.adepter_creation_photo, viewGroup, false);
                    holder = new PhotoViewHolder(view);
                    break;
                default:
                    return null;
            }
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AdViewHolder) {
                AdViewHolder adHolder = (AdViewHolder) holder;
                UnifiedNativeAd nativeAd;
                // Chooses an ad by position modulo adInterval when that index exists in the loaded
                // list, and otherwise takes the first ad. With adInterval 5 and three ads loaded,
                // rows at positions 5 and 11 use ads 0 and 1. A row at 13 gives index 3, which is
                // out of range, so ad 0 is used.
                if (AdManager.nativeAds.size() > 0 && position % MyApplication.adInterval < AdManager.nativeAds.size()) {
                    adHolder.adContainer.setVisibility(View.VISIBLE);
                    adHolder.shimmerView.setVisibility(View.GONE);
                    nativeAd = AdManager.nativeAds.get(position % MyApplication.adInterval);
                } else if (AdManager.nativeAds.size() > 0) {
                    adHolder.adContainer.setVisibility(View.VISIBLE);
                    adHolder.shimmerView.setVisibility(View.GONE);
                    nativeAd = AdManager.nativeAds.get(0);
                } else {
                    adHolder.adContainer.setVisibility(View.GONE);
                    adHolder.shimmerView.setVisibility(View.VISIBLE);
                    adHolder.shimmerView.startShimmer();
                    return;
                }
                // A new ad view is inflated on every bind and replaces whatever the recycled
                // container held.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) PhotoGalleryFragment.this.getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                adView.isHardwareAccelerated();
                AdManager.populateNativeAdView(nativeAd, adView);
                adHolder.adContainer.removeAllViews();
                adHolder.adContainer.addView(adView);
            } else {
                PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                currentFile = photoModels.get(position).getFile();
                // Glide loads the file path into the tile and shows the placeholder until the
                // bitmap is ready.
                RequestBuilder<Bitmap> fullRequest = Glide.with(context).asBitmap();
                fullRequest.load(photoModels.get(position).getFile().getAbsolutePath());
                fullRequest.apply(new RequestOptions()
                        .placeholder(R.drawable.image_placeholder))
                        .into(photoHolder.photoImage);
                // The tick overlay follows the fragment's selection state. Membership is tested
                // with File.equals, which compares paths.
                if (selectionMode) {
                    photoHolder.selectLayout.setVisibility(View.VISIBLE);
                    if (selectedFiles.contains(photoModels.get(position).getFile())) {
                        photoHolder.selectedIcon.setVisibility(View.VISIBLE);
                        photoHolder.unselectedIcon.setVisibility(View.GONE);
                    } else {
                        photoHolder.selectedIcon.setVisibility(View.GONE);
                        photoHolder.unselectedIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    photoHolder.selectLayout.setVisibility(View.GONE);
                }
                photoHolder.nameText.setText(currentFile.getName() + "");
                // The listeners receive the adapter position, which counts ad rows.
                photoHolder.dataLayout.setOnClickListener(new CreationItemClickListener2(PhotoAdapter.this, position));
                photoHolder.moreButton.setOnClickListener(new MorePopupClickListener(PhotoAdapter.this, position, photoHolder));
                photoHolder.dataLayout.setOnLongClickListener(new SelectionModeLongClickListener(PhotoAdapter.this));
            }
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = -1;
            if (photoModels.get(position).getType().equalsIgnoreCase("ad")) {
                viewType = 0;
            } else {
                viewType = 1;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            return photoModels.size();
        }

        /**
         * Holds the container that receives a filled ad view and the shimmer shown while no ad is
         * loaded.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;
            public ShimmerFrameLayout shimmerView;

            public AdViewHolder(View itemView) {
                super(itemView);
                adContainer = (LinearLayout) itemView.findViewById(R.id.llNativeAd);
                shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
            }
        }

        /**
         * Caches the tile's views. The select layout holds both tick icons, and only one of them
         * is shown in selection mode.
         */
        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout selectLayout;
            public ImageView unselectedIcon;
            public ImageView selectedIcon;
            public ImageView photoImage;
            public ImageView moreButton;
            public RelativeLayout dataLayout;
            public TextView nameText;

            public PhotoViewHolder(View v) {
                super(v);
                this.selectLayout = (RelativeLayout) v.findViewById(R.id.rel_select);
                this.unselectedIcon = (ImageView) v.findViewById(R.id.img_no_selectyed);
                this.selectedIcon = (ImageView) v.findViewById(R.id.img_selected);
                this.photoImage = (ImageView) v.findViewById(R.id.img_photo);
                this.moreButton = (ImageView) v.findViewById(R.id.img_more);
                this.dataLayout = (RelativeLayout) v.findViewById(R.id.rel_data);
                ImageView videoIcon = (ImageView) v.findViewById(R.id.iv_video);
                this.nameText = (TextView) v.findViewById(R.id.tv_musicname);
                TextView duration = (TextView) v.findViewById(R.id.tv_musicduaration);
                TextView adText = (TextView) v.findViewById(R.id.ad_nativeTxt);
            }
        }
    }

    public interface PhotoGalleryListener {
    }
}
