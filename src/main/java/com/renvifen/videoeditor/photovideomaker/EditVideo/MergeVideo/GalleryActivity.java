/*
 * Lets the user pick videos from the device's external MediaStore video collection for merging,
 * either from one flat list of every video or from folders grouped by parent directory.
 * loadFolders and loadAllVideos each query that collection, mark entries whose title appears in
 * MyApplication.selectedPaths, and install a fresh adapter. The static instance and adapter fields
 * let listener classes outside the activity reach the live screen. The title text also serves as
 * mode state: "All Video" means the flat or folder list, and any other value means one folder's
 * videos; onBackPressed and onTitleChanged both branch on it.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.gallery.handlers.GalleryAdCloseAction;
import app.gallery.handlers.FolderClickListener;
import app.gallery.handlers.FolderItem;
import app.gallery.handlers.FolderNameComparator;
import app.gallery.handlers.GalleryBackClickListener;
import app.gallery.handlers.GalleryItem;
import app.gallery.handlers.SelectedVideoClickListener;
import app.gallery.handlers.VideoFileUtils;
import app.gallery.handlers.VideoInfo;
import app.gallery.handlers.VideoItemClickListener;
import app.gallery.handlers.VideoNameComparator;
import app.utils.ViewUtils;
import com.bumptech.glide.Glide;

import com.andexert.library.RippleView;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryActivity extends AppCompatActivity implements ShowSelectedVideoActivity.TitleCallback {
    public ImageView backButton;
    public RecyclerView videoList;
    public RecyclerView folderList;
    public RecyclerView selectedList;
    public ImageView downArrow;
    public LinearLayout titleLayout;
    public TextView titleText;
    /**
     * Static handle on the live activity; SelectedVideoAdapter loads thumbnails through it, and
     * onDestroy resets it only when it still points at the activity being destroyed.
     */
    public static Context instance;
    /**
     * Kept static so code holding no activity reference can reach the current adapters; each load
     * method overwrites its field with the adapter it just built.
     */
    public static GalleryActivity.VideoAdapter videoAdapter;
    public static GalleryActivity.SelectedVideoAdapter selectedAdapter;
    public ArrayList<FolderItem> folders;
    public static FolderAdapter folderAdapter;
    public String tag = GalleryActivity.class.getSimpleName();
    /**
     * Backing list for VideoAdapter, which assigns its constructor argument here, so the field
     * holds the list of the most recently built VideoAdapter; onTitleChanged searches this same
     * list.
     */
    public ArrayList<GalleryItem> videos = new ArrayList();
    /**
     * Groups every external video by its parent directory's absolute path into FolderItem entries,
     * restores selection marks, and replaces the folder list's adapter. It needs folderList to be
     * assigned already, because it ends with setAdapter.
     */
    public final void loadFolders() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String [] projection = { MediaStore.Video.Media.DATA,MediaStore.Video.Media.DURATION,MediaStore.Video.Media._ID};
        // Each row carries the file path, the duration as text and the id; only the first two are
        // read.
        Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
        ArrayList folder_list = new ArrayList();
        // These carry the result of the folder search for the current row; when folder_list is
        // empty the inner loop does not run and isContained keeps its starting false.
        Boolean isContained = false;
        int findPosition = 0;
        while (cursor.moveToNext()) {
            try {
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String duration = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                Log.e(tag, " --- folder path " + file.getParentFile().getAbsolutePath() + " ==> size :: " + folder_list.size());
                // A linear scan over the folders found so far, matched by exact path; each row
                // costs one pass, so the total work grows with folders times videos.
                for (int it = 0; it < folder_list.size(); it++) {
                    Log.e(tag, " --- folder path --- " + ((FolderItem) folder_list.get(it)).name + " ==> size :: " + file.getParentFile().getAbsolutePath());

                    if (((FolderItem) folder_list.get(it)).name.equals(file.getParentFile().getAbsolutePath())) {
                        isContained = true;
                        findPosition = it;
                        break;
                    }
                    isContained = false;
                }
                // Match found: the video is appended to the existing folder at findPosition
                // instead of creating a duplicate entry.
                if (isContained) {
                    ArrayList<GalleryItem> items = new ArrayList();
                    GalleryItem info = new GalleryItem(data, duration, file.getParentFile().getAbsolutePath(),false);

                    info.title=data;
                    // A fresh list is built holding the folder's old items plus the new one and
                    // handed back through setItems.
                    items.addAll(((FolderItem) folder_list.get(findPosition)).items);
                    items.add(info);
                    ((FolderItem) folder_list.get(findPosition)).setItems(items);
                } else {
                    // No match: a new folder is created holding just this video, so every folder
                    // in the list has at least one item, which FolderAdapter relies on when it
                    // reads item 0.
                    ArrayList<GalleryItem> items = new ArrayList();
                    GalleryItem info = new GalleryItem(data, duration, file.getParentFile().getAbsolutePath(),false);
                    items.add(info);
                    FolderItem itemFolder = new FolderItem();
                    itemFolder.name = file.getParentFile().getAbsolutePath();
                    itemFolder.setItems(items);
                    folder_list.add(itemFolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        folders = folder_list;
        // Rebuilding the folders drops earlier marks, so selection is restored from the shared
        // path list; for example, a title present in selectedPaths comes back with selected set to
        // true.
        for(int i=0;i< folders.size();i++)
        {
            ArrayList<GalleryItem> items=folders.get(i).items;
            for(int j=0;j<items.size();j++)
            {
                if(MyApplication.selectedPaths.contains(items.get(j).title))
                    items.get(j).selected=true;
            }
        }
        FolderAdapter adapter = new FolderAdapter(this, folders);
        folderAdapter = adapter;
        folderList.setAdapter(adapter);
    }

    /**
     * Loads every external video into one flat list labelled "All Video", marks selected entries,
     * sorts it and installs a new VideoAdapter, which also becomes the source of the videos field.
     */
    public final void loadAllVideos() {
        ArrayList<GalleryItem> items = new ArrayList();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String [] projection = {MediaStore.Video.Media.DATA,MediaStore.Video.Media.DURATION,MediaStore.Video.Media._ID};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        try {
            // With an empty result moveToFirst fails but the do body still runs, so the first
            // getString throws, the catch absorbs it and items stays empty.
            cursor.moveToFirst();
            do {

                String dataPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String durationstr = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // The third argument labels every entry with the "All Video" pseudo-folder instead
                // of a real parent directory.
                items.add(new GalleryItem(dataPath, durationstr, "All Video",false));
            }
            while (cursor.moveToNext());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Selection marks come from MyApplication.selectedPaths, matched by exact title.
        for(int j=0;j<items.size();j++)
        {
            if(MyApplication.selectedPaths.contains(items.get(j).title))
                items.get(j).selected=true;
        }
        // Collections.sort is stable, and the VideoAdapter constructor sorts again with
        // VideoNameComparator, so that comparator decides the final order and this one only orders
        // the entries it counts as equal.
        Collections.sort(items, new FolderNameComparator(this));
        GalleryActivity.VideoAdapter adapter = new GalleryActivity.VideoAdapter(this, items);
        videoAdapter = adapter;
        videoList.setAdapter(adapter);
        // Resetting the title returns the screen to "All Video" mode, which onBackPressed and
        // onTitleChanged test for.
        titleText.setText("All Video");
    }

    /**
     * Back behaves as a small state machine driven by the title text and list visibility: folder
     * list to flat list, flat list with no selection to exit, flat list with a selection to a
     * confirm dialog, and a single folder back to the folder list.
     */
    @Override
    public void onBackPressed() {
        // From the folder list in "All Video" mode, back switches to the flat list and reloads it,
        // so selection marks reflect the shared lists.
        if (titleText.getText().toString().equalsIgnoreCase("All Video") && folderList.getVisibility() == View.VISIBLE) {
            videoList.setVisibility(View.VISIBLE);
            folderList.setVisibility(View.GONE);
            loadAllVideos();
        }  else if (titleText.getText().toString().equalsIgnoreCase("All Video") && MyApplication.selectedPaths.size() == 0) {
            // With nothing selected the press goes to the dispatcher's default handling, and the
            // shared selection lists are emptied afterwards.
            getOnBackPressedDispatcher().onBackPressed();
            MyApplication.selectedVideos.clear();
            MyApplication.selectedPaths.clear();
        } else if ((videoList.getVisibility() == View.VISIBLE) &&  (MyApplication.selectedPaths.size() != 0) && titleText.getText().toString().equalsIgnoreCase("All Video")) {


            // Leaving with videos selected asks for confirmation; only the positive button
            // dispatches back and empties the shared selection lists.
            AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            b.setMessage("Are you sure want to exit");

            DialogInterface.OnClickListener exitListener = (dialog, which) -> {
                    dialog.dismiss();
                    getOnBackPressedDispatcher().onBackPressed();
                    MyApplication.selectedVideos.clear();
                    MyApplication.selectedPaths.clear();
            };
            b.setPositiveButton(android.R.string.yes, exitListener);

            DialogInterface.OnClickListener cancelListener = (dialog, which) ->  dialog.dismiss();
            b.setNegativeButton(android.R.string.cancel, cancelListener);

            AlertDialog alertDialog = b.create();

            alertDialog.show();
        }
        else {
            // Any other title means one folder is showing, so back returns to the folder list,
            // restores the arrow and title click, and resets the title to "All Video".
            downArrow.setVisibility(View.VISIBLE);
            titleLayout.setEnabled(true);
            videoList.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            titleText.setText("All Video");
        }
    }

    /**
     * Wires the views, resets the shared selection and loads both lists; the RecyclerViews must be
     * assigned before loadFolders and loadAllVideos run, because both call setAdapter on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);
        instance = this;
        // The shared selection lists are emptied, so every opening of this screen starts with
        // nothing selected.
        MyApplication.selectedVideos.clear();
        MyApplication.selectedPaths.clear();
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.downArrow = (ImageView) findViewById(R.id.imgDown);
        this.backButton.setOnClickListener(new GalleryBackClickListener(this));
        this.titleText = (TextView) findViewById(R.id.txtVideoFolderName);
        this.titleLayout = (LinearLayout) findViewById(R.id.llTitle);
        RippleView rippleTitle = (RippleView) findViewById(R.id.rippleTitle);
        rippleTitle.setRippleDuration(200);

        // The title toggles between the two lists: from the flat list it shows folders, otherwise
        // it reloads all videos first, so the list shown is fresh and its marks current.
        this.titleLayout.setOnClickListener(view -> {
            rippleTitle.animateRipple(0,0);
            if (videoList.getVisibility() == View.VISIBLE) {
                videoList.setVisibility(View.GONE);
                folderList.setVisibility(View.VISIBLE);
                titleText.setText("All Video");
            } else {
                loadAllVideos();
                videoList.setVisibility(View.VISIBLE);
                folderList.setVisibility(View.GONE);
            }
        });
        (findViewById(R.id.imgDone)).setOnClickListener(view -> {
            // Merging needs at least two videos, so with zero or one selected only a toast is
            // shown.
            if (MyApplication.selectedVideos.size() < 2) {
                Toast.makeText(this, "Please select minimum 2 videoes to Merge", Toast.LENGTH_SHORT).show();
            } else if(AdManager.showInterstitial(this,true)){
                AdManager.interstitialAd.setAdListener(new GalleryAdCloseAction(this));
            }
            else {
                startActivity(new Intent(this, ShowSelectedVideoActivity.class));
            }

        });
        // These listeners read videoList and folderList only when clicked, so assigning the lists
        // here, after the listeners are set, is enough.
        this.videoList = (RecyclerView) findViewById(R.id.listVideo);
        // The lists are not reversed.
        this.videoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.folderList = (RecyclerView) findViewById(R.id.listVideoFolder);
        this.folderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.selectedList = (RecyclerView) findViewById(R.id.listVideoSelected);
        this.selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The selected list's adapter reads MyApplication.selectedVideos directly, so it needs no
        // data passed in.
        selectedAdapter = new SelectedVideoAdapter();
        this.selectedList.setAdapter(selectedAdapter);
        loadFolders();
        loadAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only when they still refer to this activity, so destroying an
        // older instance does not wipe a newer one's references.
        if (instance == this) {
            instance = null;
            videoAdapter = null;
            selectedAdapter = null;
            folderAdapter = null;
        }
    }

    /**
     * Adapter for the flat video list and for a single folder's videos; it keeps no list of its
     * own and binds from the activity's videos field.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public Context context;
        public GalleryActivity activity = GalleryActivity.this;

        public class VideoHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumb;
            public LinearLayout llDuration;
            public ImageView imgPlay;
            public TextView txtDuration;
            public TextView txtTitle;
            public TextView txtSize;
            public TextView txtCount;
            public ImageView imgSelected;
            public LinearLayout llMain;
            public VideoHolder(View view) {
                super(view);
                imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
                llDuration = (LinearLayout) view.findViewById(R.id.llDurarion);
                imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
                txtDuration = (TextView) view.findViewById(R.id.txtDuration);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtSize = (TextView) view.findViewById(R.id.txtSize);
                txtCount = (TextView) view.findViewById(R.id.txtCount);
                imgSelected = (ImageView) view.findViewById(R.id.imgSelected);
                llMain = (LinearLayout) view.findViewById(R.id.llMain);
                RippleView ripple = (RippleView) view.findViewById(R.id.ripple);
            }
        }

        /**
         * The constructor stores the given list in the activity's videos field and sorts it in
         * place, so later changes to videos show up in this adapter.
         */
        public VideoAdapter(Context context, ArrayList<GalleryItem> videos) {
            GalleryActivity.this.videos = videos;
            Collections.sort(GalleryActivity.this.videos, new VideoNameComparator(this, GalleryActivity.this));
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new GalleryActivity.VideoAdapter.VideoHolder(ViewUtils.inflate(viewGroup, R.layout.item_choose_video, viewGroup, false));
        }

        /**
         * Holders are recycled, so every visibility is set again on each bind before the item's
         * own state is applied.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GalleryActivity.VideoAdapter.VideoHolder videoHolder = (GalleryActivity.VideoAdapter.VideoHolder) holder;

            videoHolder.imgPlay.setVisibility(View.VISIBLE);
            videoHolder.llDuration.setVisibility(View.VISIBLE);
            videoHolder.txtCount.setVisibility(View.GONE);
            videoHolder.imgSelected.setVisibility(View.GONE);
            GalleryItem info = videos.get(position);
            File file = new File(info.title);
            String title = file.getName();
            videoHolder.txtTitle.setText(title);
            if(info.selected)
                videoHolder.imgSelected.setVisibility(View.VISIBLE);
            else
                videoHolder.imgSelected.setVisibility(View.GONE);
            String duration = "";
            // A NumberFormatException from formatDuration leaves the duration text empty instead
            // of failing the bind.
            try {
                duration = VideoFileUtils.formatDuration(info.path);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            videoHolder.txtDuration.setText(duration);
            DecimalFormat df = new DecimalFormat("0.00");
            // The size is bytes divided by 1024 and then by 1000; for example 5,120,000 bytes
            // gives 5000 and then "5.00 Mb", and a missing file, whose length is 0, shows "0.00
            // Mb".
            float fileSizeInMB = (((float) file.length()) / 1024.0f) / 1000.0f;
            videoHolder.txtSize.setText(df.format(fileSizeInMB) + " Mb");
            Glide.with(this.context).load(info.title).into(videoHolder.imgThumb);

            // The click handler receives the adapter, the holder, the item, its file and its
            // position.
            videoHolder.llMain.setOnClickListener(new VideoItemClickListener(this, videoHolder, info, file, position));
        }

        /**
         * Logs the count on every call, and the count follows whatever list the videos field holds
         * at that moment.
         */
        @Override
        public int getItemCount() {
            Log.e(getTag(GalleryActivity.this), ViewUtils.newBuilder("AllVideoList ==> getItemCount :: ").append(videos.size()).toString());
            return videos.size();
        }
    }

    /**
     * Static accessor that lets the nested adapters read the activity's log tag.
     */
    public static String getTag(GalleryActivity act) { return act.tag; }

    /**
     * Adapter for the folder list; it holds the list passed by loadFolders and shows each folder's
     * item count and first thumbnail.
     */
    public class FolderAdapter extends RecyclerView.Adapter {
        public Context context;
        public GalleryActivity activity = GalleryActivity.this;
        public ArrayList<FolderItem> folders = new ArrayList();

        /**
         * All three adapters inflate the same row layout and hide the parts they do not use.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FolderAdapter.FolderHolder(ViewUtils.inflate(viewGroup, R.layout.item_choose_video,
                    viewGroup, false));
        }

        public FolderAdapter(Context context, ArrayList<FolderItem> folders) {
            this.folders = folders;
            this.context = context;
        }

        public class FolderHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumb;
            public LinearLayout llDuration;
            public ImageView imgPlay;
            public TextView txtTitle;
            public TextView txtCount;
            public ImageView imgSelected;
            public FolderHolder(View view) {
                super(view);
                imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
                llDuration = (LinearLayout) view.findViewById(R.id.llDurarion);
                imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtCount = (TextView) view.findViewById(R.id.txtCount);
                imgSelected = (ImageView) view.findViewById(R.id.imgSelected);
                RippleView ripple = (RippleView) view.findViewById(R.id.ripple);
            }
        }

        /**
         * Each row shows the folder's item count and a thumbnail of its first video; item 0 always
         * exists because loadFolders only creates a folder when it adds a video to it.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FolderAdapter.FolderHolder folderHolder = (FolderAdapter.FolderHolder) holder;
            folderHolder.imgPlay.setVisibility(View.GONE);
            folderHolder.llDuration.setVisibility(View.GONE);
            folderHolder.imgSelected.setVisibility(View.GONE);
            folderHolder.txtCount.setVisibility(View.VISIBLE);

            FolderItem item = folders.get(position);
            folderHolder.txtCount.setText(ViewUtils.newBuilder("").append(item.items.size()).toString());
            Glide.with(this.context).load(item.items.get(0).title).into(folderHolder.imgThumb);

            String name = item.name;
            // The "All Video" label is shown as is; a real path shows only its last segment, so
            // "/storage/emulated/0/DCIM/Camera" is shown as "Camera".
            if (name.equalsIgnoreCase("All Video")) {
                folderHolder.txtTitle.setText(name);
            } else {
                File file = new File(name);
                name = file.getName();
                folderHolder.txtTitle.setText(name);
            }
            ViewUtils.logAppend(ViewUtils.newBuilder(" ==== "), item.items.get(0).title, "asdsakjdhjsad");
            // The click handler receives this adapter and the folder item.
            folderHolder.itemView.setOnClickListener(new FolderClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }
    /**
     * Adapter for the selected strip, reading MyApplication.selectedVideos by position, so whoever
     * changes that list must also notify this adapter.
     */
    public class SelectedVideoAdapter extends RecyclerView.Adapter {
        public GalleryActivity activity = GalleryActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedVideoHolder(ViewUtils.inflate(parent, R.layout.item_choose_video, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectedVideoHolder selectedVideoHolder = (SelectedVideoHolder) holder;
            selectedVideoHolder.imgPlay.setVisibility(View.GONE);
            selectedVideoHolder.llDuration.setVisibility(View.VISIBLE);
            selectedVideoHolder.imgSelected.setVisibility(View.GONE);
            selectedVideoHolder.txtCount.setVisibility(View.GONE);
            selectedVideoHolder.txtSize.setVisibility(View.GONE);
            // The VideoInfo fields are used as stored: thumbnailPath feeds the duration, path
            // feeds the title and parentPath feeds the thumbnail.
            VideoInfo selectedVideos1 = MyApplication.selectedVideos.get(position);
            ViewUtils.logAppend(ViewUtils.newBuilder("SelectedVideoAdapter ==> duration : "), selectedVideos1.thumbnailPath, getTag(GalleryActivity.this));
            String duration = "";
            try {
                duration = VideoFileUtils.formatDuration(selectedVideos1.thumbnailPath);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            selectedVideoHolder.txtDuration.setText(duration);
            selectedVideoHolder.txtTitle.setText(selectedVideos1.path);
            // The position is copied into a local and passed to the click handler with the
            // selected entry.
            int i = position;
            Glide.with(GalleryActivity.instance).load(selectedVideos1.parentPath).into(selectedVideoHolder.imgThumb);

            selectedVideoHolder.itemView.setOnClickListener(new SelectedVideoClickListener(this, i, selectedVideos1));
        }

        /**
         * The count is the size of the shared selection list at the moment of the call.
         */
        @Override
        public int getItemCount() {
            return MyApplication.selectedVideos.size();
        }
        class SelectedVideoHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumb;
            public LinearLayout llDuration;
            public ImageView imgPlay;
            public TextView txtDuration;
            public TextView txtTitle;
            public TextView txtSize;
            public TextView txtCount;
            public ImageView imgSelected;
            public SelectedVideoHolder(View view) {
                super(view);
                imgSelected = (ImageView) view.findViewById(R.id.imgSelected);
                txtCount = (TextView) view.findViewById(R.id.txtCount);
                txtTitle = (TextView) view.findViewById(R.id.txtTitle);
                txtDuration = (TextView) view.findViewById(R.id.txtDuration);
                txtSize = (TextView) view.findViewById(R.id.txtSize);
                llDuration = (LinearLayout) view.findViewById(R.id.llDurarion);
                imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
                imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
                RippleView ripple = (RippleView) view.findViewById(R.id.ripple);
            }
        }
    }

    /**
     * Static entry point that lets outside code rebuild the folder list of a given activity.
     */
    public static void reloadFolders(GalleryActivity act) { act.loadFolders(); }

    // Clears the selection mark of a video that was removed from the selected list.
    @Override
    public void onTitleChanged(String item) {
        Log.e(tag, "onDeleteVideo");
        // The parent directory's last segment is compared with the title, because a folder screen
        // shows that short name.
        File file = new File(item).getParentFile();
        String parentName = file.getName();
        // In "All Video" mode the first video in the current list whose title matches, ignoring
        // case, is unmarked and the whole adapter is refreshed; the search stops there.
        if (titleText.getText().toString().equalsIgnoreCase("All Video")) {
            for (int i = 0; i < videos.size(); i++) {
                GalleryItem info = videos.get(i);
                if (item.equalsIgnoreCase(info.title)){
                    Log.e(tag, "SelectedVideoAdapter onItemClick ======> "+info.title+" ==> "+info.selected+
                            " ==> position :: " + i);
                    info.selected=false;
                    videos.set(i, info);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (titleText.getText().toString().equalsIgnoreCase(parentName)) {
            // The same search runs when the title shows this video's folder; for example
            // "/sdcard/Movies/a.mp4" gives "Movies".
            for (int i = 0; i < videos.size(); i++) {
                GalleryItem info = videos.get(i);
                if (item.equalsIgnoreCase(info.title)){
                    Log.e(tag, "SelectedVideoAdapter onItemClick ======> "+info.title+" ==> "+info.selected+
                            " ==> position :: " + i);
                    info.selected=false;
                    videos.set(i, info);
                    videoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // On any other screen the folders are rebuilt, and loadFolders takes selection marks
            // from selectedPaths again.
            loadFolders();
        }
    }
}
