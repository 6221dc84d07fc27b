/*
 * Lets the user choose videos to merge and then opens ShowSelectedVideoActivity. onCreate clears
 * the pick list in MyApplication.selectedVideos and fills the static folder list from a scan of
 * external storage. It then sets up four lists: folders, main videos, search results and current
 * picks. The main and search lists start on one shared cursor. Handler classes from
 * app.gallery.handlers read and replace the activity's cursor, search query, folder path, layouts
 * and adapters through the static get/set accessors. The done button opens the next screen only
 * when at least two videos are picked, and it waits for the interstitial's listener when an ad is
 * shown.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.gallery.handlers.CursorRecyclerAdapter;
import app.gallery.handlers.FolderItemClickListener;
import app.gallery.handlers.OpenSelectedVideosAction;
import app.gallery.handlers.SearchTextWatcher;
import app.gallery.handlers.SelectedVideoRemoveListener;
import app.gallery.handlers.ShowGalleryClickListener;
import app.gallery.handlers.ShowListClickListener;
import app.gallery.handlers.VideoFileUtils;
import app.gallery.handlers.VideoInfo;
import app.audio.editor.listeners.MediaItem;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

public class MergeVideoGalleryActivity extends AppCompatActivity {
    /**
     * Static; set to the current instance on each onCreate and used by the adapters for Glide
     * loads and the per-folder count queries.
     */
    public static Context mergeContext;
    /**
     * Static list of MediaItem entries returned by scanVideoFolders; FolderAdapter draws one row
     * per entry. The picks live separately in MyApplication.selectedVideos.
     */
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    /**
     * The cursor given to both VideoCursorAdapter instances at creation; setVideos replaces this
     * reference only.
     */
    public Cursor cursor;
    public RecyclerView folderList;
    public RelativeLayout mainLayout;
    public RecyclerView searchList;
    public RelativeLayout searchLayout;
    public SelectedVideosAdapter selectedAdapter;
    public RecyclerView selectedList;
    /**
     * Empty while no folder is set; setFolderPath stores a folder, and clicking the title back to
     * the video list resets it to empty.
     */
    public String selectedFolder = "";
    public RelativeLayout toolbarLayout;
    public TextView folderNameText;
    public String tag = MergeVideoGalleryActivity.class.getSimpleName();
    /**
     * Current search text, stored through setSelection and read through getSelection.
     */
    public String searchQuery = "";
    public EditText searchEdit;
    public VideoCursorAdapter videoAdapter;
    public RecyclerView videoList;
    public VideoCursorAdapter searchAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_merge_video_gallery);
        mergeContext = this;
        // A new list on every creation, so picks from an earlier visit to this screen are dropped.
        MyApplication.selectedVideos = new ArrayList<>();
        // Runs during onCreate, so the folder list is complete before FolderAdapter is attached
        // below.
        selectedVideos = VideoFileUtils.scanVideoFolders(Environment.getExternalStorageDirectory());
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.searchLayout = (RelativeLayout) findViewById(R.id.relSearch);
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar);
        this.mainLayout = (RelativeLayout) findViewById(R.id.relMain);
        this.searchEdit = (EditText) findViewById(R.id.edittext);
        // Start state: toolbar and main layout shown, search layout and search list hidden.
        // onBackPressed restores exactly this state.
        this.searchLayout.setVisibility(View.GONE);
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.searchList = (RecyclerView) findViewById(R.id.listSearch);
        this.mainLayout.setVisibility(View.VISIBLE);
        this.searchList.setVisibility(View.GONE);
        // The close and search icons get handler objects holding this activity, which change the
        // layouts through the static accessors.
        findViewById(R.id.imgClose).setOnClickListener(new ShowGalleryClickListener(this));
        findViewById(R.id.ivSearch).setOnClickListener(new ShowListClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.videoList = (RecyclerView) findViewById(R.id.listVideo);
        this.selectedList = (RecyclerView) findViewById(R.id.listVideoSelected);
        this.folderList = (RecyclerView) findViewById(R.id.listVideoFolder);
        // Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached
        // to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.selectedList.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.videoList.setLayoutManager(linearLayoutManager2);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.searchList.setLayoutManager(linearLayoutManager3);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.folderList.setLayoutManager(linearLayoutManager4);
        // The main list and the search list start on this same cursor; the listener classes can
        // swap it through setVideos.
        cursor = VideoFileUtils.queryVideosInActivity(this, null);
        this.videoAdapter = new VideoCursorAdapter(this, cursor);
        this.videoList.setAdapter(this.videoAdapter);
        this.searchAdapter = new VideoCursorAdapter(this, cursor);
        this.searchList.setAdapter(this.searchAdapter);
        // SelectedVideosAdapter reads MyApplication.selectedVideos directly and keeps no copy, so
        // notifyDataSetChanged is what brings it up to date.
        this.selectedAdapter = new SelectedVideosAdapter();
        this.selectedList.setAdapter(this.selectedAdapter);
        FolderAdapter folderAdapter = new FolderAdapter();
        this.folderList.setAdapter(folderAdapter);
        folderNameText = (TextView) findViewById(R.id.txtVideoFolderName);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llTitle);
        final RippleView rippleView = (RippleView) findViewById(R.id.rippleTitle);
        rippleView.setRippleDuration(200);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rippleView.animateRipple(0.0f, 0.0f);
                // Toggles between the two lists. If videos are shown, it switches to folders.
                // Otherwise it returns to videos and clears selectedFolder, so no folder stays
                // chosen.
                if (videoList.getVisibility() == View.VISIBLE) {
                    videoList.setVisibility(View.GONE);
                    folderList.setVisibility(View.VISIBLE);
                    return;
                }
                selectedFolder = "";
                videoList.setVisibility(View.VISIBLE);
                folderList.setVisibility(View.GONE);
            }
        });
        ((ImageView) findViewById(R.id.imgDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 0 or 1 picks only the toast is shown and nothing opens.
                if (MyApplication.selectedVideos.size() < 2) {
                    Toast.makeText(MergeVideoGalleryActivity.this, "Please select minimum 2 videoes to Merge", Toast.LENGTH_SHORT).show();
                } else if (AdManager.showInterstitial(MergeVideoGalleryActivity.this, true)) {
                    AdManager.interstitialAd.setAdListener(new OpenSelectedVideosAction(MergeVideoGalleryActivity.this));
                } else {
                    MergeVideoGalleryActivity videoGalleryActivity = MergeVideoGalleryActivity.this;
                    videoGalleryActivity.startActivity(new Intent(videoGalleryActivity, ShowSelectedVideoActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The pick list can change while ShowSelectedVideoActivity is on top, since it reorders
        // MyApplication.selectedVideos, so the search and picks lists are redrawn on return.
        super.onResume();
        this.searchAdapter.notifyDataSetChanged();
        this.selectedAdapter.notifyDataSetChanged();
    }

    // Static accessors used by the listener classes.
    public static Cursor setVideos(MergeVideoGalleryActivity activity, Cursor cursor) {
        // Stores the reference and returns it. Neither adapter is handed the new cursor here.
        activity.cursor = cursor;
        return cursor;
    }

    /**
     * Returns toolbarLayout, the bar that onBackPressed shows again when search closes.
     */
    public static RelativeLayout getFolderIndicator(MergeVideoGalleryActivity activity) {
        return activity.toolbarLayout;
    }

    public static String setSelection(MergeVideoGalleryActivity activity, String query) {
        activity.searchQuery = query;
        return query;
    }

    /**
     * Returns searchLayout, the search bar whose visibility onBackPressed checks.
     */
    public static RelativeLayout getAllVideosIndicator(MergeVideoGalleryActivity activity) {
        return activity.searchLayout;
    }

    public static String setFolderPath(MergeVideoGalleryActivity activity, String folder) {
        activity.selectedFolder = folder;
        return folder;
    }

    public static VideoCursorAdapter getFolderVideoAdapter(MergeVideoGalleryActivity activity) {
        return activity.videoAdapter;
    }

    public static RecyclerView getFolderList(MergeVideoGalleryActivity activity) {
        return activity.folderList;
    }

    /**
     * Returns mainLayout, which is hidden and shown together with the search list.
     */
    public static RelativeLayout getFolderLayout(MergeVideoGalleryActivity activity) {
        return activity.mainLayout;
    }

    /**
     * Returns searchList, the list bound to searchAdapter.
     */
    public static RecyclerView getAllVideosList(MergeVideoGalleryActivity activity) {
        return activity.searchList;
    }

    public static Cursor getVideos(MergeVideoGalleryActivity activity) {
        return activity.cursor;
    }

    public static VideoCursorAdapter getAllVideosAdapter(MergeVideoGalleryActivity activity) {
        return activity.searchAdapter;
    }

    public static String getSelection(MergeVideoGalleryActivity activity) {
        return activity.searchQuery;
    }

    public static SelectedVideosAdapter getSelectedVideosAdapter(MergeVideoGalleryActivity activity) {
        return activity.selectedAdapter;
    }

    public static String getFolderPath(MergeVideoGalleryActivity activity) {
        return activity.selectedFolder;
    }

    public static String getTag(MergeVideoGalleryActivity activity) {
        return activity.tag;
    }

    /**
     * Shows the picks in MyApplication.selectedVideos. Play, count and size are hidden and the
     * duration row is shown. A click hands the item to SelectedVideoRemoveListener.
     */
    public class SelectedVideosAdapter extends RecyclerView.Adapter {
        public MergeVideoGalleryActivity activity = MergeVideoGalleryActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SelectedVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_video, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SelectedVideoViewHolder selectedVideoViewHolder = (SelectedVideoViewHolder) viewHolder;
            selectedVideoViewHolder.playButton.setVisibility(View.GONE);
            selectedVideoViewHolder.durationLayout.setVisibility(View.VISIBLE);
            selectedVideoViewHolder.countText.setVisibility(View.GONE);
            selectedVideoViewHolder.sizeText.setVisibility(View.GONE);
            // Position i indexes the same list that getItemCount sizes, so it stays in range as
            // long as each change to the list is followed by a notify call.
            VideoInfo videoInfo = MyApplication.selectedVideos.get(i);
            // The duration row shows videoInfo.thumbnailPath and the title shows videoInfo.path,
            // while Glide loads the picture from parentPath.
            selectedVideoViewHolder.durationText.setText(videoInfo.thumbnailPath);
            selectedVideoViewHolder.titleText.setText(videoInfo.path);
            Glide.with(mergeContext).load(videoInfo.parentPath).into(selectedVideoViewHolder.thumbImage);
            // The listener is given this adapter, the item and the position i as it was at bind
            // time.
            selectedVideoViewHolder.itemView.setOnClickListener(new SelectedVideoRemoveListener(this, videoInfo, i));
        }

        @Override
        public int getItemCount() {
            return MyApplication.selectedVideos.size();
        }

        class SelectedVideoViewHolder extends RecyclerView.ViewHolder {
            public TextView countText;
            public LinearLayout durationLayout;
            public TextView durationText;
            public ImageView playButton;
            public TextView sizeText;
            public ImageView thumbImage;
            public TextView titleText;

            public SelectedVideoViewHolder(View view) {
                super(view);
                this.countText = (TextView) view.findViewById(R.id.txtCount);
                this.titleText = (TextView) view.findViewById(R.id.txtTitle);
                this.durationText = (TextView) view.findViewById(R.id.txtDuration);
                this.sizeText = (TextView) view.findViewById(R.id.txtSize);
                this.durationLayout = (LinearLayout) view.findViewById(R.id.llDurarion);
                this.playButton = (ImageView) view.findViewById(R.id.imgPlay);
                this.thumbImage = (ImageView) view.findViewById(R.id.imgThumb);
                RippleView rippleView = (RippleView) view.findViewById(R.id.ripple);
            }
        }
    }

    /**
     * Passes the context and cursor to CursorRecyclerAdapter and adds only view creation with the
     * item_choose_video layout.
     */
    public class VideoCursorAdapter extends CursorRecyclerAdapter {
        public MergeVideoGalleryActivity activity = MergeVideoGalleryActivity.this;

        public VideoCursorAdapter(Context context, Cursor cursor) {
            super(context, cursor);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new VideoCursorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_video, viewGroup, false));
        }

        public class VideoCursorViewHolder extends RecyclerView.ViewHolder {
            public TextView countText;
            public LinearLayout durationLayout;
            public TextView durationText;
            public LinearLayout mainLayout;
            public ImageView playButton;
            public TextView sizeText;
            public ImageView thumbImage;
            public TextView titleText;

            public VideoCursorViewHolder(View view) {
                super(view);
                this.countText = (TextView) view.findViewById(R.id.txtCount);
                this.titleText = (TextView) view.findViewById(R.id.txtTitle);
                this.durationText = (TextView) view.findViewById(R.id.txtDuration);
                this.mainLayout = (LinearLayout) view.findViewById(R.id.llMain);
                this.sizeText = (TextView) view.findViewById(R.id.txtSize);
                this.durationLayout = (LinearLayout) view.findViewById(R.id.llDurarion);
                this.playButton = (ImageView) view.findViewById(R.id.imgPlay);
                this.thumbImage = (ImageView) view.findViewById(R.id.imgThumb);
                RippleView rippleView = (RippleView) view.findViewById(R.id.ripple);
            }
        }
    }

    /**
     * Draws one row per entry of the static selectedVideos list, with a video count, picture and
     * title, and passes clicks to FolderItemClickListener.
     */
    public class FolderAdapter extends RecyclerView.Adapter {
        public MergeVideoGalleryActivity activity = MergeVideoGalleryActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FolderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_video, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            folderViewHolder.playButton.setVisibility(View.GONE);
            folderViewHolder.durationLayout.setVisibility(View.GONE);
            folderViewHolder.countText.setVisibility(View.VISIBLE);
            MediaItem mediaItem = selectedVideos.get(i);
            // Runs a fresh query on every bind, using the item's path as the folder and an empty
            // string as the filter. Only the row count of the result is used.
            Cursor countCursor = VideoFileUtils.queryVideos(mergeContext, new File(mediaItem.path), "");
            folderViewHolder.countText.setText("" + countCursor.getCount());
            // Closed right after reading the count, since the cursor is not kept.
            countCursor.close();
            // The picture comes from filePath and the title from getPath().
            Glide.with(mergeContext).load(mediaItem.filePath).into(folderViewHolder.thumbImage);
            folderViewHolder.titleText.setText(mediaItem.getPath());
            Log.e("asdsakjdhjsad", " ==== " + mediaItem.filePath);
            // The handler gets the adapter, the holder and the entry, which gives it what it needs
            // to act on the chosen folder.
            folderViewHolder.itemView.setOnClickListener(new FolderItemClickListener(this, folderViewHolder, mediaItem));
        }

        @Override
        public int getItemCount() {
            return selectedVideos.size();
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public TextView countText;
            public LinearLayout durationLayout;
            public ImageView playButton;
            public RippleView rippleView;
            public ImageView thumbImage;
            public TextView titleText;

            public FolderViewHolder(View view) {
                super(view);
                this.countText = (TextView) view.findViewById(R.id.txtCount);
                this.titleText = (TextView) view.findViewById(R.id.txtTitle);
                this.durationLayout = (LinearLayout) view.findViewById(R.id.llDurarion);
                this.playButton = (ImageView) view.findViewById(R.id.imgPlay);
                this.thumbImage = (ImageView) view.findViewById(R.id.imgThumb);
                this.rippleView = (RippleView) view.findViewById(R.id.ripple);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar and restores the normal layout. Only when search is
        // hidden does it fall through to the default back.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            toolbarLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }
}
