/*
 * Lets the user browse device storage from /storage/emulated/0/ and pick an mp3 or wav file.
 * loadDirectory lists a path through createAudioItem, sorts the rows by title, mixes in ad rows,
 * and then rebuilds both the file list (FolderListAdapter) and the breadcrumb row (TopBarAdapter).
 * Tapping a crumb or a folder row calls loadDirectory again, and tapping an audio row hands the
 * path to the DirectoryPickListener. navigateUp moves up one level, or ends the activity at the
 * storage root. Separately, MediaStore loader 2 counts music files per parent folder into the
 * static folderList. onCreateView must run before any load, because it creates the lists and views
 * that loadDirectory clears and fills.
 */
package app.audio.dirselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.slideshow.model.ExportTiming;
import app.slideshow.model.FolderCount;
import app.slideshow.model.LabelPair;
import app.slideshow.model.MediaInfo;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * All browsing state lives in public fields. The nested adapters read and write currentPath and
 * breadcrumbs directly and call back into loadDirectory.
 */
@SuppressLint("ValidFragment")
public class AudioDirFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    // items listed in the current directory
    public ArrayList<MediaInfo> fileItems;
    // creating a recyclerview
    public RecyclerView mainList;
    // creating an TextView (tv_no_data)
    public TextView noDataText;
    // creating a recyclerview
    public RecyclerView topBarList;
    /**
     * Static, so every instance shares it. Each run of loader 2 replaces it with a new list rather
     * than clearing the old one.
     */
    public static ArrayList<FolderCount> folderList = new ArrayList<>();
    // creating an arrayList(every folder path)
    public ArrayList<LabelPair> breadcrumbs;
    /**
     * Set from getActivity() in onCreateView. Views, adapters, Glide and the loaders all use it.
     */
    public Context context;
    /**
     * Directory currently shown. navigateUp treats only "/storage/emulated/0/",
     * "/storage/emulated/0" or "//storage/emulated/0/" as the root.
     */
    public String currentPath;
    // creating a DecimalFormat
    public DecimalFormat sizeFormat = new DecimalFormat("#.##");
    // listener that receives the picked audio file
    public DirectoryPickListener pickListener;
    /**
     * Filled by loaders 1 and 3 only; this fragment starts only loader 2.
     */
    public ArrayList<ExportTiming> audioItems;
    // creating a long data type Variable
    public long KILOBYTE_BYTES = 1024;
    // creating a long data type Variable
    public long MEGABYTE_BYTES = 1024 * 1024;
    /**
     * Scratch flag for the duplicate-folder scan in loader 2; it has no meaning between loads.
     */
    public boolean folderExists;

    // compares items by name ignoring case
    class NameComparator implements Comparator<MediaInfo> {
        NameComparator() {
        }

        public int compare(MediaInfo s1, MediaInfo s2) {
            // Sorts on title, the same field bound as the row label. The order ignores case, so
            // "beat.mp3" comes before "Blues.mp3".
            return s1.title.compareToIgnoreCase(s2.title);
        }
    }

    // callback for a picked audio file
    public interface DirectoryPickListener {
        /**
         * path is the picked file path. position is the adapter position, which also counts ad
         * rows.
         */
        void onDirectoryPicked(String path, int position);
    }

    // function get audio data on the basis of audio path; returns null for files that are not mp3 or wav
    public MediaInfo createAudioItem(File audio) {
        // Day, full month name and year. The pattern builds the shown date and is reused to derive
        // modifiedDate.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        String name = audio.getName();
        String path = audio.getPath();

        // Formatting and then parsing back with the same pattern drops the time of day, so a file
        // changed at 14:30 gets midnight of that day. If parsing fails, modifiedDate stays null.
        String date = sdf.format(audio.lastModified());
        Date modifiedDate = null;
        try {
            modifiedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean canOpen = audio.isFile();
        boolean canList = audio.isDirectory();
        boolean isHidden = audio.isHidden();

        // A directory's size is the sum of its direct files only, and subfolders add 0. A null
        // from listFiles throws inside the try and leaves the size at 0.
        long fileSize = 0;
        try {
            if (audio.isDirectory()) {
                for (File file : audio.listFiles()) {
                    if (file.isFile()) {
                        fileSize += file.length();
                    } else {
                        fileSize += 0;
                    }
                }
            } else if (audio.isFile()) {
                fileSize = audio.length() + fileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extension = "";
        boolean hasAudio = false;

        if (canOpen) {
            int lastIndexOf;
            try {
                // With no dot in the path, lastIndexOf gives -1, substring throws, and the whole
                // path becomes the extension, which matches no case. The dot is searched in the
                // full path, so a dotted folder name can yield an extension such as ".d/song".
                lastIndexOf = path.lastIndexOf(".");
                extension = path.substring(lastIndexOf);
            } catch (Exception e) {
                extension = path;
            }
            // lastIndexOf is reused here as a selector: 0 for ".mp3", 1 for ".wav", -1 for
            // anything else. Each case still checks equals, so only an exact lower-case match is
            // accepted, and ".MP3" is rejected.
            switch (extension.hashCode()) {

                case 1478658:
                    if (extension.equals(".mp3")) {
                        lastIndexOf = 0;
                        break;
                    }
                    lastIndexOf = -1;
                    break;

                case 1487870:
                    if (extension.equals(".wav")) {
                        lastIndexOf = 1;
                        break;
                    }
                    lastIndexOf = -1;
                    break;

                default:
                    lastIndexOf = -1;
                    break;
            }

            // Both accepted selectors set hasAudio. A -1 falls through, and the file is then
            // rejected.
            switch (lastIndexOf) {
                case 0:
                case 1:
                    hasAudio = true;
                    break;
            }
            if (!hasAudio) {
                return null;
            }

            // Only regular files can return null. Directories, and paths that are neither file nor
            // directory, skip the extension check and reach the return below with the same
            // arguments.
            return new MediaInfo(name, path, date, canOpen, canList, false, fileSize, modifiedDate, isHidden, "audio");
        }

        return new MediaInfo(name, path, date, canOpen, canList, false, fileSize, modifiedDate, isHidden, "audio");


    }

    // List the directory's folders and audio files, insert ad rows and build the breadcrumbs
    public final void loadDirectory(String dirPath) {

        // fileItems is reused: it is cleared here, filled from the temporary list, and later
        // replaced with the ad-mixed rows.
        fileItems.clear();

        ArrayList<MediaInfo> fileItem = new ArrayList<>();

        try {
            File dirFile = new File(dirPath);
            // When the path is itself a file, the list holds only that file, and only if it is mp3
            // or wav.
            if (dirFile.isFile()) {
                if (createAudioItem(dirFile) != null) {
                    fileItem.add(createAudioItem(dirFile));
                }
            } else {
                // Hidden entries are skipped, and createAudioItem runs twice for each entry it
                // keeps. A missing or unreadable directory makes listfile null; the exception is
                // caught and the list stays empty.
                File[] listfile = dirFile.listFiles();
                for (int d = 0; d < listfile.length; d++) {
                    if (!listfile[d].isHidden()) {
                        if (createAudioItem(listfile[d]) != null) {
                            fileItem.add(createAudioItem(listfile[d]));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fileItems.addAll(fileItem);

        // sort by name
        Collections.sort(fileItems, new NameComparator());

        //get total number of audio and add ads
        Log.e("sdhsadjksahdj", " file size before- > " + fileItems.size());
        // totalads is only logged; the loop below stops when the files run out, not at that count.
        ArrayList arrayList = new ArrayList();
        // Every slot whose 1-based index is a multiple of MyApplication.adInterval becomes an ad row, and
        // files fill the rest in sorted order until all are placed. With adInterval = 5 and 12 files there are 12 + 12/5 = 14
        // slots, with ads at 5 and 10. MyApplication.adInterval of 0 throws ArithmeticException here,
        // outside any try.
        int totalads = fileItems.size() + fileItems.size() / MyApplication.adInterval;
        Log.e("Dsadsadjsahda", " total -> " + totalads);
        // With adInterval or fewer items there is no interleaving; one ad row is appended after them.
        if (fileItems.size() > MyApplication.adInterval) {
            // The loop ends as soon as the last file is moved, so no ad follows the final file.
            // With adInterval 5 and 10 files, the rows are 4 files, an ad, 4 files, an ad, 2
            // files, which is 12 rows.
            for (int i = 1; !fileItems.isEmpty(); i++) {
                if (i % MyApplication.adInterval == 0) {
                    arrayList.add(new MediaInfo("", "", "", false, false, false, 0, null, false, "ad"));
                } else {
                    arrayList.add(fileItems.get(0));
                    fileItems.remove(0);
                }

            }
        } else {
            arrayList.addAll(fileItems);
            arrayList.add(new MediaInfo("", "", "", false, false, false, 0, null, false, "ad"));
        }
        // From here fileItems holds the mixed rows, and the new adapter shares this same list
        // object.
        fileItems.clear();
        fileItems.addAll(arrayList);

        Log.e("sdhsadjksahdj", " file size after- > " + fileItems.size());
        // Any exception while setting up the views or crumbs is swallowed, which leaves the
        // previous adapters in place.
        try {
            //show no data found if file size is zero
            if (fileItems.size() == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
            // set up the file list
            mainList.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is built on every load. Its constructor also reshuffles the shared
            // native ad list.
            mainList.setAdapter(new FolderListAdapter(context, fileItems));

            String str = dirPath.replace("/storage/emulated/0", "root");

            File dirFile = new File(dirPath);
            // The crumbs come from the absolute path with the storage prefix shown as "root". For
            // example, "/storage/emulated/0/Music" gives terms "root" and "Music". crumbPath
            // becomes "/root", which does not equal "root", so it adds crumb "root" with path
            // "//storage/emulated/0/". "/root/Music" then gives crumb "Music" with path
            // "//storage/emulated/0//Music".
            String rootedPath = dirFile.getAbsolutePath().replace("/storage/emulated/0", "root");
            String[] terms = rootedPath.split("/");
            breadcrumbs.clear();
            // The root itself becomes a single crumb whose path is the absolute form
            // "/storage/emulated/0".
            if (rootedPath.equalsIgnoreCase("root")) {
                breadcrumbs.add(new LabelPair("root", dirFile.getAbsolutePath()));
            } else {
                String crumbPath = "";
                for (int i = 0; i < terms.length; i++) {
                    if (!terms[i].equalsIgnoreCase("")) {
                        crumbPath = crumbPath + "/" + terms[i];
                        if (!crumbPath.equalsIgnoreCase("root")) {
                            // replaceFirst only swaps the leading "root", so a later folder named
                            // root keeps its name in the path.
                            breadcrumbs.add(new LabelPair(terms[i], crumbPath.replaceFirst("root", "/storage/emulated/0/")));
                            Log.e("name", "" + terms[i]);
                            Log.e("path", "" + crumbPath.replace("root", "/storage/emulated/0/"));
                        }
                    }
                }
            }
            Log.d("===>>>>>", "" + breadcrumbs);
            // The crumbs run in one scrolling row.
            topBarList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The crumb adapter holds breadcrumbs by reference, so the next load's clear and
            // refill changes what it shows.
            topBarList.setAdapter(new TopBarAdapter(context, breadcrumbs));
        } catch (Exception e2) {
        }


    }

    /**
     * This is the only constructor, so the pick listener has to be supplied when the fragment is
     * created. The lint check on fragment constructors is suppressed here and on the class.
     */
    @SuppressLint("ValidFragment")
    public AudioDirFragment(DirectoryPickListener pickListener) {
        this.pickListener = pickListener;
    }

    // adapter connect
    //1) top bar adapter        2) folder list adapter
    public class TopBarAdapter extends RecyclerView.Adapter<TopBarAdapter.TopBarViewHolder> {
        /**
         * The same list object as breadcrumbs, not a copy.
         */
        public ArrayList<LabelPair> crumbs;

        public TopBarAdapter(Context context, ArrayList<LabelPair> list) {
            this.crumbs = list;
        }


        public class TopBarViewHolder extends RecyclerView.ViewHolder {
            public TextView label;

            public TopBarViewHolder(View itemView) {
                super(itemView);
                this.label = (TextView) itemView.findViewById(R.id.tv_top);
            }
        }

        @Override
        public TopBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.topbar_adapter, parent, false));
        }

        // bind index to the view
        @Override
        public void onBindViewHolder(TopBarViewHolder holder, final int position) {
            // key is the label shown; value is the path loaded on tap.
            holder.label.setText(crumbs.get(position).key);
            // The click uses the position captured at bind time. The reload rebuilds breadcrumbs
            // from that crumb's path, so the crumbs after it disappear.
            holder.label.setOnClickListener(v -> {
                currentPath = crumbs.get(position).value;
                loadDirectory(currentPath);
            });
        }

        @Override
        public int getItemCount() {
            return crumbs.size();
        }
    }

    // folderListAdapter contain (2) types of data
    // 0 - for ad
    // 1 - Simple data
    public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        /**
         * Set to loadDirectory's fileItems, in which ad and file rows are mixed.
         */
        public ArrayList<MediaInfo> items = new ArrayList<>();

        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout folderLayout;
            // creating ImageView
            public ImageView iconView;
            // creating TextView
            public TextView nameText;
            public TextView pathText;

            public FolderViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.txt_name_folderr);
                iconView = (ImageView) view.findViewById(R.id.img_folderr);
                folderLayout = (RelativeLayout) view.findViewById(R.id.rl_main_folder);
                pathText = (TextView) view.findViewById(R.id.tv_folder_path);
            }
        }

        public class NativeAdViewHolder extends RecyclerView.ViewHolder {
            // creating a object of LinearLayout
            public LinearLayout adContainer;
            // creating a object of ShimmerFrameLayout
            public ShimmerFrameLayout shimmerView;

            public NativeAdViewHolder(View view) {
                super(view);
                adContainer = (LinearLayout) view.findViewById(R.id.llNativeAd);
                shimmerView = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
            }
        }

        /**
         * The shuffle reorders the static AdManager.nativeAds in place, so the ads chosen per
         * position can differ from one load to the next.
         */
        public FolderListAdapter(Context context, ArrayList<MediaInfo> items) {
            Collections.shuffle(AdManager.nativeAds);
            this.items = items;
            this.context = context;
            for (int i = 0; i < items.size(); i++) {
                Log.e("adaksdjkasdka", " --- typee " + items.get(i).mimeType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is used for rows whose mimeType is "ad" in any case, and type 1 for all other
            // rows. onBindViewHolder repeats the same test to choose its cast.
            if (items.get(position).mimeType.equalsIgnoreCase("ad")) {
                return 0;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_native_banner, parent, false);
                    RecyclerView.ViewHolder adHolder = new NativeAdViewHolder(adItemView);
                    adItemView.setTag(adHolder);
                    return adHolder;

                case 1:
                    View folderItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dir_listview_item, parent, false);
                    RecyclerView.ViewHolder folderHolder = new FolderViewHolder(folderItemView);
                    folderItemView.setTag(folderHolder);
                    return folderHolder;

                default:
                    // Only types 0 and 1 are ever returned by getItemViewType, so this branch is
                    // not reached.
                    return null;
            }
        }

        //get total number of viewholder
        @Override
        public int getItemCount() {
            return items.size();
        }


        // bind index to the view
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            UnifiedNativeAdView adView;
            if (!items.get(position).mimeType.equalsIgnoreCase("ad")) {
                FolderViewHolder new_holder = (FolderViewHolder) holder;
                new_holder.folderLayout.setVisibility(View.VISIBLE);
                MediaInfo fileItem = (MediaInfo) items.get(position);
                new_holder.nameText.setText(fileItem.title);
                try {
                    // Rows with the hidden flag are drawn and opened as folders. Rows with
                    // hasAudio are drawn as music with a size and a duration; a row with neither
                    // keeps only its name.
                    if (fileItem.hidden) {

                        Glide.with(context).load(Integer.valueOf(R.drawable.folder)).into(new_holder.iconView);
                        // Shows path with "/" + title removed. For example, path "/x/Music"
                        // with title "Music" shows "/x".
                        new_holder.pathText.setText(fileItem.path.replace("/" + fileItem.title, ""));
                    } else if (fileItem.hasAudio) {
                        Glide.with(context).load(Integer.valueOf(R.drawable.music_type)).into(new_holder.iconView);
                        // read the audio duration

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        // If setDataSource or parseInt throws, the
                        // exception is caught and the row's size and duration text stays unset.
                        String duration;
                        try {
                            retriever.setDataSource(fileItem.path);
                            // The retriever gives the duration in milliseconds as a string. A
                            // missing value makes parseInt throw, which the outer catch handles.
                            duration = OnlineAudioFragment.formatDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                        } finally {
                            retriever.release();
                        }
                        String audioInfo;
                        // durationMs is shown as a byte size, using up to two decimals and strict
                        // comparisons. For example, 3670016 becomes "3.5 mb", 1536 becomes "1.5
                        // kb", and exactly 1024 stays "1024 b".
                        double length = (double) fileItem.durationMs;
                        if (length > ((double) MEGABYTE_BYTES)) {
                            audioInfo = sizeFormat.format(length / ((double) MEGABYTE_BYTES)) + " mb";
                        } else if (length > ((double) KILOBYTE_BYTES)) {
                            audioInfo = sizeFormat.format(length / ((double) KILOBYTE_BYTES)) + " kb";
                        } else {
                            audioInfo = sizeFormat.format(length) + " b";
                        }
                        // Combined, for example, as "3.5 mb | " followed by the formatted
                        // duration.
                        new_holder.pathText.setText(audioInfo + " | " + duration);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // open a folder, or pass a picked audio file to the listener
                new_holder.folderLayout.setOnClickListener(v -> {
                    if (fileItem.hidden) {

                        LabelPair labelPair = new LabelPair(fileItem.title, fileItem.path);
                        breadcrumbs.add(labelPair);

                        // currentPath is updated before the load so that navigateUp and later
                        // crumb taps start from the opened folder.
                        currentPath = fileItem.path;
                        loadDirectory(currentPath);

                    } else if (fileItem.hasAudio) {
                        pickListener.onDirectoryPicked(fileItem.path, position);
                    }
                });

            } else {
                // native ad row
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // With no ads loaded, the shimmer placeholder stays up. Otherwise the ad index is
                // position modulo MyApplication.nativeAdCount, falling back to the first ad when that index is
                // past the loaded ads. With 3 ads and nativeAdCount = 5, position 4 gives index 4 and so ad 0,
                // while position 7 gives ad 2.
                if (AdManager.nativeAds.size() <= 0 || position % MyApplication.nativeAdCount >= AdManager.nativeAds.size()) {
                    if (AdManager.nativeAds.size() <= 0) {
                        nativeAdViewHolder.adContainer.setVisibility(View.GONE);
                        nativeAdViewHolder.shimmerView.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.shimmerView.startShimmer();
                        return;
                    }
                    nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                    nativeAdViewHolder.shimmerView.setVisibility(View.GONE);
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) AdManager.nativeAds.get(0);
                    // Each bind inflates a new ad view, with no parent, and fills it from the
                    // chosen ad.
                    adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner, null);
                    adView.isHardwareAccelerated();

                    AdManager.populateNativeAdView(nativeAd, adView);
                    // A recycled holder already contains the view from an earlier bind, so it is
                    // removed before the new one is added.
                    nativeAdViewHolder.adContainer.removeAllViews();
                    nativeAdViewHolder.adContainer.addView(adView);
                    return;
                }
                nativeAdViewHolder.adContainer.setVisibility(View.VISIBLE);
                nativeAdViewHolder.shimmerView.setVisibility(View.GONE);

                // Positions that share the same remainder show the same ad. A nativeAdCount of 0
                // throws ArithmeticException in the check above.
                UnifiedNativeAd nativeAd2 = (UnifiedNativeAd) AdManager.nativeAds.get(position % MyApplication.nativeAdCount);
                adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner, null);
                adView.isHardwareAccelerated();

                AdManager.populateNativeAdView(nativeAd2, adView);
                nativeAdViewHolder.adContainer.removeAllViews();
                nativeAdViewHolder.adContainer.addView(adView);

            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the directory picker layout
        View viewRoot = inflater.inflate(R.layout.fragment_dirselect_audio, container, false);
        // Set before loadDirectory runs, because the adapters and layout managers it builds need
        // this context.
        context = getActivity();

        // These lists must exist before the first loadDirectory, which clears them.
        fileItems = new ArrayList<>();
        breadcrumbs = new ArrayList<>();

        mainList = (RecyclerView) viewRoot.findViewById(R.id.mlist);
        topBarList = (RecyclerView) viewRoot.findViewById(R.id.ll_listview_top);
        noDataText = (TextView) viewRoot.findViewById(R.id.tv_no_data);
        noDataText.setVisibility(View.GONE);

        // start at the root of external storage
        currentPath = "/storage/emulated/0/";
        // The initial path with a trailing slash is one of the root forms that navigateUp accepts.
        loadDirectory(currentPath);

        // load the music folders in the background
        getActivity().getSupportLoaderManager().initLoader(2, null, this);

        return viewRoot;
    }

    // Use in when loaded data reset and background task not perform
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    // use in when initilised loader and loading perform with some conditions
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader cursorLoader;
        // Id 1 queries every external audio row with six columns and no filter or sort order.
        if (id == 1) {
            // fill CursorLoader object with id/artist/title/data/display data
            cursorLoader = new CursorLoader(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "artist", "title", "_data", "_display_name", "duration"}, null, null, null);
            return cursorLoader;
        } else if (id == 2) {
            // fill CursorLoader object with all music files from external storage
            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_data", "date_added"};
            String selection = "is_music != 0";
            return new CursorLoader(context, contentUri, projection, selection, null, null);
        } else {
            // files whose path contains the given folder path
            String[] selectionArgs = new String[]{"%" + bundle.getString("folderpath") + "%"};
            return new CursorLoader(context, MediaStore.Files.getContentUri("external"), null, "_data like ? ", selectionArgs, null);
        }
    }

    // Go one directory up, or close the picker at the storage root
    public void navigateUp() {

        if (currentPath != null) {
            // The parent path is found by cutting at the last "/". For example,
            // "/storage/emulated/0/Music" becomes "/storage/emulated/0", which the next call
            // treats as root. A path with no "/" makes substring throw, and the catch below ends
            // the activity.
            int currentPathEnd = currentPath.lastIndexOf("/");
            try {
                String toPath = currentPath.substring(0, currentPathEnd);
                // These three forms are the initial path, the crumb path built for root inside
                // deeper folders, and the same path without its trailing slash.
                if (currentPath.equalsIgnoreCase("/storage/emulated/0/") || currentPath.equalsIgnoreCase("/storage/emulated/0") || currentPath.equalsIgnoreCase("//storage/emulated/0/")) {
                    if (getActivity() != null) {

                        Intent intent = new Intent();
                        intent.putExtra("result", false);
                        // Sent with the extra "result" set to false.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    fileItems.clear();
                    // The listing is loaded before currentPath is updated; loadDirectory catches
                    // its own listing errors, so the assignment still runs.
                    loadDirectory(toPath);
                    currentPath = toPath;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", false);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        } else if (getActivity() != null) {
            Intent intent2 = new Intent();
            intent2.putExtra("result", false);
            getActivity().setResult(Activity.RESULT_OK, intent2);
            getActivity().finish();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Cursor cursor = data;
        // handle the result by loader id
        switch (loader.getId()) {
            // load audio files and store into array
            case 1:
                // if the cursor has rows, it iterates over them
                if (cursor.getCount() > 0) {
                    audioItems = new ArrayList<>();
                    try {
                        // Each row needs a parseable duration. A missing column or a null value
                        // makes parseLong throw, and only that row is skipped. The file path is
                        // stored as the title.
                        int Index = cursor.getColumnIndex("_data");
                        cursor.moveToFirst();
                        do {
                            try {
                                String path = cursor.getString(Index);
                                String dur = "";
                                String output = "";
                                try {
                                    dur = cursor.getString(cursor.getColumnIndex("duration"));
                                    output = cursor.getString(cursor.getColumnIndex("_display_name"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ExportTiming audio = new ExportTiming();
                                audio.setDuration(Long.parseLong(dur));
                                audio.setTitle(path);
                                audio.setOutput(output);
                                audioItems.add(audio);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } while (cursor.moveToNext());
                        // The cursor is closed only after a full pass; if an exception is thrown
                        // before this, it stays open.
                        cursor.close();
                        System.gc();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                break;
            case 2:
                // On an empty cursor, the do body still runs once: getString fails, the inner
                // catch handles it, and the list stays empty.
                folderExists = false;
                folderList = new ArrayList<>();
                try {
                    cursor.moveToFirst();
                    int pos = 0;
                    do {
                        try {
                            // get the info of file directory
                            File currentDirFile = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data"))).getParentFile();
                            // checking if a directory is already present to avoid from replication
                            for (int inarraylist = 0; inarraylist < folderList.size(); inarraylist++) {
                                if (folderList.get(inarraylist).name.equals(currentDirFile.getAbsolutePath())) {
                                    folderExists = true;
                                    pos = inarraylist;
                                    break;
                                } else {
                                    folderExists = false;

                                }
                            }
                            //adding up no duplicate directory path to the list of FolderCount object
                            if (folderExists) {
                                FolderCount folderTemp = folderList.get(pos);
                                folderTemp.count = folderTemp.count + 1;
                            } else {
                                Log.e("sHJjhj", "onLoadFinished => " + currentDirFile.getAbsolutePath());
                                FolderCount folderCount = new FolderCount(currentDirFile.getAbsolutePath(), currentDirFile.getName(), cursor.getString(cursor.getColumnIndexOrThrow("_data")), 1, false, String.valueOf(currentDirFile.lastModified()));
                                folderList.add(folderCount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The current file list, if any, is redrawn after the folder counts are rebuilt.
                if (mainList != null && mainList.getAdapter() != null) {
                    mainList.getAdapter().notifyDataSetChanged();
                }
                break;
            case 3:
                // Unlike case 1, the list is reset even when the cursor is empty, so an empty
                // result clears earlier items.
                audioItems = new ArrayList<>();
                if (cursor.getCount() > 0) {
                    try {
                        int Index = cursor.getColumnIndex("_data");
                        cursor.moveToFirst();
                        do {
                            try {
                                String path = cursor.getString(Index);
                                String dur = "";
                                String output = "";
                                try {
                                    dur = cursor.getString(cursor.getColumnIndex("duration"));
                                    output = cursor.getString(cursor.getColumnIndex("_display_name"));
                                } catch (Exception e32) {
                                    e32.printStackTrace();

                                }
                                ExportTiming audio3 = new ExportTiming();
                                audio3.setDuration(Long.parseLong(dur));
                                audio3.setTitle(path);
                                audio3.setOutput(output);


                                audioItems.add(audio3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (cursor.moveToNext());
                        cursor.close();
                        System.gc();
                    } catch (Exception e33) {
                        e33.printStackTrace();
                    }
                    for (int i = 0; i < audioItems.size(); i++) {
                        Log.e("SAdsajdlksajdk", " --- " + audioItems.get(i).title);
                    }
                }
                break;
        }
    }
}
