/*
 * Shows a grid of downloadable sticker packs with native-ad rows mixed in, and gates each pack's
 * download behind a rewarded video ad when one is loaded. The constructor builds the mixed list
 * once, inserting an ad placeholder every adInterval entries. A click records the selected item
 * and position, then either offers the video ad (the download starts from onRewardedVideoAdClosed
 * once a reward was earned) or goes straight to the download. Starting a download means calling
 * showDownloadDialog first and then running downloadTask. The task writes the file, and
 * onPostExecute unzips it into the sticker folder and finishes the activity with the pack name as
 * its result.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import app.utils.LoadingDialogFragment;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.slideshow.model.ExportSettings;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RewardedVideoAdListener {

    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder; any other value makes
     * onCreateViewHolder return null.
     */
    private static final int VIEW_TYPE_AD = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Holds the real items and the "ad" placeholders together, so every adapter position,
     * selectedPosition included, indexes this mixed list and not the caller's list.
     */
    public List<ExportSettings> items = new ArrayList();;
    public Activity activity;
    /**
     * Only onRewarded and onRewardedVideoCompleted set this; the other ad callbacks clear it, and
     * onRewardedVideoAdClosed reads it to decide whether to download.
     */
    public boolean rewardEarned = false;
    public String tag = StickerAdapter3.class.getSimpleName();
    public Dialog downloadDialog;
    public TextView downloadProgressText;
    public ImageView closeButton;
    public ProgressBar progressBar;
    /**
     * Both set by an item click before any ad or download starts, and read later by
     * onRewardedVideoAdClosed and onPostExecute.
     */
    public ExportSettings selectedItem;
    public int selectedPosition;
    /**
     * Cleared by the dialog's close button to stop the copy loop, or by a failed download;
     * onPostExecute sets it back to
     * true when it finds the partial file.
     */
    public boolean downloadActive = true;
    public LoadingDialogFragment adFragment;

    /**
     * Starts loading a rewarded ad with this adapter as listener and shuffles the shared native-ad
     * list, so ad rows may show ads in a different order each time an adapter is built.
     */
    public StickerAdapter3(Activity context, List<ExportSettings> items) {
        AdManager.loadRewardedAd(context, this);
        Collections.shuffle(AdManager.nativeAds);

        this.activity = context;
        ArrayList<ExportSettings> mainList = new ArrayList();

        // Insert an ad placeholder entry after every adInterval items
        if (items.size() > MyApplication.adInterval) {
            for (int i = 0; i < items.size(); i++) {
                // Worked example with adInterval 3 and 7 items: i = 3 and i = 6 each add an ad
                // first, giving items 0-2, ad, items 3-5, ad, item 6, which is 9 entries. The size
                // check skips an ad before item 0.
                if (mainList.size() != 0 && i % MyApplication.adInterval == 0) {
                    ExportSettings exportSettings = new ExportSettings();
                    exportSettings.label = "ad";
                    mainList.add(exportSettings);
                }
                mainList.add(items.get(i));
            }
        } else {
            // A list no longer than adInterval, even an empty one, gets a single ad appended at
            // the end.
            mainList.addAll(items);
            ExportSettings exportSettings = new ExportSettings();
            exportSettings.label = "ad";
            mainList.add(exportSettings);
        }
        this.items.clear();
        this.items.addAll(mainList);

        // Non-cancelable; onPreExecute and onRewardedVideoAdClosed dismiss it only if it is
        // currently added.
        adFragment = new LoadingDialogFragment();
        adFragment.setCancelable(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_AD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_native, parent, false);
                holder = new StickerAdapter3.ShimmerHolder(v);
                break;
            case VIEW_TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dwn_themes, parent, false);
                holder = new StickerAdapter3.ItemHolder(v);
                break;
            default:
                return null;
        }
        v.setTag(holder);
        return holder;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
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
    public void onRewarded(RewardItem rewardItem) {
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        rewardEarned = true;
    }

    // Called when the rewarded video ad is closed
    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad at once, so a later click can find one loaded.
        AdManager.loadRewardedAd(activity, this);
        Log.e(tag, ("onRewardedVideoAdClosed ==> " + rewardEarned));
        // Closing without a reward does nothing further: no dialog and no download.
        if (rewardEarned) {
            if (adFragment != null && adFragment.isAdded()) {
                adFragment.dismiss();
            }
            showDownloadDialog();

            String appFolderPath = StorageUtils.getStoragePath(activity);

            // The item's extension field is passed as the URL and its duration as the expected
            // size. The file goes to the storage path plus the item name with spaces removed.
            downloadTask downloadTask = new downloadTask(selectedItem.extension, appFolderPath +
                    selectedItem.name.replaceAll(" ", ""),
                    downloadProgressText, progressBar, selectedItem.duration, downloadDialog);
            downloadTask.execute(new String[0]);
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int position) {
        rewardEarned = false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.e("sadshjdkjshdajs", " --- " + (holder instanceof StickerAdapter3.ShimmerHolder) + " posss- > " + position);
        if (holder instanceof StickerAdapter3.ShimmerHolder) {

            UnifiedNativeAd nativeAd;
            StickerAdapter3.ShimmerHolder itemHolder = (StickerAdapter3.ShimmerHolder) holder;

            // Example with nativeAdCount 5 and 3 loaded ads: position 7 gives 7 % 5 = 2, which is
            // below 3, so ad 2 is used; position 4 gives 4, which is not, so it falls back to ad
            // 0.
            if (AdManager.nativeAds.size() > 0 && position % MyApplication.nativeAdCount < AdManager.nativeAds.size()) {
                itemHolder.thumbnailView.setVisibility(View.VISIBLE);
                itemHolder.shimmerView.setVisibility(View.GONE);

                nativeAd = (UnifiedNativeAd) AdManager.nativeAds.get(position % MyApplication.nativeAdCount);
            } else {
                if (AdManager.nativeAds.size() > 0) {

                    itemHolder.thumbnailView.setVisibility(View.VISIBLE);
                    itemHolder.shimmerView.setVisibility(View.GONE);

                    nativeAd = (UnifiedNativeAd) AdManager.nativeAds.get(0);
                } else {
                    // With no ads loaded yet, the row keeps shimmering and binds nothing.
                    itemHolder.thumbnailView.setVisibility(View.GONE);
                    itemHolder.shimmerView.setVisibility(View.VISIBLE);
                    itemHolder.shimmerView.startShimmer();
                    return;
                }
            }
            // A fresh ad view is inflated on every bind and replaces whatever the recycled
            // container held before.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.native_full_ad_layout, null);
            adView.isHardwareAccelerated();
            AdManager.populateNativeAdView(nativeAd, adView);
            itemHolder.thumbnailView.removeAllViews();
            itemHolder.thumbnailView.addView(adView);
        } else {
            StickerAdapter3.ItemHolder itemHolder = (StickerAdapter3.ItemHolder) holder;
            // An animated placeholder is loaded into the loading image; ImageLoadListener receives
            // this adapter and the holder for the thumbnail request.
            com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.load_gif)).into(itemHolder.loadingImage);
            Log.e(tag, "thumb ==> " + items.get(position).path);
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = com.bumptech.glide.Glide.with(activity).load(items.get(position).path);
            ImageLoadListener loadListener = new ImageLoadListener(this, itemHolder);
            requestBuilder.listener(loadListener);
            requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(itemHolder.effectImage);

            // The lambda captures the position it was bound at, and that position is stored for
            // onPostExecute to read.
            itemHolder.cardView.setOnClickListener(view -> {
                selectedPosition = position;
                selectedItem = items.get(position);

                // If a video ad is ready, the user must choose to watch it; if not, the download
                // starts with no ad.
                if (((RewardedVideoAd) AdManager.rewardedVideoAd).isLoaded()) {
                    Dialog dialog = new Dialog(activity);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_rander);
                    LinearLayout llNativeAd = dialog.findViewById(R.id.nativeAdll);
                    TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                    TextView txtMsg = dialog.findViewById(R.id.txtMsg);
                    txtTitle.setText("Premium Stickers");
                    txtMsg.setText("Please Watch full video ad to use this Sticker");

                    RelativeLayout rl_watch = dialog.findViewById(R.id.rl_watch);
                    RelativeLayout rl_cancel = dialog.findViewById(R.id.rl_cancel);
                    rl_cancel.setOnClickListener(new DialogDismissClickListener(dialog));
                    rl_watch.setOnClickListener(watchView -> {
                        dialog.dismiss();
                        // Checked again because the ad may have been used or lost while the dialog
                        // was open; without an ad the download starts directly.
                        if (((RewardedVideoAd) AdManager.rewardedVideoAd).isLoaded()) {
                            ((RewardedVideoAd) AdManager.rewardedVideoAd).show();
                        } else {
                            showDownloadDialog();

                            String appFolderPath = StorageUtils.getStoragePath(activity);

                            downloadTask downloadTask = new downloadTask(selectedItem.extension, appFolderPath +
                                    selectedItem.name.replaceAll(" ", ""),
                                    downloadProgressText, progressBar, selectedItem.duration, downloadDialog);
                            downloadTask.execute(new String[0]);
                        }
                    });
                    dialog.show();


                } else {
                    showDownloadDialog();

                    String appFolderPath = StorageUtils.getStoragePath(activity);

                    downloadTask downloadTask = new downloadTask(selectedItem.extension, appFolderPath +
                            selectedItem.name.replaceAll(" ", ""),
                            downloadProgressText, progressBar, selectedItem.duration, downloadDialog);
                    downloadTask.execute(new String[0]);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares without regard to case, so any item labelled "ad" in any case is shown as an ad
        // row.
        if (items.get(position).label.equalsIgnoreCase("ad")) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Builds the dialog without showing it (onPreExecute does that) and replaces the shared text,
     * bar and dialog fields. It must run before a downloadTask is built, because the task copies
     * these fields in its constructor.
     */
    public final void showDownloadDialog() {
        downloadDialog = new Dialog(activity, android.R.style.Theme_Light);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
        downloadDialog.setContentView(R.layout.dialog_downloading);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        downloadProgressText = downloadDialog.findViewById(R.id.download_progress);
        progressBar = downloadDialog.findViewById(R.id.progressBar);
        closeButton = downloadDialog.findViewById(R.id.ivClose);
        downloadProgressText.setText("0%");
        progressBar.setProgress(0);
        // Clearing the flag stops the copy loop at its next read, and onPostExecute then takes the
        // cancel branch.
        closeButton.setOnClickListener(view -> {

            downloadActive = false;
            downloadDialog.cancel();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Compares canonical paths against the base plus a trailing separator, so base "/a/b" accepts
     * "/a/b/x" but rejects "/a/bc" and anything that escapes through "..". A path that cannot be
     * resolved counts as outside.
     */
    private static boolean isWithinFolder(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @SuppressLint("StaticFieldLeak")
    class downloadTask extends AsyncTask {
        public String filePath,
                fileUrl;
        public TextView percentText;
        public ProgressBar progressBar;
        public Dialog dialog;
        public int totalSize;

        public downloadTask(String fileUrl, String filePath, TextView percentText, ProgressBar progressBar, int totalSize, Dialog dialog) {
            this.filePath = filePath;
            this.fileUrl = fileUrl;
            this.percentText = percentText;
            this.progressBar = progressBar;
            this.totalSize = totalSize;
            this.dialog = dialog;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                if (!isWithinFolder(StorageUtils.getStoragePath(StickerAdapter3.this.activity), filePath)) {
                    throw new IOException("Invalid file path: " + filePath);
                }
                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();

                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     // Output stream
                     OutputStream output = new FileOutputStream(filePath)) {
                byte data[] = new byte[1024];

                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Checked before each write, so on cancel the chunk just read is not written.
                    if (!downloadActive) break;
                    total += count;
                    // Percent is measured against totalSize, not the reported content length: 512
                    // of 2048 bytes gives 25. It can go past 100, and onProgressUpdate clamps
                    // that; with totalSize 0 or less no progress is published.
                    if (totalSize > 0) publishProgress(new String[]{"" + (int) ((total * 100) / totalSize)});
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                // onPostExecute decides from the file on disk and the flag.
                input.close();
                }
            } catch (Exception e) {
                // a failed download is dropped in onPostExecute, not unpacked
                downloadActive = false;
                Log.e("Error: ", e.getMessage());
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            if (new File(filePath).exists() && downloadActive) {
                try {
                    String appStickerDir = StorageUtils.getStickerDir(StickerAdapter3.this.activity) + "/";
                    // Uses the item at selectedPosition as it is now, so the target folder follows
                    // the last clicked item.
                    String stickerFolderPath = appStickerDir + items.get(selectedPosition).name.replaceAll(" ", "") + File.separator;
                    // A name that resolves outside the sticker folder drops the archive without
                    // unpacking it.
                    if (!isWithinFolder(appStickerDir, stickerFolderPath)) {
                        new File(filePath).delete();
                        dialog.dismiss();
                        return;
                    }
                    // If unpacking fails, the archive is deleted and the dialog closed, and the
                    // activity stays open.
                    try { ZipExtractor.unzip(filePath, stickerFolderPath); } catch (IOException e) { e.printStackTrace(); new File(filePath).delete(); dialog.dismiss(); return; }

                    boolean deleted = new File(filePath).delete();
                    Log.d("DELETED ", " " + deleted);
                    dialog.dismiss();
                    // The caller receives the space-free pack name under "result", matching the
                    // folder it was unpacked into.
                    Intent intent = new Intent();
                    intent.putExtra("result", items.get(selectedPosition).name.replaceAll(" ", ""));
                    StickerAdapter3.this.activity.setResult(Activity.RESULT_OK, intent);
                    StickerAdapter3.this.activity.finish();

                } catch (Error error) {
                    Log.e("IOEXCEPTION: ", error.toString());
                }
            } else {
                downloadActive = true;
                dialog.dismiss();
                if (new File(filePath).exists()) {
                    percentText.setText("0 %");
                    progressBar.setProgress(0);
                    new File(filePath).delete();
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (adFragment != null && adFragment.isAdded())

                adFragment.dismiss();
            dialog.show();
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            String[] strArr = (String[]) values;
            try {
                if (Integer.parseInt(strArr[0]) <= 100) {
                    percentText.setText(Integer.parseInt(strArr[0]) + "%");
                    progressBar.setProgress(Integer.parseInt(strArr[0]));
                } else {
                    percentText.setText("100%");
                    progressBar.setProgress(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Downloading Progress", ("===>>>>" + Integer.parseInt(strArr[0])));
        }
    }

    /**
     * Caches the thumbnail, loading indicator and clickable card of a sticker row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public
        ImageView loadingImage;
        public CardView cardView;
        public ImageView effectImage;

        public ItemHolder(View view) {
            super(view);
            this.effectImage = view.findViewById(R.id.effectItem);
            this.loadingImage = view.findViewById(R.id.imgLoading);
            this.cardView = view.findViewById(R.id.cardMain);
        }
    }


    /**
     * Starts shimmering as soon as it is created, so the placeholder animates until
     * onBindViewHolder finds a native ad.
     */
    private class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerView;
        public LinearLayout thumbnailView;

        public ShimmerHolder(View view) {
            super(view);
            this.thumbnailView = view.findViewById(R.id.llNativeAd);
            this.shimmerView = view.findViewById(R.id.shimmer_view_container);
            this.shimmerView.startShimmer();
        }


    }
}
