/*
 * Lists the audio files found in the "/Audio" folder under the storage base path, newest first, in
 * a RecyclerView whose adapter mixes native ad rows in with the audio rows. onCreateView reads and
 * sorts the folder, builds an AudioAdapter and attaches it. Both delete confirmations repeat that
 * listing so the list is rebuilt after files are removed. Selection state (selectionMode,
 * showCheckboxes, selectedFiles) is shared between the fragment and the adapter's bind step. The
 * select, clear, share and delete methods change that state, then refresh the adapter and the
 * activity's static selection bar. The fragment also provides a file-info dialog, a MediaStore
 * cursor loader, a file copy and a MediaStore insert helper.
 */
package app.audio.picker;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaExtractor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.AudioModel;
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
import java.util.Comparator;
import java.util.Date;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives the cursor as a plain Object
 * and casts it back to a Cursor.
 */
@SuppressLint("ValidFragment")
public class AudioPickerFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * Current listing of the audio folder, sorted by lastModified descending; replaced by
     * onCreateView and by both delete confirmations, and copied into selectedFiles by
     * toggleSelectAll.
     */
    public File[] files;
    public TextView pathText;
    /**
     * Set from getActivity() in onCreateView; the loader, layout managers, toasts and share URIs
     * all read it, so they need onCreateView to have run first.
     */
    public Context context;
    /**
     * Rebuilt by onLoadFinished with the .mp3 paths taken from the MediaStore cursor.
     */
    public ArrayList<AudioItem> audioItems = new ArrayList<>();

    /**
     * Shows a dialog that can't be cancelled by a touch outside or by back, so the OK text is the
     * only way to close it; the fields are filled from the file itself, from
     * MediaMetadataRetriever and MediaExtractor, and from MediaStore.
     */
    public final void showFileInfo(File file) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_info);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtLocation = (TextView) dialog.findViewById(R.id.txtLocation);
        TextView txtSize = (TextView) dialog.findViewById(R.id.txtSize);
        TextView txtDate = (TextView) dialog.findViewById(R.id.txtDate);
        TextView txtLength = (TextView) dialog.findViewById(R.id.txtLength);
        TextView txtBitrate = (TextView) dialog.findViewById(R.id.txtBitrate);
        TextView txtChannel = (TextView) dialog.findViewById(R.id.txtChannel);
        TextView txtFrequency = (TextView) dialog.findViewById(R.id.txtFrequency);
        TextView txtArtist = (TextView) dialog.findViewById(R.id.txtArtist);
        TextView txtAlbum = (TextView) dialog.findViewById(R.id.txtAlbum);
        TextView txtGenre = (TextView) dialog.findViewById(R.id.txtGenre);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        txtTitle.setText(file.getName());
        txtLocation.setText(file.getAbsolutePath());
        // Divides bytes by 1024 and then by 1000, so 2,048,000 bytes gives 2000 then 2.00, shown
        // as "2.00 Mb".
        txtSize.setText(new DecimalFormat("0.00").format((double) (((float) file.length()) / 1024.0f / 1000.0f)) + " Mb");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Not inside a try block, so if the retriever can't open the path the exception leaves the
        // method before the dialog is shown.
        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
        // The duration metadata is a string of milliseconds, handed as is to
        // VideoFileUtils.formatDuration.
        txtLength.setText(VideoFileUtils.formatDuration(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        txtBitrate.setText(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        // The retriever is released before the extractor opens the same file, so only one decoder
        // handle is held at a time.
        releaseRetriever(mediaMetadataRetriever);
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getAbsolutePath());
            // Reads only track 0; if the "sample-rate" or "channel-count" key is missing,
            // getInteger throws, the catch below prints it, and the later field keeps its layout
            // text.
            txtFrequency.setText(String.valueOf(extractor.getTrackFormat(0).getInteger("sample-rate")));
            txtChannel.setText(String.valueOf(extractor.getTrackFormat(0).getInteger("channel-count")));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally, so the extractor is freed whether or not the format reads
            // succeeded.
            extractor.release();
        }
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "title", "artist", "album", "date_added"};
        // Finds the MediaStore row whose _data column equals this absolute path; a file that
        // MediaStore hasn't indexed yields no row.
        Cursor query = getContext().getContentResolver().query(uri, projection, "_data=?", new String[]{file.getAbsolutePath()}, null);
        String dateAdded = null;
        // These defaults stay when no MediaStore row matches, and dateAdded stays null so the
        // current time is shown instead.
        String album = "Unknown";
        String artist = "Unknown";
        if (query != null && query.moveToFirst()) {
            artist = query.getString(query.getColumnIndex("artist"));
            album = query.getString(query.getColumnIndex("album"));
            dateAdded = query.getString(query.getColumnIndex("date_added"));

            // The genre lookup needs the row's MediaStore _id (projection[0]); with no row,
            // txtGenre keeps its layout text.
            txtGenre.setText(getGenreName(getContext(), query.getInt(query.getColumnIndex(projection[0]))));
        }
        if (query != null) {
            query.close();
        }
        Date date = new Date();
        if (dateAdded != null) {
            // date_added holds seconds since the epoch, so it is multiplied by 1000 to get the
            // milliseconds Date expects; 1,600,000,000 becomes 1,600,000,000,000.
            date.setTime(Long.parseLong(dateAdded) * 1000);
        } else {
            date.setTime(Calendar.getInstance().getTime().getTime());
        }
        // The pattern gives full weekday name, full month name, two-digit day and year, formatted
        // in the default locale.
        String format = new SimpleDateFormat("EEEE MMMM dd, yyyy").format(date);
        txtAlbum.setText(album);
        txtArtist.setText(artist);

        txtDate.setText(format);
        txtOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Queries the genres linked to one audio id on the "external" volume and returns the first
     * genre's name, or "unknown" when there are none; the cursor is closed in finally on both
     * paths.
     */
    public static String getGenreName(Context context, int audioId) {
        String[] projection = new String[]{"name", "_id"};
        Cursor query = context.getContentResolver().query(MediaStore.Audio.Genres.getContentUriForAudioId("external", audioId), projection, null, null, null);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow(projection[0]);
            // String.valueOf turns a null genre name into the text "null", not into "unknown".
            return query.moveToNext() ? String.valueOf(query.getString(columnIndexOrThrow)) : "unknown";
        } finally {
            query.close();
        }
    }

    /**
     * Wraps release so that any exception it throws is printed instead of escaping into the
     * caller's UI code.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor.
     */
    public AudioPickerFragment() {
    }

    @SuppressLint("ValidFragment")
    public AudioPickerFragment(PickerListener pickerListener) {
        new ArrayList<>();
    }


    /**
     * Nothing to release: onLoadFinished copies the paths out of the cursor and keeps no reference
     * to it.
     */
    @Override
    public void onLoaderReset(Loader cursorLoader) {

    }


    /**
     * Loads every external MediaStore audio row flagged as music, with all columns (null
     * projection), ordered by date_added ascending.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        CursorLoader cursorLoader = new CursorLoader(this.context, uri, null, "is_music != 0", null, "date_added");
        return cursorLoader;
    }


    /**
     * Rebuilds audioItems from scratch on each load, so stale paths from a previous cursor never
     * stay in the list.
     */
    @Override
    public void onLoadFinished(Loader cursorLoader, Object data) {
        Cursor cursor = (Cursor) data;
        this.audioItems = new ArrayList<>();
        try {
            // On an empty cursor moveToFirst fails, so the do body's first read throws; the inner
            // catch prints it and moveToNext then ends the loop with no items.
            cursor.moveToFirst();
            do {
                // The per-row try means a bad row, such as one with a null _data, is skipped
                // without stopping the rest of the scan.
                try {
                    // The extension check is case-sensitive, so only ".mp3" and ".MP3" pass; a
                    // name ending in ".Mp3" is skipped.
                    if (cursor.getString(cursor.getColumnIndex("_data")).endsWith(".mp3") || cursor.getString(cursor.getColumnIndex("_data")).endsWith(".MP3")) {
                        AudioItem audioItem = new AudioItem();
                        audioItem.path = cursor.getString(cursor.getColumnIndex("_data"));
                        cursor.getString(cursor.getColumnIndex("duration"));
                        // The contains test rejects any path with "temp.mp3" anywhere in it, which
                        // also matches names such as "mytemp.mp3".
                        if (!audioItem.path.contains("temp.mp3")) {

                            this.audioItems.add(audioItem);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
            // The layout manager is set only after the whole cursor has been scanned.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public class AudioItem {
        public String path;
    }

    /**
     * Shows AudioModel rows that are either ads (type "ad", view type 0) or audio files (view type
     * 1), in the order built by the constructor.
     */
    public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public AudioPickerFragment fragment = AudioPickerFragment.this;

        public class AudioViewHolder extends RecyclerView.ViewHolder {
            public TextView songDurationTv;
            public TextView songNameTv;
            public ImageView img_more;
            public ImageView img_selected;
            public RelativeLayout rel_data;
            public RelativeLayout rel_select;


            /**
             * Only the name, duration, menu, tick, data and select views are stored as fields;
             * these are the views the bind step reads.
             */
            public AudioViewHolder(View v) {
                super(v);
                this.rel_data = (RelativeLayout) v.findViewById(R.id.rel_data);
                LinearLayout rl_main = (LinearLayout) v.findViewById(R.id.rl_main);
                this.img_more = (ImageView) v.findViewById(R.id.img_more);
                this.img_selected = (ImageView) v.findViewById(R.id.img_selected);
                this.rel_select = (RelativeLayout) v.findViewById(R.id.rel_select);
                ImageView imgThumbnail = (ImageView) v.findViewById(R.id.iv_play);
                ImageView imgMusicThumbnail = (ImageView) v.findViewById(R.id.iv_music);
                RelativeLayout imgDownload = (RelativeLayout) v.findViewById(R.id.playpauese);
                ImageView imgPlayPause = (ImageView) v.findViewById(R.id.iv_music_pause);
                this.songNameTv = (TextView) v.findViewById(R.id.tv_musicname);
                this.songDurationTv = (TextView) v.findViewById(R.id.tv_musicduaration);
                TextView textView = (TextView) v.findViewById(R.id.ad_nativeTxt);
                TextView textView1 = (TextView) v.findViewById(R.id.txtSpaceForAd);
                LinearLayout llAd = (LinearLayout)v.findViewById(R.id.llAd);
            }
        }

        public ArrayList<AudioModel> items = new ArrayList<>();

        /**
         * Shuffles the shared AdManager.nativeAds list before the rows are built; the bind step
         * picks ads by index, so each new adapter shows ads in a new order.
         */
        public AudioAdapter(File[] files) {
            super();
            Collections.shuffle(AdManager.nativeAds);
            ArrayList<AudioModel> items = new ArrayList<>();
            // MyApplication.adInterval must be positive, since it is used as the modulo divisor
            // below.
            if (files.length > MyApplication.adInterval) {
                // an ad entry goes in before every adInterval-th file
                for (int i = 0; i < files.length; i++) {
                    // The size check stops an ad from opening the list; with adInterval 3 and 7
                    // files the rows are f0 f1 f2 ad f3 f4 f5 ad f6, with no ad after the last
                    // file.
                    if (items.size() != 0 && i % MyApplication.adInterval == 0) {
                        AudioModel itemModelClass = new AudioModel();
                        itemModelClass.setType("ad");
                        items.add(itemModelClass);
                    }
                    items.add(new AudioModel(files[i]));
                }
            } else {
                // With no more files than adInterval, a single ad row goes at the end; 2 files
                // with interval 3 give f0 f1 ad, and an empty array gives just one ad row.
                for (int i = 0; i < files.length; i++) {
                    items.add(new AudioModel(files[i]));
                }
                AudioModel itemModelClass = new AudioModel();
                itemModelClass.setType("ad");
                items.add(itemModelClass);
            }
            // The rows are built in a local list and then copied into the field.
            this.items.clear();
            this.items.addAll(items);
        }


        /**
         * View type 0 inflates the shimmer ad layout and type 1 the audio row; the default null is
         * never reached because getItemViewType returns only 0 or 1.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_native_banner, parent, false);
                    holder = new AdViewHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_creation_audio, parent, false);
                    holder = new AudioViewHolder(view);
                    break;
                default:
                    return null;
            }
            view.setTag(holder);
            return holder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            if (viewHolder instanceof AdViewHolder) {
                try {
                    UnifiedNativeAdView unifiedNativeAdView;
                    // The ad index is position % adInterval; with interval 3 and two loaded ads,
                    // rows 3 and 7 get ads 0 and 1. An index past the end of the list falls back
                    // to ad 0.
                    if (AdManager.nativeAds.size() <= 0 || i % MyApplication.adInterval >= AdManager.nativeAds.size()) {
                        if (AdManager.nativeAds.size() <= 0) {
                            ((AdViewHolder) viewHolder).adContainer.setVisibility(View.GONE);
                            ((AdViewHolder) viewHolder).shimmerView.setVisibility(View.VISIBLE);
                            ((AdViewHolder) viewHolder).shimmerView.startShimmer();
                            // With no ads loaded, the placeholder keeps shimmering and the method
                            // returns before any ad view is added; a later rebind can still fill
                            // the row.
                            return;
                        } else {
                            ((AdViewHolder) viewHolder).adContainer.setVisibility(View.VISIBLE);
                            ((AdViewHolder) viewHolder).shimmerView.setVisibility(View.GONE);
                            UnifiedNativeAd nativeAd = AdManager.nativeAds.get(0);
                            // A fresh ad view is inflated with no parent on each bind; the
                            // container is emptied just after, so it holds only the view added
                            // below.
                            unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                            unifiedNativeAdView.isHardwareAccelerated();
                            AdManager.populateNativeAdView(nativeAd, unifiedNativeAdView);
                            ((AdViewHolder) viewHolder).adContainer.removeAllViews();
                        }
                    } else {
                        ((AdViewHolder) viewHolder).adContainer.setVisibility(View.VISIBLE);
                        ((AdViewHolder) viewHolder).shimmerView.setVisibility(View.GONE);
                        UnifiedNativeAd nativeAd = AdManager.nativeAds.get(i % MyApplication.adInterval);
                        unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                        unifiedNativeAdView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(nativeAd, unifiedNativeAdView);
                        ((AdViewHolder) viewHolder).adContainer.removeAllViews();
                    }
                    ((AdViewHolder) viewHolder).adContainer.addView(unifiedNativeAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Position i counts ad rows too, and it indexes the same items list, so it points
                // at this row's own model.
                final File file = items.get(i).getFile();
                ((AudioViewHolder) viewHolder).songNameTv.setText(file.getName());
                // Uses the same byte-to-"Mb" formula as the info dialog, then appends the
                // formatted duration after " | ".
                String length = new DecimalFormat("0.00").format((double) (( (float) file.length() / 1024.0f / 1000.0f) )) + " Mb";
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(file.getAbsolutePath());
                ((AudioViewHolder) viewHolder).songDurationTv.setText(length +" | "+ VideoFileUtils.formatDuration(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                releaseRetriever(metadataRetriever);

                // showCheckboxes decides whether the selection frame is visible at all;
                // selectedFiles only decides whether the tick inside it shows.
                if (showCheckboxes) {
                    ((AudioViewHolder) viewHolder).rel_select.setVisibility(View.VISIBLE);
                    // File.equals compares path names, so a File from a fresh folder listing still
                    // matches one selected earlier.
                    if (selectedFiles.contains(items.get(i).getFile())) {
                        ((AudioViewHolder) viewHolder).img_selected.setVisibility(View.VISIBLE);
                    } else {
                        ((AudioViewHolder) viewHolder).img_selected.setVisibility(View.GONE);
                    }
                } else {
                    ((AudioViewHolder) viewHolder).rel_select.setVisibility(View.GONE);
                }
                ((AudioViewHolder) viewHolder).img_more.setOnClickListener(new FileMenuClickListener(this, (AudioViewHolder) viewHolder, file, i));

                ((AudioViewHolder) viewHolder).rel_data.setOnClickListener(new CreationItemClickListener(this, i));

                ((AudioViewHolder) viewHolder).rel_data.setOnLongClickListener(new CreationItemLongClickListener(this));

            }

        }



        /**
         * Holds the shimmer placeholder shown while no ads are loaded and the container that
         * receives the inflated ad view.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout adContainer;
            public ShimmerFrameLayout shimmerView;

            public AdViewHolder(View itemView) {
                super(itemView);
                shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container);
                adContainer = (LinearLayout) itemView.findViewById(R.id.llNativeAd);
            }
        }

        /**
         * Any type equal to "ad" in any case maps to 0, everything else to 1; getType must not
         * return null here.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType().equalsIgnoreCase("ad") ? 0 : 1;
        }


        /**
         * The count includes the ad rows as well as the audio rows.
         */
        @Override
        public int getItemCount() {
            return this.items.size();
        }
    }

    /**
     * Stays null until a listing with at least one file is found; it is replaced, not updated,
     * each time the folder is listed again.
     */
    public AudioAdapter audioAdapter;


    public int lastPosition = 0;

    public interface PickerListener {
    }

    /**
     * selectionMode tracks whether select-all is on; showCheckboxes is what the bind step reads to
     * show the selection frames.
     */
    public boolean selectionMode = false;
    public boolean showCheckboxes = false;
    public ArrayList<File> selectedFiles = new ArrayList<>();

    /**
     * Turning select-all off empties the selection but leaves showCheckboxes true, so the frames
     * stay visible with no ticks. Turning it on fills the selection with every listed file and
     * shows the selection bar.
     */
    public void toggleSelectAll() {
        try {
            if (selectionMode) {
                selectionMode = false;
                selectedFiles = new ArrayList<>();
                selectedFiles.clear();
                if (audioAdapter != null) {
                    audioAdapter.notifyDataSetChanged();
                }
            } else {
                showCheckboxes = true;
                selectionMode = true;
                selectedFiles = new ArrayList<>();
                selectedFiles.clear();
                // With a null listing the selection stays empty, and neither the bar nor the list
                // is refreshed.
                if (files != null) {
                    try {
                        selectedFiles = new ArrayList<>();
                        Collections.addAll(selectedFiles, files);
                        System.out.print(selectedFiles);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CreationActivity.selectionLayout.setVisibility(View.VISIBLE);
                    audioAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets all three selection fields and hides the bar; exceptions, such as one from an adapter
     * that was never built, are printed instead of thrown.
     */
    public void clearSelection() {
        try {
            showCheckboxes = false;
            selectionMode = false;
            selectedFiles = new ArrayList<>();
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            audioAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only selected files that still exist are turned into URIs through FileUriUtils; if none
     * remain, no intent is sent, and an empty selection shows a toast instead.
     */
    public void shareSelectedFiles() {
        Intent shareIntent;
        try {
            if (selectedFiles.size() > 0) {
                Uri fileUri;
                ArrayList<Uri> files = new ArrayList<>();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    File file = selectedFiles.get(i);
                    if (file.exists()) {
                        fileUri = FileUriUtils.getUri(file, context);
                        files.add(fileUri);
                    }
                }
                if (files.size() > 0) {
                    shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
                    shareIntent.setType("audio/*");
                    shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
                    startActivity(shareIntent);
                }
            } else {
                Toast.makeText(context, "Select file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A guard in front of the confirmation dialog, so it only opens when at least one file is
     * selected.
     */
    public void deleteSelected() {
        try {
            if (selectedFiles.size() > 0) {
                deleteSelectedFiles();
            } else {
                Toast.makeText(context, "Select file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletion runs only from the dialog's OK button. After deleting, it ends selection mode,
     * lists the folder again and builds a new adapter, which also recomputes the ad rows.
     */
    public final void deleteSelectedFiles() {
        AlertDialog popup = new AlertDialog.Builder(getContext()).create();
        popup.setTitle("Delete file from device?");
        popup.setMessage("File will be deleted permanently.");
        popup.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        popup.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    for (int i2 = 0; i2 < selectedFiles.size(); i2++) {
                        File string = selectedFiles.get(i2);
                        if (string.exists()) {
                            string.delete();
                        }
                    }
                    // The selection is reset before the folder is listed again, so the rebuilt
                    // rows come up unticked with their frames hidden.
                    selectedFiles = new ArrayList<>();
                    showCheckboxes = false;
                    selectionMode = false;
                    String path = StorageUtils.getBasePath() + "/Audio";
                    File file = new File(path);
                    // If the folder path is not a directory, the list and the selection bar are
                    // left as they were.
                    if (file.isDirectory()) {
                        files = file.listFiles();
                        CreationActivity.selectionLayout.setVisibility(View.GONE);
                        if (files == null) {
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setText("No Audio Found !");
                        } else if (files.length == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setText("No Audio Found !");
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setText("");
                            // Descending order by lastModified: a file modified at 200 against one
                            // at 100 gives -1, so the newer file comes first, and equal times give
                            // 0.
                            Arrays.sort(files, new Comparator<File>() {
                                public int compare(File file, File file2) {
                                    if (file.lastModified() > file2.lastModified()) {
                                        return -1;
                                    }
                                    return file.lastModified() < file2.lastModified() ? 1 : 0;
                                }
                            });
                            if (files != null) {
                                if (files.length > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    emptyText.setText("");
                                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                    // A new adapter reshuffles the native ads and lays out the ad
                                    // rows again for the shorter file list.
                                    audioAdapter = new AudioAdapter(files);
                                    recyclerView.setAdapter(audioAdapter);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    emptyText.setText("No Audio Found !");
                                }
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                emptyText.setText("No Audio Found !");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismisses the dialog even when deleting or listing threw, because the catch
                // above swallows the exception.
                dialogInterface.dismiss();
            }
        });
        popup.show();
    }


    /**
     * Asks before deleting one file, then rebuilds the listing as deleteSelectedFiles does but
     * leaves the selection fields untouched.
     */
    public final void deleteFileWithConfirm(final File file, final int i) {
        AlertDialog popup = new AlertDialog.Builder(getContext()).create();
        popup.setTitle("Delete file from device?");
        popup.setMessage("File will be deleted permanently.");
        popup.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        popup.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // The delete uses the captured parameter; the local File of the same name declared
                // next refers to the audio folder.
                file.delete();
                String path = StorageUtils.getBasePath() + "/Audio";
                File file = new File(path);
                if (file.isDirectory()) {
                    files = file.listFiles();
                    CreationActivity.selectionLayout.setVisibility(View.GONE);
                    if (files == null || files.length == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyText.setText("No Audio Found !");
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyText.setText("");
                        Arrays.sort(files, new Comparator<File>() {
                            public int compare(File file, File file2) {
                                if (file.lastModified() > file2.lastModified()) {
                                    return -1;
                                }
                                return file.lastModified() < file2.lastModified() ? 1 : 0;
                            }
                        });
                        if (files != null && files.length > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyText.setText("");
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            audioAdapter = new AudioAdapter(files);
                            recyclerView.setAdapter(audioAdapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyText.setText("No Audio Found !");
                        }
                    }
                }
                dialogInterface.dismiss();
            }
        });
        popup.show();
    }


    /**
     * Called with true when the fragment's page becomes visible and false when it is hidden; both
     * paths hide the selection bar and empty the selection.
     */
    @Override
    public void setUserVisibleHint(boolean b) {
        super.setUserVisibleHint(b);
        if (b) {
            // On becoming visible, showCheckboxes and selectionMode keep their values and the
            // adapter is not refreshed.
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            selectedFiles = new ArrayList<>();

        } else {
            CreationActivity.selectionLayout.setVisibility(View.GONE);
            // On hiding, selection mode is fully turned off and the list is refreshed, so the
            // frames are gone when the page comes back.
            showCheckboxes = false;
            selectionMode = false;
            selectedFiles = new ArrayList<>();
            if (audioAdapter != null) {
                audioAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies in 1 KiB chunks until read returns -1 and reports true. Any exception gives false.
     * Try-with-resources closes both streams on every path, and file2 is created or overwritten.
     */
    public boolean copyFile(File file, File file2) {
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
            byte[] bArr = new byte[1024];
            while (true) {
                int read = fileInputStream.read(bArr);
                if (read > 0) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Needs to run before the other methods, since it sets context, the views and the first
     * listing they rely on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio, container, false);
        this.context = getActivity();
        showCheckboxes = false;
        this.emptyText = view.findViewById(R.id.txt_nodtafound);
        this.recyclerView = view.findViewById(R.id.gridview);
        this.pathText = view.findViewById(R.id.txt_path);
        // The same base path plus "/Audio" is listed again by both delete confirmations.
        String str = StorageUtils.getBasePath() + "/Audio";
        this.pathText.setText("Save Path: " + str);
        File file = new File(str);
        // A missing folder, a null listing and an empty listing all fall through to the empty
        // state at the end.
        if (file.isDirectory()) {
            this.files = file.listFiles();
            if (this.files != null) {
                Arrays.sort(this.files, new Comparator<File>() {
                    public int compare(File file, File file2) {
                        if (file.lastModified() > file2.lastModified()) {
                            return -1;
                        }
                        return file.lastModified() < file2.lastModified() ? 1 : 0;
                    }
                });
            }
            File[] fileArr = this.files;
            if (fileArr != null && fileArr.length > 0) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyText.setText("");
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                this.audioAdapter = new AudioAdapter(this.files);
                this.recyclerView.setAdapter(this.audioAdapter);
                // Returning early here skips the empty-state lines below.
                return view;
            }
        }
        this.recyclerView.setVisibility(View.GONE);
        this.emptyText.setText("No Audio Found !");
        return view;
    }

    /**
     * Writes a MediaStore music row for the path, with the ringtone, notification and alarm flags
     * at 0 and is_music at 1, so the "is_music != 0" loader query will include it.
     */
    public final void insertAudioRecord(String path, String artist, String album, String genre, String title) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", path);
        contentValues.put("title", title);
        contentValues.put("artist", artist);
        contentValues.put("album", album);
        Integer valueOf = Integer.valueOf(0);
        contentValues.put("is_ringtone", valueOf);
        contentValues.put("is_notification", valueOf);
        contentValues.put("is_alarm", valueOf);
        contentValues.put("is_music", Integer.valueOf(1));
        contentValues.put("genre", genre);
        // Any existing row for the same _data is deleted first, so the path ends up with a single
        // row holding the new values.
        getContext().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
        Uri insert = getContext().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
        // Observers of the inserted row's URI are notified, so cursor loaders watching MediaStore
        // can reload.
        getContext().getContentResolver().notifyChange(insert, null);
    }


}
