/*
 * Shows a downloadable music catalogue as a list with native ad rows mixed in, and hands a local
 * file path back to the caller once a chosen track is on disk. onCreateView either requests the
 * catalogue from the server or renders a saved response through loadAudioList. loadAudioList
 * parses the JSON into ExportRecord rows, inserts ad placeholders and installs an AudioAdapter
 * over the shared audioList. Tapping a track returns an existing file at once; otherwise the
 * adapter may first offer a rewarded video, then shows a progress dialog and runs a DownloadTask
 * whose result goes to the DownloadCallback. The adapter's pos, fileName, dialog, progress and
 * isDownload fields carry state between the click, the ad callbacks and the task.
 */
package app.audio.dirselect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import app.utils.ViewUtils;
import app.utils.LoadingDialogFragment;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.ads.AdManager;
import app.effects.adapter.DialogCloseClickListener;
import app.slideshow.model.ExportRecord;
import app.tasks.TaskManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineAudioFragment extends Fragment {
    public String tagName = "OnlineAudioFragment";
    /**
     * Receives the absolute path of a ready track, along with its row index in the mixed list of
     * songs and ad placeholders.
     */
    public OnlineAudioFragment.DownloadCallback listener;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView noInternetText;
    public ImageView closeView;
    /**
     * Rows the adapter renders, shared with it by reference; loadAudioList refills it with songs
     * and "ad" placeholders, so adapter positions index both kinds.
     */
    public ArrayList<ExportRecord> audioList = new ArrayList<>();
    public Activity activity;
    /**
     * Byte thresholds onBindViewHolder uses to choose between the mb, kb and b units for a track's
     * size.
     */
    public long bytesPerMb = (long) (1024 * 1024);
    public long bytesPerKb = (long) (1024);
    /**
     * Keeps at most two decimals and drops trailing zeros, so 3.50 prints as "3.5" and 2.00 as
     * "2".
     */
    public DecimalFormat sizeFormat = new DecimalFormat("#.##");

    @SuppressLint("ValidFragment")
    public OnlineAudioFragment(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_online_audio, container, false);
        recyclerView = localView.findViewById(R.id.gridview);
        noInternetText = localView.findViewById(R.id.noInternet);
        progressBar = localView.findViewById(R.id.onlinProgressbar);
        activity = getActivity();

        // Fresh data is requested only when NetworkUtils reports an update is due and a connection
        // exists; SongsResponseListener gets the response together with this fragment. Otherwise
        // the saved response is used.
        if (NetworkUtils.isUpdateDue(NetworkUtils.getActiveNetwork(activity)) && AdManager.isNetworkAvailable(activity)) {
            noInternetText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Reset before the request so rows from an earlier load are not kept alongside the new
            // ones.
            audioList = new ArrayList<>();

            AndroidNetworking.post(NetworkUtils.catalogueUrl(activity, R.string.online_music_url))
                    .addBodyParameter("package_name", activity.getPackageName())
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new SongsResponseListener(this));
        } else {
            String data = NetworkUtils.getSavedSongsResponse(activity);
            // With an empty saved response there is nothing to render, so only a toast is raised
            // and the views keep their layout defaults.
            if (data.equalsIgnoreCase("")) {
                Toast.makeText(activity, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            } else if (!AdManager.isNetworkAvailable(activity)) {
                noInternetText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

            } else {
                progressBar.setVisibility(View.GONE);
                noInternetText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                loadAudioList(NetworkUtils.getSavedSongsResponse(activity));
            }

        }
        return localView;
    }

    /**
     * Converts milliseconds to "mm:ss", or "h:mm:ss" once an hour is reached; zero, negative and
     * day-long or longer values give "00:00". Example: 65000 gives 65 s, so "01:05"; 3723000 gives
     * 3723 s, so 1 h, 2 min, 3 s, so "1:02:03".
     */
    public static String formatDuration(int duration) {
        if (duration > 0 && duration < 86400000) {
            int totalSeconds = (duration /= 1000) % 60;
            int minutes = (duration / 60) % 60;
            int hours = duration / 3600;
            final StringBuilder formatBuilder = new StringBuilder();
            final Formatter formatter =
                    new Formatter(formatBuilder, Locale.getDefault());
            return (hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, totalSeconds)
                    : formatter.format("%02d:%02d", minutes, totalSeconds)).toString();
        }
        return "00:00";
    }

    /**
     * Parses a catalogue response and rebuilds audioList. Null or empty input, and any
     * JSONException, show the no-internet message instead of the list. On success a new
     * AudioAdapter is installed over the refilled list.
     */
    public void loadAudioList(String data) {
        progressBar.setVisibility(View.GONE);
        if (data != null && !data.equals("")) {
            try {
                JSONObject obj = new JSONObject(data);
                // The value "false" ends parsing early and leaves the current list and adapter in
                // place. Reading "message" here, and "id" below, still throws when the key is
                // missing, which sends control to the catch.
                String flag = obj.getString("flag");
                obj.getString("message");

                if (flag.equalsIgnoreCase("false")) {
                    return;
                } else {
                    JSONArray dataArray = obj.getJSONArray("data");
                    audioList = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject songobj = dataArray.getJSONObject(i);
                        ExportRecord modelSong = new ExportRecord();
                        songobj.getInt("id");
                        // Spaces are stripped because the title also becomes the file name on
                        // disk, plus ".mp3".
                        modelSong.title = songobj.getString("title").replaceAll(" ", "");
                        modelSong.path = songobj.getString("assets");
                        // assets_size is kept as a byte count; it drives the size label and the
                        // download percentage.
                        modelSong.count = songobj.getInt("assets_size");
                        // The duration text is stored in mimeType; onBindViewHolder prints it
                        // after the size.
                        modelSong.mimeType = songobj.getString("duration");
                        // The "audio" marker separates song rows from "ad" rows in getItemViewType
                        // and onBindViewHolder.
                        modelSong.message = "audio";
                        audioList.add(modelSong);
                    }

                    Log.e("dsahdjksahdnja", " --- " + audioList.size());

                    ArrayList<ExportRecord> recordList = new ArrayList<>();
                    // total is only logged; the interleaving below decides the real row count.
                    int total = audioList.size() + (audioList.size() / MyApplication.adInterval);
                    Log.e("Dsadsadjsahda", " total -> " + total);

                    // every adInterval-th row becomes an ad placeholder
                    if (audioList.size() > MyApplication.adInterval) {
                        // Every countSize that is a multiple of adInterval adds an ad, and every
                        // other value moves the head song across. With adInterval 3 and five songs
                        // the result is song, song, ad, song, song, ad, song: seven rows.
                        int countSize = 1;
                        // The loop drains audioList from the front and stops only when it is
                        // empty.
                        for (int x = 1; !audioList.isEmpty(); x++) {
                            if (countSize % MyApplication.adInterval == 0) {
                                ExportRecord modelSong0 = new ExportRecord();
                                modelSong0.message = "ad";
                                recordList.add(modelSong0);
                            } else {
                                recordList.add(audioList.get(0));
                                audioList.remove(0);
                            }
                            countSize++;
                        }
                    } else {
                        // A list no longer than adInterval gets all its songs followed by one ad
                        // row at the end.
                        recordList.addAll(audioList);
                        ExportRecord modelSong0 = new ExportRecord();
                        modelSong0.message = "ad";
                        recordList.add(modelSong0);
                    }

                    // The first branch has already emptied audioList, but the second still holds
                    // the songs, so it is cleared before it takes the mixed list.
                    audioList.clear();
                    audioList.addAll(recordList);

                    progressBar.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // A fresh adapter per load, whose constructor also reshuffles native ads and
                    // requests a rewarded ad.
                    recyclerView.setAdapter(new AudioAdapter());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                noInternetText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Implemented by the host. Every call shown passes 0 as flag, and position counts ad rows too.
     */
    public interface DownloadCallback {
        void onAudioReady(String path, int position, int flag);
    }

    /**
     * Tells whether file resolves to a path inside dir; canonical paths resolve ".." segments
     * first. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator makes a sibling such as "/music2/a.mp3" fail against
            // "/music", which a bare prefix test would accept.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Binds song and ad rows from audioList and drives the download flow. It is also its own
     * rewarded-video listener, so the ad callbacks decide whether a pending download starts.
     */
    public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RewardedVideoAdListener {
        /**
         * -1 means no row is highlighted; a click stores the tapped position.
         */
        public int selectedPosition = -1;
        public Dialog dialog;
        public LoadingDialogFragment loadingDialog;
        public ProgressBar progressBar;
        public TextView progress;
        public String fileName;
        /**
         * Set true only by onRewarded and onRewardedVideoCompleted, and set false by every other
         * ad event; onRewardedVideoAdClosed reads it to decide whether to download.
         */
        public boolean adLoaded = false;
        /**
         * Remember the tapped row between the click and onRewardedVideoAdClosed, which has no
         * position of its own.
         */
        public int pos, flag;
        /**
         * Read by DownloadTask after each chunk; false stops the copy, and onPostExecute sets it
         * back to true.
         */
        public boolean isDownload = true;

        public AudioAdapter() {
            // Shuffling the shared ad list changes which ad each ad row receives, because rows
            // pick ads by index.
            Collections.shuffle(AdManager.nativeAds);

            AdManager.loadRewardedAd(activity, this);
            loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(false);
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is an ad placeholder and 1 is a song; onCreateViewHolder relies on these
            // two values.
            return audioList.get(position).message.equalsIgnoreCase("ad") ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View v1 = null;
            switch (viewType) {
                case 0:
                    v1 = ViewUtils.inflate(parent, R.layout.shimmer_native_banner, parent, false);
                    holder = new AdViewHolder(v1);
                    break;
                case 1:
                    v1 = ViewUtils.inflate(parent, R.layout.audio_item, parent, false);
                    holder = new AudioViewHolder(v1);
                    break;
                default:
                    // Any other view type gives no holder at all.
                    return null;
            }
            v1.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (!audioList.get(position).message.equalsIgnoreCase("ad")) {
                AudioViewHolder holder = (AudioViewHolder) viewHolder;
                holder.rowLayout.setVisibility(View.VISIBLE);
                holder.titleText.setText(audioList.get(position).title + ".mp3");
                // The byte count picks its unit: 3670016 bytes exceeds bytesPerMb, so 3670016 /
                // 1048576 = 3.5 and the label is "3.5 mb"; 2048 bytes gives "2 kb".
                double size = audioList.get(position).count;
                String s;
                if (size > bytesPerMb) {
                    s = sizeFormat.format(size / (double) bytesPerMb) + " mb";
                } else if (size > bytesPerKb) {
                    s = sizeFormat.format(size / (double) bytesPerKb) + " kb";
                } else {
                    s = sizeFormat.format(size) + " b";
                }
                holder.durationText.setText(ViewUtils.concat(s, " | ").append(audioList.get(position).mimeType).toString());
                // Icon and colours are reset on every bind because holders are recycled; only the
                // selected row then gets the highlight.
                holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.music_type));
                ViewUtils.setTextColor(OnlineAudioFragment.this, R.color.black, holder.titleText);
                ViewUtils.setTextColor(OnlineAudioFragment.this, R.color.unselected2, holder.durationText);
                if (selectedPosition == position) {
                    ViewUtils.setTextColor(OnlineAudioFragment.this, R.color.selected, holder.titleText);
                    ViewUtils.setTextColor(OnlineAudioFragment.this, R.color.selected, holder.durationText);
                    holder.icon.setImageDrawable(getResources().getDrawable(R.drawable.music_play));
                }

                holder.rowLayout.setOnClickListener(view -> {
                    // position is captured at bind time; the notifyDataSetChanged at the end
                    // rebinds rows so the highlight moves.
                    selectedPosition = position;

                    File filedir = new File(StorageUtils.getStoragePath(activity));
                    filedir.mkdirs();
                    fileName = ViewUtils.append(new StringBuilder(), audioList.get(position).title, ".mp3");
                    File newfile = new File(filedir, fileName);
                    // The title comes from the server; a title holding "../" would resolve outside
                    // the storage folder, and the click is then ignored.
                    if (!isInsideDir(filedir, newfile)) {
                        return;
                    }

                    // An existing file is handed over straight away, with no ad and no download.
                    if (newfile.exists()) {
                        listener.onAudioReady(newfile.getAbsolutePath(), position, 0);
                    } else {
                        TaskManager.getInstance().cancel();
                        // Kept so onRewardedVideoAdClosed can start the download for this row
                        // later.
                        pos = position;
                        flag = 0;

                        // A loaded rewarded ad gates the download behind a premium dialog; without
                        // one the download starts at once.
                        if (AdManager.rewardedVideoAd.isLoaded()) {
                            Dialog premiumDialog = new Dialog(activity, android.R.style.Theme_Light);
                            premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            premiumDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
                            premiumDialog.setContentView(R.layout.dialog_rander);
                            premiumDialog.setCanceledOnTouchOutside(false);
                            premiumDialog.setCancelable(false);

                            TextView txtTitle = premiumDialog.findViewById(R.id.txtTitle);
                            TextView msgTitle = premiumDialog.findViewById(R.id.txtMsg);
                            msgTitle.setText("Please Watch full video ad to use this Music");
                            txtTitle.setText("Premium Music");


                            RelativeLayout btnCancel = premiumDialog.findViewById(R.id.rl_cancel);
                            btnCancel.setOnClickListener(new DialogCloseClickListener(premiumDialog));

                            RelativeLayout btnWatch = premiumDialog.findViewById(R.id.rl_watch);
                            btnWatch.setOnClickListener(view1 -> {
                                premiumDialog.dismiss();
                                // Checked again when Watch is tapped; if the ad is no longer
                                // loaded, the download goes ahead without it.
                                if (AdManager.rewardedVideoAd.isLoaded()) {
                                    AdManager.rewardedVideoAd.show();
                                } else {
                                    showDownloadDialog();

                                    // showDownloadDialog must run first, because it creates the
                                    // dialog and progress fields this task captures.
                                    DownloadTask downloadTask = new DownloadTask(audioList.get(position).path, StorageUtils.getStoragePath(activity) + fileName, progress, audioList.get(position).count, dialog);
                                    downloadTask.execute();
                                }
                            });

                            premiumDialog.show();
                        } else {
                            showDownloadDialog();
                            DownloadTask downloadTask = new DownloadTask(audioList.get(position).path, StorageUtils.getStoragePath(activity) + fileName, progress, audioList.get(position).count, dialog);
                            downloadTask.execute();
                        }
                    }

                    notifyDataSetChanged();

                });
            } else {
                try {
                    AdViewHolder adHolder = (AdViewHolder) viewHolder;
                    UnifiedNativeAdView adView = null;

                    // With nativeAdCount 5 and two ads loaded, position 6 gives 6 % 5 = 1 and uses
                    // ad 1, while position 7 gives 2, fails the test and falls back to ad 0.
                    if (AdManager.nativeAds.size() > 0 && (position % MyApplication.nativeAdCount) < AdManager.nativeAds.size()) {
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.setVisibility(View.GONE);
                        UnifiedNativeAd unifiedNativeAd = AdManager.nativeAds.get(position % MyApplication.nativeAdCount);
                        // Inflated without a parent, then added to the container after the
                        // branches.
                        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner, null);
                        adView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(unifiedNativeAd, adView);
                        // Clears the ad view a recycled holder may still hold before the new one
                        // is added.
                        adHolder.adContainer.removeAllViews();

                    } else if (AdManager.nativeAds.size() > 0) {
                        adHolder.adContainer.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.setVisibility(View.GONE);
                        UnifiedNativeAd unifiedNativeAd = AdManager.nativeAds.get(0);
                        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_banner, null);
                        adView.isHardwareAccelerated();
                        AdManager.populateNativeAdView(unifiedNativeAd, adView);
                        adHolder.adContainer.removeAllViews();
                    } else {
                        // With no native ads loaded, a shimmer placeholder shows and the method
                        // returns before addView.
                        adHolder.adContainer.setVisibility(View.GONE);
                        adHolder.shimmerView.setVisibility(View.VISIBLE);
                        adHolder.shimmerView.startShimmer();
                        return;
                    }
                    adHolder.adContainer.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts ad placeholders as well as songs.
            return audioList.size();
        }

        /**
         * Builds a full-screen, non-cancellable progress dialog but does not show it;
         * DownloadTask.onPreExecute does. It replaces the adapter's dialog, progress and
         * progressBar fields and the fragment's closeView, so each call rebinds them to the newest
         * dialog.
         */
        public void showDownloadDialog() {
            dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
            dialog.setContentView(R.layout.dialog_downloading);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            progress = dialog.findViewById(R.id.download_progress);
            progressBar = dialog.findViewById(R.id.progressBar);
            closeView = (ImageView) dialog.findViewById(R.id.ivClose);
            progress.setText("0%");
            progressBar.setProgress(0);

            // The close button's listener is given this adapter.
            closeView.setOnClickListener(new CancelClickListener(this));
        }

        @Override
        public void onRewarded(RewardItem ug) {
            adLoaded = true;
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            adLoaded = false;
        }

        @Override
        public void onRewardedVideoCompleted() {
            adLoaded = true;
        }

        /**
         * A fresh load clears the reward flag, so a reward from an earlier ad cannot trigger
         * another download.
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            adLoaded = false;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            adLoaded = false;
        }

        @Override
        public void onRewardedVideoStarted() {
            adLoaded = false;
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            adLoaded = false;
        }

        // Re-registers the ad listener and starts the pending download when the flag is set.
        @Override
        public void onRewardedVideoAdClosed() {
            // A new ad is requested first so one can be ready for the next tap, whatever the
            // outcome here.
            AdManager.loadRewardedAd(activity, this);
            if (adLoaded) {
                showDownloadDialog();
                // Uses pos and fileName stored when the row was tapped.
                DownloadTask downloadTask = new DownloadTask(audioList.get(pos).path, StorageUtils.getStoragePath(activity) + fileName, progress, audioList.get(pos).count, dialog);
                downloadTask.execute();
            }
        }

        /**
         * Holds a shimmer placeholder and a container that receives the populated native ad view.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public ShimmerFrameLayout shimmerView;
            public LinearLayout adContainer;

            public AdViewHolder(View itemView) {
                super(itemView);

                adContainer = itemView.findViewById(R.id.llNativeAd);
                shimmerView = itemView.findViewById(R.id.shimmer_view_container);
            }
        }

        /**
         * Streams a URL to outputPath while updating the dialog's percentage, then dismisses the
         * dialog and reports, or cleans up, based on whether the file exists and isDownload is
         * still true.
         */
        class DownloadTask extends AsyncTask<String, String, String> {
            public String url;
            public int totalSize;
            public TextView progress;
            public String outputPath;
            public Dialog dialog;

            public DownloadTask(String URL, String outputPath, TextView progress, int totalSize, Dialog dialog) {
                this.outputPath = outputPath;
                this.url = URL;
                this.progress = progress;
                this.totalSize = totalSize;
                this.dialog = dialog;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Shown on the UI thread before the background copy starts.
                dialog.show();
            }

            @Override
            public String doInBackground(String... f_url) {
                int count;
                try {
                    URL url = new URL(this.url);
                    URLConnection connection = url.openConnection();
                    connection.connect();

                    // try-with-resources closes both streams whether the loop ends, breaks or
                    // throws.
                    try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                         OutputStream output = new FileOutputStream(outputPath)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    while ((count = input.read(data)) != -1) {
                        // Checked after each read of up to 1024 bytes; the chunk just read is not
                        // written once the flag is false.
                        if (!isDownload) {
                            break;
                        }
                        total += count;
                        // The percentage comes from the expected size: 512000 of 2048000 bytes
                        // gives 25. A size of 0 publishes nothing, which avoids dividing by zero.
                        if (totalSize > 0) publishProgress((int) (total * 100 / totalSize) + "");
                        output.write(data, 0, count);
                    }

                    output.flush();
                    }
                } catch (Exception e) {
                    // Failure clears isDownload, so onPostExecute deletes any partial file, or
                    // shows the failure toast when none was created.
                    isDownload = false;
                    Log.e("Error: ", e.getMessage());
                }
                return null;
            }

            @Override
            public void onProgressUpdate(String... progressD) {
                try {
                    // Values above 100, when more bytes arrive than assets_size promised, are
                    // clamped to 100%.
                    if (Integer.parseInt(progressD[0]) <= 100) {
                        int p = Integer.parseInt(progressD[0]);
                        // progressBar is the adapter's field, set by the latest
                        // showDownloadDialog, while progress is this task's own copy.
                        progressBar.setProgress(p);
                        progress.setText(p + "%");
                    } else {
                        progressBar.setProgress(100);
                        progress.setText("100%");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("Downloading Progress", "===>>>>" + Integer.parseInt(progressD[0]));

            }

            @Override
            public void onPostExecute(String unused) {

                File fOut = new File(outputPath);
                // Three outcomes: a complete file is reported, a partial file from a cancel or
                // error is deleted, and a missing file raises a toast.
                if (fOut.exists() && isDownload) {
                    try {
                        TaskManager.getInstance().clear();
                        dialog.dismiss();
                        File filedir = new File(StorageUtils.getStoragePath(activity));
                        filedir.mkdirs();
                        // The path is rebuilt from the adapter's current fileName and storage
                        // folder, not from outputPath.
                        File newfile = new File(filedir, fileName);
                        listener.onAudioReady(newfile.getAbsolutePath(), pos, flag);
                    } catch (Error e2) {
                        Log.e("IOEXCEPTION: ", e2.toString());
                    }
                } else if (fOut.exists()) {
                    // download was cancelled: drop the partial file
                    isDownload = true;
                    // The percentage label is reset on the cancelled dialog before it is
                    // dismissed.
                    progress.setText("0 %");
                    File file = new File(outputPath);
                    file.delete();
                    dialog.dismiss();
                } else {
                    // No file was created; the flag is reset so the next download can read.
                    isDownload = true;
                    dialog.dismiss();
                    Toast.makeText(activity, "Download failed, please try again..", Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Caches the icon, title, size and duration text, and the clickable row of a song item.
         */
        class AudioViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView titleText;
            public TextView durationText;
            public RelativeLayout rowLayout;

            public AudioViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.iv_music);
                titleText = view.findViewById(R.id.tv_musicname);
                durationText = view.findViewById(R.id.tv_musicduaration);
                rowLayout = view.findViewById(R.id.relRow);
            }
        }
    }
}
