/*
 * Fragment that lists the videos saved under the storage base path's Video folder, newest first,
 * with native-ad rows mixed in, and lets the user select, share, delete and inspect them. The
 * directory listing is kept in files, and each time it changes a new CreationsAdapter is built
 * from it, which turns the files into a list of file and ad entries. Selection state lives in
 * selectedFiles, selectionMode and allSelected. The fragment's actions and the adapter's binding
 * share this state, and the static selection bar on CreationActivity is shown or hidden along with
 * it. After any change to that state the adapter has to be notified so rows redraw their selection
 * marks.
 */
package app.audio.picker;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.gallery.handlers.VideoFileUtils;
import app.utils.FileUriUtils;
import app.utils.StorageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.FileModel;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

@SuppressLint({"ValidFragment"})
public class CreationActions extends Fragment {
    private static final String TAG = CreationActions.class.getSimpleName();
    public CreationsAdapter adapter;
    public TextView emptyText;
    // Current listing of the Video folder, sorted newest first; it is reassigned after every
    // delete and also feeds select-all.
    public File[] files;

    public Context context;

    // Files the user has marked; a new list is assigned rather than cleared in most places, and
    // share and delete walk this list.
    public ArrayList<File> selectedFiles = new ArrayList<>();
    // When true, every video row shows its selection overlay, and each row's tick reflects whether
    // its file is in selectedFiles.
    public boolean selectionMode = false;
    // Whether the last select-all filled selectedFiles; it decides which way toggleSelectAll goes
    // next.
    public boolean allSelected = false;
    public int selectedIndex = 0;


    public RecyclerView recyclerView;
    public TextView pathText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio, container, false);

        // Saved for the toasts, the layout manager and the thumbnail loading in the adapter.
        context = getActivity();

        // A fresh view always starts outside selection mode.
        selectionMode = false;

        emptyText = rootView.findViewById(R.id.txt_nodtafound);
        recyclerView = rootView.findViewById(R.id.gridview);
        pathText = rootView.findViewById(R.id.txt_path);
        String filePath = StorageUtils.getBasePath() + "/Video";
        pathText.setText("Save Path: "+ filePath);
        ArrayList<File> images = new ArrayList<>();
        File file = new File(filePath);
        // A missing folder, a path that is not a folder, or an empty listing all fall through to
        // the empty-state text below.
        if (file.isDirectory()) {
            files = file.listFiles();

            // newest first
            if (files != null) {
                // The comparator puts larger lastModified values first: files changed at times 500
                // and 900 come out as the 900 file, then the 500 file.
                Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
            }

            if (files != null && files.length > 0) {

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new CreationsAdapter(files);
                recyclerView.setAdapter(adapter);
                // Returns early so the empty-state handling below only runs when there is nothing
                // to show.
                return rootView;

            }
        }
        recyclerView.setVisibility(View.GONE);
        emptyText.setText("No Video Found !");
        return rootView;
    }

    // Asks for confirmation, then deletes every selected file and reloads the list from disk.
    public final void confirmDeleteSelected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.create();
        dialog.setTitle("Delete file from device?");
        dialog.setMessage("File will be deleted permanently.");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog1, which) -> dialog1.dismiss());
        // Runs only on Ok, and the whole refresh sits inside one try, so an exception part way
        // leaves the remaining steps undone and the dialog is still dismissed.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog12, which) -> {

            try {
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File f = selectedFiles.get(i);
                    // A selected file that is already gone is skipped, and a failed delete is not
                    // reported.
                    if (f.exists()) {
                        f.delete();
                    }
                }

                // Selection is reset before the rebuild, so the new adapter binds rows with no
                // overlays.
                selectedFiles = new ArrayList<>();
                selectionMode = false;
                allSelected = false;

                String filePath = StorageUtils.getBasePath() + "/Video";
                File file = new File(filePath);


                // If the folder no longer exists, the list and empty text are left as they were.
                if (file.isDirectory()) {
                    files = file.listFiles();

                    CreationActivity.selectionLayout.setVisibility(View.GONE);

                    if (files == null) {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setText("No Video Found !");
                    } else if (files.length == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setText("No Video Found !");
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setText("");
                        // Same newest-first ordering as the first load, so positions stay
                        // consistent with what the user saw.
                        Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));

                        if (files != null && files.length > 0) {

                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            // A new adapter rather than a notify, because the ad slots are
                            // recomputed from the new file count.
                            adapter = new CreationsAdapter(files);
                            recyclerView.setAdapter(adapter);

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setText("No Video Found !");
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog12.dismiss();
        });
        dialog.show();

    }

    // Entry point for the delete action; with nothing selected it only shows a toast, otherwise it
    // opens the confirmation dialog.
    public void onDeleteClicked() {
        try {
            if (selectedFiles.size() > 0) {
                confirmDeleteSelected();
            } else {
                Toast.makeText(context, "Select file", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Shares every selected file that still exists in one send action; with nothing selected it
    // shows a toast.
    public void shareSelected() {
        try {
            if (selectedFiles.size() > 0) {

                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File f = selectedFiles.get(i);
                    if (f.exists()) {
                        // Files are turned into URIs by FileUriUtils so the receiving app can open
                        // them.
                        uris.add(FileUriUtils.getUri(f, context));
                    }
                }
                // If none of the selected files exist any more, no intent is sent and no message
                // is shown.
                if (uris.size() > 0) {
                    Intent intent = new Intent();
                    // ACTION_SEND_MULTIPLE with an EXTRA_STREAM list lets one share carry several
                    // videos; the video type tells other apps what kind of content this is.
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                    intent.setType("video/*");
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    startActivity(intent);
                }


            } else {
                Toast.makeText(context, "Select file", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called by the pager-style host when this page is shown or hidden; both branches hide the
    // selection bar and drop the selected files.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            // On showing, selectionMode and allSelected are left unchanged and the adapter is not
            // notified.
            CreationActivity.selectionLayout.setVisibility(View.GONE);

            selectedFiles = new ArrayList<>();

        } else {

            CreationActivity.selectionLayout.setVisibility(View.GONE);
            // On hiding, selection mode is left entirely and rows are redrawn, so returning to
            // this page shows no overlays.
            selectionMode = false;
            allSelected = false;
            selectedFiles = new ArrayList<>();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }


        }
    }

    // Flips between selecting every listed file and selecting none. Any exception is caught and
    // printed.
    public void toggleSelectAll() {

        try {
            if (allSelected) {
                // Deselecting keeps selectionMode true, so rows still show their overlays, now all
                // without ticks, and the selection bar stays as it was.
                allSelected = false;
                selectedFiles = new ArrayList<>();
                selectedFiles.clear();
                if (this.adapter != null)
                    adapter.notifyDataSetChanged();
            } else {
                // Selecting all enters selection mode even when nothing is listed.
                selectionMode = true;
                allSelected = true;

                selectedFiles = new ArrayList<>();
                selectedFiles.clear();


                // With no listing, the flags are set but the bar is not shown and the rows are not
                // redrawn.
                if (files != null) {

                    try {
                        selectedFiles = new ArrayList<>();
                        // Copies the current listing, so files deleted from disk afterwards but
                        // not yet re-listed would still be included.
                        Collections.addAll(selectedFiles, files);


                        System.out.print(selectedFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    CreationActivity.selectionLayout.setVisibility(View.VISIBLE);

                    adapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Leaves selection mode completely: flags off, list emptied, bar hidden, rows redrawn without
    // overlays.
    public void clearSelection() {
        try {
            selectionMode = false;
            allSelected = false;

            selectedFiles = new ArrayList<>();
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Marker type with no methods, accepted by the second constructor.
    public interface Callback {
    }

    public CreationActions() {
    }

    // The callback is not stored; this builds the same fragment as the no-argument constructor.
    @SuppressLint("ValidFragment")
    public CreationActions(Callback callback) {
    }

    // Inner adapter, so it reads the fragment's selection fields and context directly when binding
    // rows.
    public class CreationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<FileModel> items = new ArrayList<>();
        public CreationActions creationActions = CreationActions.this;

        /**
         * View type 0 gets the ad row layout, which holds a shimmer placeholder and an ad
         * container; type 1 gets the video row.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;

            switch (viewType){

                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_native_banner, parent, false);
                    holder = new AdHolder(view);
                    view.setTag(holder);
                    break;

                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_creation_video, parent, false);
                    holder = new VideoHolder(view);
                    view.setTag(holder);
                    break;

                // getItemViewType only returns 0 or 1, so this branch is not reached by the code
                // shown.
                default:
                    holder = null;
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // The type string is compared without regard to case; any entry not typed "ad" is
            // treated as a video.
            if (items.get(position).getType().equalsIgnoreCase("ad")) {
                return 0;
            }else {
                return 1;
            }

        }

        /**
         * Builds items from the sorted files, with ad placeholders inserted between them.
         */
        public CreationsAdapter(File[] files) {

            // Reorders the shared native-ad list in place, so the ad shown in each slot can change
            // every time an adapter is built.
            Collections.shuffle(AdManager.nativeAds);
            ArrayList<FileModel> fileAndAds = new ArrayList<FileModel>();
            // With an interval of 3 and 7 files, ads are inserted before files 3 and 6, giving f0
            // f1 f2 ad f3 f4 f5 ad f6. The size check keeps an ad from being placed first when i
            // is 0.
            if (files.length > MyApplication.adInterval) {

                for (int i = 0; i < files.length; i++) {
                    if (fileAndAds.size()!=0 && i % MyApplication.adInterval == 0){
                        FileModel tmp = new FileModel();
                        tmp.setType("ad");
                        fileAndAds.add(tmp);

                    }

                    fileAndAds.add(new FileModel(files[i]));

                }

            } else {

                // With at most as many files as the interval, for example 3 files and an interval
                // of 3, the list is f0 f1 f2 followed by a single ad at the end.
                for (int j = 0; j < files.length; j++) {
                    fileAndAds.add(new FileModel(files[j]));
                }
                FileModel tmp = new FileModel();
                tmp.setType("ad");
                fileAndAds.add(tmp);

            }
            items.clear();
            items.addAll(fileAndAds);

        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Fills a row from items at this position, using the same ad test as getItemViewType so
         * the holder cast matches the view type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (!items.get(position).getType().equalsIgnoreCase("ad")){

                final VideoHolder vHolder = (VideoHolder) holder;
                File file = items.get(position).getFile();

                vHolder.nameText.setText(file.getName());
                // Size text divides bytes by 1024 and then by 1000, formatted to two decimals:
                // 2,048,000 bytes gives 2000 and then "2.00 Mb".
                float length = (((float) file.length() / 1024f) / 1000f);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String flength = decimalFormat.format(length);

                String time = flength + " Mb";
                // The duration is read by opening the file on every bind. If the retriever throws,
                // the duration line keeps whatever text the recycled row last had.
                MediaMetadataRetriever metadataFile = new MediaMetadataRetriever();
                try {
                    Log.e("metadataFile", file.getAbsolutePath());
                    metadataFile.setDataSource(file.getAbsolutePath());
                    vHolder.durationText.setText(time + " | " + VideoFileUtils.formatDuration(metadataFile.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Release is in its own try, so it runs even when reading the metadata failed.
                try {
                    metadataFile.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside selection mode the overlay is hidden and the tick is not touched.
                if (selectionMode) {
                    vHolder.selectLayout.setVisibility(View.VISIBLE);
                    if (selectedFiles.contains(items.get(position).getFile())) {
                        vHolder.selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        vHolder.selectedIcon.setVisibility(View.GONE);
                    }
                } else {
                    vHolder.selectLayout.setVisibility(View.GONE);
                }

                // Glide loads a frame from the file path, showing the placeholder until it is
                // ready.
                Glide.with(context).load(items.get(position).getFile().getAbsolutePath()).apply(new RequestOptions().placeholder(R.drawable.image_placeholder)).into(vHolder.thumbnail);

                // Listeners are replaced on every bind, so the captured position always matches
                // the row's current content.
                vHolder.dataLayout.setOnClickListener(new PhotoItemClickListener(this,position));
                vHolder.dataLayout.setOnLongClickListener(new PhotoItemLongClickListener(this));

                vHolder.moreButton.setOnClickListener(new ItemMoreClickListener(this,position, vHolder));



            }else {
                try {

                    AdHolder adHolder = (AdHolder) holder;


                    // The ad index is position modulo the interval. With an interval of 3, the ad
                    // at position 3 uses ad 0 and the one at position 7 uses ad 1, if at least two
                    // ads are loaded.
                    if (AdManager.nativeAds.size() > 0 && position % MyApplication.adInterval < AdManager.nativeAds.size()) {

                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.setVisibility(View.GONE);

                        UnifiedNativeAd nativeAd = AdManager.nativeAds.get(position % MyApplication.adInterval);

                        // A fresh ad view is inflated on every bind, and the container is emptied
                        // first so it never holds more than one.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) CreationActions.this.getLayoutInflater().inflate(R.layout.native_banner, null);
                        adView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(nativeAd, adView);
                        adHolder.adContainer.removeAllViews();
                        adHolder.adContainer.addView(adView);


                    } else if (AdManager.nativeAds.size() > 0){

                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.setVisibility(View.GONE);

                        // When the computed index is past the loaded ads, the first ad is reused.
                        UnifiedNativeAd nativeAd = AdManager.nativeAds.get(0);

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) CreationActions.this.getLayoutInflater().inflate(R.layout.native_banner, null);
                        adView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(nativeAd, adView);
                        adHolder.adContainer.removeAllViews();
                        adHolder.adContainer.addView(adView);

                    }else {

                        // With no ads loaded, the row shows the animated placeholder instead.
                        adHolder.adContainer.setVisibility(View.GONE);
                        adHolder.shimmerView.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.startShimmer();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        /**
         * Holds the ad container and its shimmer placeholder for one ad row.
         */
        public class AdHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;
            public ShimmerFrameLayout shimmerView;

            public AdHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.llNativeAd);
                shimmerView = view.findViewById(R.id.shimmer_view_container);
            }
        }

        /**
         * Caches the views of one video row: thumbnail, name, size and duration line, selection
         * overlay, and the more button.
         */
        public class VideoHolder extends RecyclerView.ViewHolder {
            public ImageView moreButton,thumbnail, selectedIcon;
            public TextView nameText,durationText;
            public RelativeLayout selectLayout,dataLayout;
            public VideoHolder(View view) {
                super(view);

                moreButton = view.findViewById(R.id.img_more);
                dataLayout = view.findViewById(R.id.rel_data);
                thumbnail = view.findViewById(R.id.iv_video);
                nameText = view.findViewById(R.id.tv_musicname);
                durationText = view.findViewById(R.id.tv_musicduaration);
                selectedIcon = view.findViewById(R.id.img_selected);
                selectLayout = view.findViewById(R.id.rel_select);

                LinearLayout exitbanner = view.findViewById(R.id.llAd);
                TextView ad_mediaTxt = view.findViewById(R.id.ad_nativeTxt);
                TextView txtSpaceadd = view.findViewById(R.id.txtSpaceForAd);


            }

        }

    }

    // Confirms, then deletes one file and reloads the list the same way as the bulk delete does.
    public final void deleteFile(File f, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        AlertDialog dialog = builder.create();
        dialog.setTitle("Delete file from device?");
        dialog.setMessage("File will be deleted permanently.");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog1, which) -> dialog1.dismiss());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (dialog12, which) -> {

                    // The delete runs before the try, so a failure to refresh still leaves the
                    // file removed.
                    f.delete();

                    try {

                        String filePath = StorageUtils.getBasePath() + "/Video";
                        File file = new File(filePath);

                        if (file.isDirectory()) {
                            files = file.listFiles();

                            // The bar is hidden, but selectedFiles and the selection flags are
                            // left as they were.
                            CreationActivity.selectionLayout.setVisibility(View.GONE);

                            if (files == null) {
                                recyclerView.setVisibility(View.GONE);
                                emptyText.setText("No Video Found !");
                            } else if (files.length == 0) {
                                recyclerView.setVisibility(View.GONE);
                                emptyText.setText("No Video Found !");
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyText.setText("");
                                Arrays.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));

                                if (files != null && files.length > 0) {

                                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    adapter = new CreationsAdapter(files);
                                    recyclerView.setAdapter(adapter);

                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyText.setText("No Video Found !");
                                }

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialog12.dismiss();
        }
        );
        dialog.show();
    }

    // Shows a dialog with the file's name, path, size, duration, resolution and date added. Only
    // the Ok button closes it.
    public final void showFileInfo(File f) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_info_video);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither touching outside the dialog nor pressing Back closes it.
        dialog.setCancelable(false);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtLocation = dialog.findViewById(R.id.txtLocation);
        TextView txtsize = dialog.findViewById(R.id.txtSize);
        TextView txtAddDate = dialog.findViewById(R.id.txtDate);
        TextView txtAddLength = dialog.findViewById(R.id.txtLength);
        TextView txtAddResolution = dialog.findViewById(R.id.txtResolution);
        TextView txtOk = dialog.findViewById(R.id.txtOk);

        txtTitle.setText(f.getName());
        txtLocation.setText(f.getAbsolutePath());

        float length = (((float) f.length() / 1024f) / 1000f);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String flength = decimalFormat.format(length);
        txtsize.setText(flength + " Mb");


        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        // A file the retriever cannot open leaves the length text unset.
        try {
            metadata.setDataSource(f.getAbsolutePath());
            String d = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            txtAddLength.setText(VideoFileUtils.formatDuration(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            metadata.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri songUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.RESOLUTION
        };
        // MediaStore rows are matched on their stored data path being exactly the file's absolute
        // path, passed as a bound argument.
        String selection = MediaStore.Video.Media.DATA + "=?";
        String[] selectionArgs = new String[]{
                f.getAbsolutePath()
        };
        Cursor cursor = getContext().getContentResolver().query(songUri, projection, selection, selectionArgs, null);
        String addDate = null;
        String resolution = "";
        if (cursor != null) {
            // If no row matches, moveToFirst fails and the reads throw; the catch leaves addDate
            // null and resolution empty.
            cursor.moveToFirst();
            try {
                addDate = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        txtAddResolution.setText(resolution);
        Date date = new Date();
        // DATE_ADDED holds seconds, so it is multiplied by 1000 to get milliseconds; with no value
        // the current time is shown instead.
        date.setTime(addDate != null ? Long.parseLong(addDate) * 1000 : Calendar.getInstance().getTime().getTime());
        // The pattern gives the full weekday name, full month name, two-digit day and four-digit
        // year.
        txtAddDate.setText(new SimpleDateFormat("EEEE MMMM dd, yyyy").format(date));

        txtOk.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    // Copies src to dst in 1024-byte chunks and returns true, or returns false after printing any
    // exception. Both streams are closed by the try-with-resources.
    public boolean copyFile(File src, File dst) {

        try (FileInputStream inputStream = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; a read of 0 bytes would end it
            // too.
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
