/*
 * Lists downloadable effect themes in a RecyclerView with native ad rows mixed in, and downloads
 * and unpacks a theme when its card is tapped. The constructor builds the mixed list,
 * getItemViewType tells ad rows (label "ad") from theme rows, and onBindViewHolder fills each
 * kind. A tap stores the theme in selectedTheme and either offers a rewarded video ad first or
 * goes straight to the download; after the ad closes, onRewardedVideoAdClosed starts the download
 * only if a reward callback set rewardEarned. Each download path calls showDownloadDialog before
 * creating DownloadTask, which streams the archive, unzips it into the theme folder and finishes
 * the activity with the theme name as its result. isActive is shared by the dialog's close button
 * and the task's read loop to stop a download.
 */
package app.effects.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.utils.LoadingDialogFragment;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.slideshow.model.ExportOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class EffectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RewardedVideoAdListener {

    public Activity      activity;
    /**
     * The theme picked by the last card tap; the rewarded-ad callback and DownloadTask read it
     * later, so it must be set before any download starts.
     */
    public ExportOptions selectedTheme;
    public String     tag       = EffectsAdapter.class.getSimpleName();
    /**
     * True while a download may keep writing; false stops the read loop and makes onPostExecute
     * delete the file, which then sets it back to true.
     */
    public boolean    isActive  = true;
    /**
     * The progressDialog, progressText, progressBar and closeButton fields are replaced on each
     * showDownloadDialog call, and a DownloadTask captures the first three when it is built.
     */
    public Dialog     progressDialog;
    public TextView   progressText;
    public ProgressBar              progressBar;
    public ImageView                closeButton;
    public LoadingDialogFragment            rewardDialogFragment;

    /**
     * Set only by onRewarded and onRewardedVideoCompleted, and cleared by the other ad callbacks,
     * so onRewardedVideoAdClosed downloads only when the ad reported a reward.
     */
    public boolean rewardEarned = false;
    public List<ExportOptions> exportOptions = new ArrayList<>();

    public EffectsAdapter(Activity activity, ArrayList<ExportOptions> exportOptions) {
        // Registers this adapter as the listener of the rewarded ad, so the callbacks below drive
        // rewardEarned.
        AdManager.loadRewardedAd(activity, EffectsAdapter.this);
        // Shuffles the shared native ad list in place, so its order changes for every reader of
        // AdManager.nativeAds.
        Collections.shuffle(AdManager.nativeAds);
        this.activity = activity;

        // an ad placeholder goes before every adInterval-th theme, or once at the end of a short list
        ArrayList<ExportOptions> theme_list = new ArrayList<>();
        if (exportOptions.size() > MyApplication.adInterval) {
            for (int i = 0; i < exportOptions.size(); i++) {
                // Worked case with adInterval 3 and seven themes: indexes 3 and 6 get an ad first,
                // giving t0 t1 t2 ad t3 t4 t5 ad t6, nine rows. The size check keeps an ad from
                // leading the list at index 0.
                if (theme_list.size() != 0 && i % MyApplication.adInterval == 0) {
                    ExportOptions adsData = new ExportOptions();
                    adsData.label="ad";
                    theme_list.add(adsData);
                }
                theme_list.add(exportOptions.get(i));
            }
        } else {
            // With adInterval 3 and two themes the list is t0 t1 ad; an empty input, when
            // adInterval is not negative, becomes a lone ad row.
            theme_list.addAll(exportOptions);
            ExportOptions adsData = new ExportOptions();
            adsData.label="ad";
            theme_list.add(adsData);
        }
        this.exportOptions.clear();
        this.exportOptions.addAll(theme_list);

        // Built once and non-cancelable; onRewardedVideoAdClosed and DownloadTask.onPreExecute
        // dismiss it only if it is currently added.
        rewardDialogFragment = new LoadingDialogFragment();
        rewardDialogFragment.setCancelable(false);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // View type 0 is an ad row and 1 a theme row, matching getItemViewType.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_native, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dwn_themes, parent, false);
                viewHolder = new ThemeViewHolder(view);
                break;
            default:
                return null;
        }
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.e("sadshjdkjshdajs", " --- " + (holder instanceof AdViewHolder)
                + " posss- > " + position);
        if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            UnifiedNativeAd nativeAd;
            // The ad is picked by position modulo nativeAdCount; with nativeAdCount 3 and position
            // 7 that is index 1, and if only one ad is loaded, index 1 is out of range so the else
            // branch falls back to ad 0.
            if (AdManager.nativeAds.size() > 0 && (position % MyApplication.nativeAdCount) < AdManager.nativeAds.size()) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                adViewHolder.shimmerContainer.setVisibility(View.GONE);
                nativeAd = AdManager.nativeAds.get(position % MyApplication.nativeAdCount);
            } else {
                // With no ads loaded yet, the row shows a shimmering placeholder instead and
                // nothing else is bound.
                if (AdManager.nativeAds.size() <= 0) {
                    adViewHolder.adContainer.setVisibility(View.GONE);
                    adViewHolder.shimmerContainer.setVisibility(View.VISIBLE);
                    adViewHolder.shimmerContainer.startShimmer();
                    return;
                }
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                adViewHolder.shimmerContainer.setVisibility(View.GONE);
                nativeAd = AdManager.nativeAds.get(0);
            }
            // A fresh ad view is inflated on every bind, and the container is emptied first so a
            // recycled row never holds two ads.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.
                    getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
            adView.isHardwareAccelerated();
            AdManager.populateNativeAdView(nativeAd, adView);
            adViewHolder.adContainer.removeAllViews();
            adViewHolder.adContainer.addView(adView);

        } else {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            // The animated loading image shows in its own view while the thumbnail loads;
            // ThumbLoadListener receives the holder to react when the load ends.
            Glide.with(activity)
                    .load(Integer.valueOf(R.drawable.load_gif))
                    .into(themeViewHolder.loadingImage);

            Log.e(tag, ("thumb ==> " + exportOptions.get(position).path) + " ==> " + exportOptions.get(position).name + " ==> pos :: " + exportOptions.get(position));
            // The thumbnail comes from the theme's path and is cached on disk both as source and
            // as decoded result.
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(activity).load(exportOptions.get(position).path);
            ThumbLoadListener listener = new ThumbLoadListener(this, themeViewHolder);
            // replace any earlier request listeners with this one
            builder.listener(listener);
            builder
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(themeViewHolder.thumbnail);
            // If the check on AdManager.rewardedVideoAd returns true, a confirm dialog is shown
            // first. Otherwise the download starts at once. selectedTheme is kept in a field
            // because z() and DownloadTask read it later.
            themeViewHolder.cardView.setOnClickListener(v -> {
                // The listener captures the bound position, so it reads the theme at that index of
                // exportOptions when tapped.
                selectedTheme = exportOptions.get(position);
                if (((RewardedVideoAd) AdManager.rewardedVideoAd).isLoaded()) {
                    final Dialog dialog = new Dialog(activity);
                    // The prompt's two buttons: cancel closes it through DialogCloseClickListener,
                    // watch shows the ad or downloads.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_rander);
                    LinearLayout linearLayout = dialog.findViewById(R.id.nativeAdll);
                    TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                    TextView txtMsg = dialog.findViewById(R.id.txtMsg);
                    txtTitle.setText("Premium Effects");
                    txtMsg.setText("Please Watch full video ad to use this Effects");
                    RelativeLayout rl_watch = dialog.findViewById(R.id.rl_watch);
                    ((RelativeLayout) dialog.findViewById(R.id.rl_cancel)).setOnClickListener(new DialogCloseClickListener(dialog));
                    rl_watch.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        // The ad is checked again at tap time; if it is no longer loaded, the
                        // download starts at once without the ad.
                        if (((RewardedVideoAd) AdManager.rewardedVideoAd).isLoaded()) {
                            ((RewardedVideoAd) AdManager.rewardedVideoAd).show();
                        } else {
                            String path = StorageUtils.getStoragePath(activity);
                            String str = selectedTheme.name;
                            // The target is the storage path plus the theme name with spaces
                            // removed; a name that resolves outside that folder, such as one
                            // containing "../", aborts the tap.
                            if (!staysInFolder(path, path + str.replaceAll(" ", ""))) {
                                return;
                            }
                            showDownloadDialog();
                            // The theme's extension field is passed as the download URL and its
                            // duration as the expected byte size used for the percentage.
                            new DownloadTask(selectedTheme.extension, (path + str.replaceAll(" ", "")), progressText, progressBar, selectedTheme.duration, progressDialog).execute(new String[0]);
                        }
                    });
                    dialog.show();
                } else {
                    String path = StorageUtils.getStoragePath(activity);
                    String str = selectedTheme.name;
                    if (!staysInFolder(path, path + str.replaceAll(" ", ""))) {
                        return;
                    }
                    showDownloadDialog();
                    new DownloadTask(selectedTheme.extension, (path + str.replaceAll(" ", "")), progressText, progressBar, selectedTheme.duration, progressDialog).execute(new String[0]);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any label equal to "ad" ignoring case marks an ad row, which is how the constructor's
        // placeholders are recognised.
        if (exportOptions.get(position).label.equalsIgnoreCase("ad")) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        Log.e(tag, ("getItemCount :: " + exportOptions.size()));
        return exportOptions.size();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next rewarded ad is requested first, so one is ready whether or not this one paid
        // out.
        AdManager.loadRewardedAd(activity, EffectsAdapter.this);
        Log.e(tag, "onRewardedVideoAdClosed --- " + rewardEarned);
        if (rewardEarned) {
            try {
                if (rewardDialogFragment != null && rewardDialogFragment.isAdded()) {
                    rewardDialogFragment.dismiss();
                }
                String downloadDir = StorageUtils.getStoragePath(this.activity);
                // Same file target as the tap path: storage folder plus theme name with spaces
                // removed, checked to stay inside the folder.
                String themePath = downloadDir + selectedTheme.name.replaceAll(" ", "");
                if (!staysInFolder(downloadDir, themePath)) {
                    return;
                }
                showDownloadDialog();
                Log.e(tag, "onRewardedVideoAdClosed --- " + themePath);
                new DownloadTask(selectedTheme.extension, themePath, progressText, progressBar, selectedTheme.duration, progressDialog).execute(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if path, after canonical resolution of "..", ".", and links, lies strictly
     * inside base. The separator added to base keeps a sibling such as "/a/themesX" from matching
     * base "/a/themes", and path equal to base itself gives "/a/themes", which lacks the trailing
     * separator, so it returns false. A resolution failure returns false.
     */
    private boolean staysInFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Load, open, start, leave and failure all clear the flag, so a reward from an earlier ad
        // cannot carry over to the next close.
        rewardEarned = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewardEarned = false;
    }

    @Override
    public void onRewardedVideoStarted() {
        rewardEarned = false;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        rewardEarned = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int currentslide) {
        rewardEarned = false;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Either reward callback marks the ad as earned; onRewardedVideoAdClosed reads the flag
        // afterwards.
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        rewardEarned = true;
    }

    /**
     * Streams url into fpath on a background thread, then unzips on the main thread. The inner
     * class reads and writes isActive and selectedTheme on the adapter.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadTask extends AsyncTask<String, String, String> {
        public String url, fpath;
        public TextView   progress_text;
        /**
         * Expected byte size from the theme's duration; zero or less turns off progress updates.
         */
        public int        fileSize;
        public ProgressBar progressBar;
        public Dialog progressDialog;

        public DownloadTask(String url, String fpath, TextView textView, ProgressBar progressBar, int folder_size, Dialog progressDialog) {
            this.fpath = fpath;
            this.url = url;
            this.progress_text = textView;
            this.progressBar = progressBar;
            this.fileSize = folder_size;
            this.progressDialog = progressDialog;
            Log.e(" --- " + fpath, "sadhsakjdhja");
        }

        @Override
        public String doInBackground(String... Url) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                java.net.URL url = new java.net.URL(this.url);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                inputStream = new BufferedInputStream(url.openStream(), 8192);
                // The file is created at fpath directly; a partial or failed file is left for
                // onPostExecute to delete.
                fileOutputStream = new FileOutputStream(this.fpath);
                byte data[] = new byte[1024];
                long openStream = 0;
                while (true) {
                    int count = inputStream.read(data);
                    if (count == -1) {
                        break;
                    } else if (!EffectsAdapter.this.isActive) {
                        break;
                    } else {
                        openStream += count;
                        // Percent is computed in long arithmetic to avoid overflow: with fileSize
                        // 2000, after 1024 bytes it is 100*1024/2000 = 51. The fileSize check
                        // avoids a division by zero.
                        if (this.fileSize > 0) publishProgress("" + ((int) ((100 * openStream) / this.fileSize)));
                        fileOutputStream.write(data, 0, count);
                    }
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception Error) {
                // a failed download is dropped in onPostExecute, not unpacked
                EffectsAdapter.this.isActive = false;
                Log.e("Error: ", Error.getMessage());
            } finally {
                try { if (inputStream != null) inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
                try { if (fileOutputStream != null) fileOutputStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            // The result is always null; onPostExecute goes by the file on disk and isActive
            // instead.
            return null;
        }

        @Override
        public void onProgressUpdate(String... Update) {
            try {
                // A download larger than fileSize pushes the value past 100. The text then stays
                // at "100%" and the bar stays full.
                if (Integer.parseInt(Update[0]) <= 100) {
                    progress_text.setText(Integer.parseInt(Update[0]) + "%");
                    progressBar.setProgress(Integer.parseInt(Update[0]));
                } else {
                    progress_text.setText("100%");
                    progressBar.setProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Downloading Progress", "===>>>>" + Integer.parseInt(Update[0]));
        }

        @Override
        public void onPostExecute(String result) {
            // A complete download is unzipped and returned as the result. A cancelled or failed
            // one is deleted. If no file exists, isActive is reset and the dialog is dismissed.
            if (new File(this.fpath).exists() && EffectsAdapter.this.isActive) {
                try {
                    String output = StorageUtils.getThemeDir(EffectsAdapter.this.activity) + "/";
                    Log.e(EffectsAdapter.this.tag, "onPostExecute ==>  ThemeName ::  " + EffectsAdapter.this.selectedTheme.name);
                    // The theme name must not resolve outside the theme folder; otherwise the
                    // downloaded archive is deleted and nothing is unpacked.
                    if (!staysInFolder(output, output + EffectsAdapter.this.selectedTheme.name)) {
                        new File(this.fpath).delete();
                        progressDialog.dismiss();
                        return;
                    }
                    // The archive is unpacked into a folder named after the theme under the theme
                    // directory; on an unzip failure the archive is deleted and the dialog closed.
                    try { ZipExtractor.unzip(this.fpath, (output + EffectsAdapter.this.selectedTheme.name + File.separator)); } catch (IOException e) {
                        e.printStackTrace();
                        new File(this.fpath).delete();
                        progressDialog.dismiss();
                        return;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(" ");
                    // The archive is deleted once unpacked, and the deletion's outcome is only
                    // logged.
                    sb.append(new File(this.fpath).delete());
                    Log.d("DELETED ", sb.toString());
                    progressDialog.dismiss();
                    Intent intent = new Intent();
                    // The theme name goes back to the calling activity under "result", and the
                    // activity is closed.
                    intent.putExtra("result", EffectsAdapter.this.selectedTheme.name);
                    EffectsAdapter.this.activity.setResult(Activity.RESULT_OK, intent);
                    EffectsAdapter.this.activity.finish();
                } catch (Error e) {
                    Log.e("IOEXCEPTION: ", e.toString());
                }
            } else {
                // Resetting isActive here lets the next download run after a stop or failure, and
                // the bar is zeroed for it.
                EffectsAdapter.this.isActive = true;
                progress_text.setText("0%");
                progressBar.setProgress(0);
                new File(this.fpath).delete();
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The reward loading fragment, if still shown, is dismissed before the progress dialog
            // opens.
            if (EffectsAdapter.this.rewardDialogFragment != null && EffectsAdapter.this.rewardDialogFragment.isAdded()) {
                EffectsAdapter.this.rewardDialogFragment.dismiss();
            }
            progressDialog.show();
        }
    }

    /**
     * Holds the thumbnail image, the loading animation image and the tappable card of a theme row.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView loadingImage;
        public CardView cardView;

        public ThemeViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.effectItem);
            this.loadingImage = (ImageView) view.findViewById(R.id.imgLoading);
            this.cardView = (CardView) view.findViewById(R.id.cardMain);
        }
    }

    /**
     * Holds the ad container and the shimmer placeholder; the shimmer starts as soon as the row is
     * built, before any bind.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout                  adContainer;
        public ShimmerFrameLayout shimmerContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (LinearLayout) view.findViewById(R.id.llNativeAd);
            shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
            shimmerContainer.startShimmer();
        }
    }


    /**
     * Builds a new full-screen, non-cancelable progress dialog and points the shared fields at its
     * views, but does not show it; DownloadTask.onPreExecute shows it, so this must run before the
     * task is created.
     */
    public final void showDownloadDialog() {
        Log.e("dasjdlksajdka", " --- showing download dialog");
        progressDialog = new Dialog(this.activity, android.R.style.Theme_Light);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(progressDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
        progressDialog.setContentView(R.layout.dialog_downloading);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressText = progressDialog.findViewById(R.id.download_progress);
        progressBar = progressDialog.findViewById(R.id.progressBar);
        closeButton = progressDialog.findViewById(R.id.ivClose);
        progressText.setText("0%");
        progressBar.setProgress(0);
        // closing stops the running download loop
        closeButton.setOnClickListener(v -> {
            isActive = false;
            // After cancel, the task's loop sees isActive false, and onPostExecute deletes the
            // partial file and dismisses the dialog.
            progressDialog.cancel();
        });
    }
}
