/*
 * Edits one slideshow image with filters, stickers, emoji and text overlays, then saves the
 * result. The overlay views are inflated into giftLlContainer and tracked in the static
 * NetworkUtils.stickerItems list, which the Done button, the sticker listeners and the text result
 * all share. The filter chosen in ThumbnailsAdapter is kept only as filterPosition plus a preview
 * bitmap. On save, createBitmapFromView captures the overlay layer, reloads the source file,
 * applies that filter again at MyApplication.outputSize and merges the two layers. Assets must be
 * unzipped before loadStickerCategories runs, and MyApplication.croppedBitmap must be set before
 * this activity starts.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.slideshow.maker.core.common.utils.BitmapUtils;
import app.utils.CropDirUtils;
import app.utils.LoadingDialogFragment;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.effects.adapter.StickerAdapter2;
import app.slideshow.listeners.EditPhotoCloseListener;
import app.slideshow.listeners.EditPhotoExitAction;
import app.slideshow.model.ExportResult;
import app.slideshow.model.ThumbnailData;
import app.slideshow.sticker.StickerItem;
import app.slideshow.sticker.StickerTag;
import app.utils.ViewUtils;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Edits one slideshow image given by the "imgpath" and "selectedPos" extras. Stickers are tracked
 * in NetworkUtils.stickerItems, and on save the result replaces that entry in
 * MyApplication.selectedImagePaths.
 */
public class EditPhotoActivity extends AppCompatActivity {
    /**
     * Emoji category folder most recently loaded by loadEmojiPaths. It is static, so every
     * instance shares it.
     */
    public static String emojiCategory;
    /**
     * Sticker category folder most recently loaded by loadStickerPaths. It is static and shared
     * like emojiCategory.
     */
    public static String stickerCategory;
    public View emojiIndicator;
    public LinearLayout emojiLayout;
    public LinearLayout stickerLayout;
    public View textIndicator;
    public String TAG = EditPhotoActivity.class.getSimpleName();
    /**
     * One entry per child of the sticker directory, holding the path to that folder's thumb.png.
     * The success flag marks the category shown as selected, and the selection code clears every
     * flag before it sets one.
     */
    public ArrayList<ExportResult> stickerCategories = new ArrayList<>();
    /**
     * Files of the current sticker category, leaving out thumbnails. loadStickerPaths clears and
     * refills this list in place, and the sticker adapter reads it.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Files of the current emoji folder, refilled in place by loadEmojiPaths.
     */
    public ArrayList<String> emojiPaths = new ArrayList<>();
    public View stickerIndicator;
    public View filterIndicator;
    public ImageView emojiIcon;
    public RecyclerView categoryRecycler;
    public StickerCategoryAdapter categoryAdapter;
    public LinearLayout filterLayout;
    /**
     * Source file from the "imgpath" extra. It is decoded again on save, and also when a
     * sampleSize 1 filter is tapped.
     */
    public String imagePath;
    /**
     * Starts as MyApplication.croppedBitmap. Tapping a GPU filter thumbnail replaces it with the
     * filtered result.
     */
    public Bitmap originalBitmap;
    public ImageView previewImage;
    public TextView filterLabel;
    public TextView textLabel;
    public TextView stickerLabel;
    public ImageView textIcon;
    public ImageView stickerIcon;
    public ImageView filterIcon;
    /**
     * Bitmap the "none" thumbnail restores and the input to GPU filters. A sampleSize 1 filter tap
     * replaces it with a fresh decode of imagePath.
     */
    public Bitmap currentBitmap;
    /**
     * Parent that every sticker, emoji and text view is inflated into.
     */
    public FrameLayout giftLlContainer;
    /**
     * Updated on every pre-draw pass of previewImage, together with previewHeight.
     */
    public int previewWidth;
    public int previewHeight;
    public int selectedPos;
    public boolean isFromSingle;
    public RecyclerView stickerRecycler;
    /**
     * Single adapter field reused by the sticker and emoji tabs. Whichever tab was opened last
     * owns it.
     */
    public StickerAdapter2 stickerAdapter;
    public RecyclerView emojiRecycler;
    public ImageView nextDoneButton;
    /**
     * Layer drawn into a bitmap on save; the overlay views are captured through it.
     */
    public RelativeLayout llrl;
    public ProgressBar saveProgressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        int i = 0;
        if (requestCode == 444) {
            // Rebuilds the category list so that folders added by the store appear before matching
            // starts.
            loadStickerCategories();
            String stringExtra = intent.getStringExtra("result");
            // The match is a substring test on the thumbnail path, and each match clears all flags
            // first. So if "love" matches both a love folder and a lovely folder, the later one in
            // list order stays selected.
            for (int pos = 0; pos < stickerCategories.size(); pos++) {
                if (stickerCategories.get(pos).path.contains(stringExtra)) {
                    for (int j = 0; j < stickerCategories.size(); j++) {
                        stickerCategories.get(j).success = false;
                    }
                    Log.e(TAG, "onActivityResult 444 :: " + stringExtra + " ===> pos :: " + pos);
                    stickerCategories.get(pos).success = true;
                    loadStickerPaths(stringExtra);
                    stickerAdapter.notifyDataSetChanged();
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 5555) {
            // Inflating with a root attaches the new view to giftLlContainer and returns the
            // container. That is why the new sticker view is taken as the container's last child.
            FrameLayout llTextViewParent = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_image_sticker, giftLlContainer);
            ClgSingleFingerView tempImg = (ClgSingleFingerView) llTextViewParent.getChildAt(llTextViewParent.getChildCount() - 1);
            // The tag index is the list size before the add, so it equals the index given to the
            // StickerItem on the next line.
            tempImg.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
            ArrayList<StickerItem> arrayList = NetworkUtils.stickerItems;
            arrayList.add(new StickerItem(tempImg, arrayList.size()));
            int size = NetworkUtils.stickerItems.size();
            tempImg.setDrawable(new BitmapDrawable(getResources(), TextActivity.screenshot));
            tempImg.initView();
            // Hides the handles on every overlay, the new one included, so none shows controls
            // after the add.
            while (i < NetworkUtils.stickerItems.size()) {
                NetworkUtils.stickerItems.get(i).view.hideControls();
                i++;
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (stickerLayout.getVisibility() == View.VISIBLE) {
            stickerLayout.setVisibility(View.GONE);
            resetTabs();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        // selectedPos is the index in MyApplication.selectedImagePaths that the saved image replaces.
        selectedPos = getIntent().getIntExtra("selectedPos", 0);
        imagePath = getIntent().getStringExtra("imgpath");
        isFromSingle = getIntent().getBooleanExtra("isFromSingle", false);
        Log.e("Dfjkajds", " === path " + isFromSingle);

        // The bundled sticker zip is extracted only when its folder is missing, so later launches
        // reuse the files on disk. An extraction failure is only logged.
        File stickerDir = new File(StorageUtils.getStickerDir(EditPhotoActivity.this) + "/stiker");
        Log.e("stickerPath", stickerDir.getAbsolutePath());
        if (!stickerDir.exists()) {

            try {
                InputStream open = getAssets().open("stiker.zip");
                ZipExtractor.unzip(open, StorageUtils.getStickerDir(EditPhotoActivity.this) + "/stiker");

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The same one-time extraction is done for the bundled emoji zip.
        File emojidir = new File(StorageUtils.getEmojiDir(EditPhotoActivity.this) + "/emoji");
        Log.e("emojiPath", emojidir.getAbsolutePath());
        if (!emojidir.exists()) {
            try {
                InputStream open = getAssets().open("emoji.zip");
                ZipExtractor.unzip(open, StorageUtils.getEmojiDir(EditPhotoActivity.this) + "/emoji");

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Order matters: categories are listed from disk after extraction, then the bundled
        // "stiker" and "emoji" folders are loaded. Marking entry 0 selected needs at least one
        // folder in the sticker directory.
        loadStickerCategories();
        loadStickerPaths("stiker");
        loadEmojiPaths("emoji");
        stickerCategories.get(0).success = true;
        Log.e(TAG, "setSelected1");


        ImageView moreBtn = findViewById(R.id.stickerMore);
        categoryRecycler = findViewById(R.id.rvStickerCat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Log.e(TAG, "setSelected2");
        categoryAdapter = new StickerCategoryAdapter();
        categoryRecycler.setAdapter(categoryAdapter);
        // When an interstitial is shown, EditPhotoExitAction becomes its ad listener. Otherwise
        // the store opens at once.
        moreBtn.setOnClickListener(v -> {
            if (AdManager.showInterstitial(this, true))
                AdManager.interstitialAd.setAdListener(new EditPhotoExitAction(this));

            else
                openStickerStore();
        });

        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new EditPhotoCloseListener(EditPhotoActivity.this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvFilter);
        giftLlContainer = findViewById(R.id.llContainer);
        llrl = findViewById(R.id.llrl);
        previewImage = (ImageView) findViewById(R.id.imgPreview);
        saveProgressBar = findViewById(R.id.ProgressBarsaveData1);
        saveProgressBar.setVisibility(View.GONE);
        stickerRecycler = findViewById(R.id.rvSelectCatStickers);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        emojiRecycler = findViewById(R.id.rvEmoji);
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 7));

        nextDoneButton = findViewById(R.id.iv_next_done);
        // Hides every overlay's controls before capture so handles do not end up in the saved
        // image. The 50 ms delay lets a draw pass apply that change before createBitmapFromView
        // reads llrl. onResume brings the button back.
        nextDoneButton.setOnClickListener(v -> {
            nextDoneButton.setVisibility(View.GONE);
            saveProgressBar.setVisibility(View.VISIBLE);
            for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                NetworkUtils.stickerItems.get(i).view.hideControls();
            }

            new Handler().postDelayed(() -> createBitmapFromView(llrl), 50);


        });
        LinearLayout filterBtn = findViewById(R.id.llFilter);
        LinearLayout textBtn = findViewById(R.id.llText);
        LinearLayout stickerBtn = findViewById(R.id.llSticker);
        LinearLayout emojiBtn = findViewById(R.id.llEmoji);
        filterLayout = findViewById(R.id.filterLayout);
        stickerLayout = findViewById(R.id.stickerLayout);
        emojiLayout = findViewById(R.id.emojiLayout);
        textIcon = findViewById(R.id.ivText);
        stickerIcon = findViewById(R.id.ivSticker);
        filterIcon = findViewById(R.id.ivFilter);
        emojiIcon = findViewById(R.id.ivEmoji);
        filterLabel = findViewById(R.id.txtFilter);
        textLabel = findViewById(R.id.txtText);
        stickerLabel = findViewById(R.id.txtSticker);
        emojiLabel = findViewById(R.id.txtEmoji);
        filterIndicator = findViewById(R.id.viewFilter);
        textIndicator = findViewById(R.id.viewText);
        stickerIndicator = findViewById(R.id.viewSticker);
        emojiIndicator = findViewById(R.id.viewEmoji);

        // Built vertical and then switched to horizontal. scrollToPosition is passed the
        // HORIZONTAL constant, which is 0, so it scrolls to the first item.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(LinearLayoutManager.HORIZONTAL);

        // The preview starts on the shared cropped bitmap; the caller must have set it before
        // starting this activity.
        originalBitmap = MyApplication.croppedBitmap;
        currentBitmap = originalBitmap;
        previewImage.setImageBitmap(originalBitmap);

        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(EditPhotoActivity.this, LinearLayoutManager.VERTICAL, false);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager2.scrollToPosition(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setHasFixedSize(true);

        // Fills MyApplication.filterThumbnails from originalBitmap, and the adapter below reads
        // that list. The fill must happen first.
        MyApplication.makeFilterThumbnails(this, originalBitmap);
        ThumbnailsAdapter thumbnailsAdapter = new ThumbnailsAdapter(MyApplication.filterThumbnails);
        recyclerView.setAdapter(thumbnailsAdapter);
        thumbnailsAdapter.notifyDataSetChanged();

        // The screen opens with the filter tab highlighted and its panel visible.
        resetTabs();
        ViewUtils.tintImage(this, R.color.selected, filterIcon);
        ViewUtils.setTextColor(this, R.color.selected, filterLabel);
        ViewUtils.tintBackground(this, R.color.selected, filterIndicator);
        filterLayout.setVisibility(View.VISIBLE);

        // The text tab shows no panel of its own. It opens TextActivity, and the result comes back
        // through request code 5555.
        textBtn.setOnClickListener(v -> {
            resetTabs();
            ViewUtils.tintImage(this, R.color.selected, textIcon);
            ViewUtils.setTextColor(this, R.color.selected, textLabel);
            ViewUtils.tintBackground(this, R.color.selected, textIndicator);
            stickerLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            Intent intent = new Intent(EditPhotoActivity.this, TextActivity.class);
            startActivityForResult(intent, 5555);
        });

        filterBtn.setOnClickListener(v -> {
            resetTabs();
            ViewUtils.tintImage(this, R.color.selected, filterIcon);
            ViewUtils.setTextColor(this, R.color.selected, filterLabel);
            ViewUtils.tintBackground(this, R.color.selected, filterIndicator);
            stickerLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.VISIBLE);

        });

        // Each visit builds a new adapter over stickerPaths, so the grid shows whichever category
        // was last loaded.
        stickerBtn.setOnClickListener(v -> {
            resetTabs();
            ViewUtils.tintImage(this, R.color.selected, stickerIcon);
            ViewUtils.setTextColor(this, R.color.selected, stickerLabel);
            ViewUtils.tintBackground(this, R.color.selected, stickerIndicator);
            filterLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.VISIBLE);
            stickerAdapter = new StickerAdapter2(stickerPaths, this);
            stickerRecycler.setAdapter(stickerAdapter);
            stickerAdapter.setListener((view, position) -> {
                DialogFragment newFragment = new LoadingDialogFragment();
                newFragment.setCancelable(false);

                LayoutInflater llInflater = LayoutInflater.from(this);
                // The listener's second argument is a file path string, and the full-size file is
                // decoded from it on the main thread.
                Bitmap mainBitmap = BitmapFactory.decodeFile(new File(position).getAbsolutePath());
                // As in the text result, the inflated view is appended to giftLlContainer and read
                // back as its last child.
                FrameLayout llTextViewParent = (FrameLayout) llInflater.inflate(R.layout.item_image_sticker, giftLlContainer);

                ClgSingleFingerView tempImg =
                        (ClgSingleFingerView) llTextViewParent.getChildAt(llTextViewParent.getChildCount() - 1);
                tempImg.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                NetworkUtils.stickerItems.add(new StickerItem(tempImg, NetworkUtils.stickerItems.size()));
                int k = NetworkUtils.stickerItems.size();
                tempImg.setDrawable(new BitmapDrawable(getResources(), mainBitmap));
                tempImg.initView();
                for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                    NetworkUtils.stickerItems.get(i).view.hideControls();
                }
            });

        });

        // Same flow as the sticker tab, over emojiPaths and a seven-column grid. It reassigns the
        // shared stickerAdapter field.
        emojiBtn.setOnClickListener(v -> {
            resetTabs();
            ViewUtils.tintImage(this, R.color.selected, emojiIcon);
            ViewUtils.setTextColor(this, R.color.selected, emojiLabel);
            ViewUtils.tintBackground(this, R.color.selected, emojiIndicator);
            filterLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.VISIBLE);
            stickerAdapter = new StickerAdapter2(emojiPaths, this);
            emojiRecycler.setAdapter(stickerAdapter);
            stickerAdapter.setListener((view, position) -> {
                DialogFragment newFragment = new LoadingDialogFragment();
                newFragment.setCancelable(false);

                LayoutInflater llInflater = LayoutInflater.from(this);
                Bitmap mainBitmap = BitmapFactory.decodeFile(new File(position).getAbsolutePath());
                FrameLayout llTextViewParent = (FrameLayout) llInflater.inflate(R.layout.item_image_sticker, giftLlContainer);

                ClgSingleFingerView tempImg =
                        (ClgSingleFingerView) llTextViewParent.getChildAt(llTextViewParent.getChildCount() - 1);
                tempImg.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                NetworkUtils.stickerItems.add(new StickerItem(tempImg, NetworkUtils.stickerItems.size()));
                int k = NetworkUtils.stickerItems.size();
                tempImg.setDrawable(new BitmapDrawable(getResources(), mainBitmap));
                tempImg.initView();
                for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                    NetworkUtils.stickerItems.get(i).view.hideControls();
                }
            });

        });

        // Runs before every frame is drawn. Returning true lets drawing go ahead.
        previewImage.getViewTreeObserver()
                .addOnPreDrawListener(
                        () -> {
                            previewHeight = previewImage.getMeasuredHeight();
                            previewWidth = previewImage.getMeasuredWidth();
                            Log.e("hilength", "Height: " + previewHeight + " Width: " + previewWidth);
                            return true;
                        });
    }

    /**
     * Turns all four tab icons and labels black and their indicators white, then hides the sticker
     * and filter panels. The emoji panel's visibility is left alone, so callers set it themselves.
     */
    public final void resetTabs() {
        ViewUtils.tintImage(this, R.color.black, textIcon);
        ViewUtils.tintImage(this, R.color.black, stickerIcon);
        ViewUtils.tintImage(this, R.color.black, filterIcon);
        ViewUtils.tintImage(this, R.color.black, emojiIcon);
        ViewUtils.setTextColor(this, R.color.black, filterLabel);
        ViewUtils.setTextColor(this, R.color.black, textLabel);
        ViewUtils.setTextColor(this, R.color.black, stickerLabel);
        ViewUtils.setTextColor(this, R.color.black, emojiLabel);
        ViewUtils.tintBackground(this, R.color.white, filterIndicator);
        ViewUtils.tintBackground(this, R.color.white, textIndicator);
        ViewUtils.tintBackground(this, R.color.white, stickerIndicator);
        ViewUtils.tintBackground(this, R.color.white, emojiIndicator);
        stickerLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the list from every child of the sticker directory, and each child is assumed to
     * hold a thumb.png. The directory must exist, because listFiles returns null when it does not.
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        File file = new File(StorageUtils.getStickerDir(EditPhotoActivity.this));
        File[] listFile = file.listFiles();
        for (File value : listFile) {
            stickerCategories.add(new ExportResult(value.getAbsolutePath() + "/thumb.png", false));
            Log.e(TAG, "loadStickerCategory: " + value.getAbsolutePath() + "/thumb.png");
        }

    }

    /**
     * Opens the store only when NetworkUtils reports a connection. Its result comes back to
     * onActivityResult under code 444.
     */
    public final void openStickerStore() {
        if (NetworkUtils.isNetworkAvailable(EditPhotoActivity.this))
            startActivityForResult(new Intent(EditPhotoActivity.this, StickerStoreActivity.class), 444);
        else
            Toast.makeText(EditPhotoActivity.this, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Horizontal strip of category thumbnails. The success flags in stickerCategories hold which
     * row is selected.
     */
    private class StickerCategoryAdapter extends RecyclerView.Adapter {
        @Override
        public StickerCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.stickercat_list_item, parent, false);
            return new StickerCategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            StickerCategoryHolder stickerHolder = (StickerCategoryHolder) holder;
            // Decodes the thumbnail file on every bind, on the main thread.
            Bitmap categoryBitmap = BitmapFactory.decodeFile(new File(stickerCategories.get(position).path).getAbsolutePath());
            stickerHolder.categoryImage.setImageBitmap(categoryBitmap);

            stickerHolder.itemView.setOnClickListener(v -> {
                // The folder holding the thumbnail is the category name.
                String[] pathParts = stickerCategories.get(position).path.split("/");
                Log.e("onClick: ", pathParts[pathParts.length - 2]);
                for (int i = 0; i < stickerCategories.size(); i++) {
                    stickerCategories.get(i).success = false;
                }
                stickerCategories.get(position).success = true;
                loadStickerPaths(pathParts[pathParts.length - 2]);
                // Rebinds this strip to move the selection mark and refreshes the grid, which now
                // reads the refilled stickerPaths.
                notifyDataSetChanged();
                stickerAdapter.notifyDataSetChanged();
            });

            Log.e(TAG, "StickerCategoryAdapter  ==> pos :: " + position + " select :: " + stickerCategories.get(position).success);

            // Binding the selected row also reloads its sticker files. This keeps stickerPaths on
            // the selected category whenever that row is bound.
            if (stickerCategories.get(position).success) {
                stickerHolder.selectedView.setVisibility(View.VISIBLE);
                String[] pathParts = stickerCategories.get(position).path.split("/");
                Log.e(TAG, "StickerCategoryAdapter ==> path :: " + pathParts[pathParts.length - 2]);
                loadStickerPaths(pathParts[pathParts.length - 2]);

            } else
                stickerHolder.selectedView.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            Log.e(TAG, "StickerCategoryAdapter ==> getItemCount :: " + stickerCategories.size());
            return stickerCategories.size();
        }

        /**
         * Each row holds a category thumbnail and an overlay that is visible only on the selected
         * row.
         */
        public class StickerCategoryHolder extends RecyclerView.ViewHolder {
            public View selectedView;
            public ImageView categoryImage;

            public StickerCategoryHolder(View itemView) {
                super(itemView);
                categoryImage = itemView.findViewById(R.id.item_sticker_category);
                selectedView = itemView.findViewById(R.id.layoutSelected);
            }
        }
    }

    /**
     * Draws the view at its measured size into an ARGB_8888 bitmap. The measured size must be
     * nonzero or createBitmap throws. The capture is then scaled to cover a square of outputSize,
     * laid over the filtered source, written as a PNG and put back into the slideshow list.
     */
    public void createBitmapFromView(View view) {

        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);

        int maxWidth = MyApplication.outputSize;
        int maxHeight = maxWidth;

        // Scale the captured view so it covers the square output, centered
        float widthScale = (float) maxWidth / (float) returnedBitmap.getWidth();
        float heightScale = (float) maxHeight / (float) returnedBitmap.getHeight();
        // Taking the larger ratio covers the square and crops the overflow. For a 1080x1350
        // capture with outputSize 720, the scales are 0.667 and 0.533, so 0.667 is used. The
        // capture becomes 720x900 with translateY -90, and 90 px are cut from the top and from the
        // bottom.
        float scaleFactor = Math.max(widthScale, heightScale);

        float scaledWidth = scaleFactor * (float) returnedBitmap.getWidth();
        float scaledHeight = scaleFactor * (float) returnedBitmap.getHeight();


        float translateX = (maxWidth - scaledWidth) / 2f;
        float translateY = (maxHeight - scaledHeight) / 2f;


        RectF faceRect = new RectF(translateX, translateY, translateX + scaledWidth, translateY + scaledHeight);


        Bitmap imageToCrop = Bitmap.createBitmap(maxWidth, maxHeight,
                returnedBitmap.getConfig());
        Canvas canvas1 = new Canvas(imageToCrop);
        canvas1.drawBitmap(returnedBitmap, null, faceRect, null);

        // The filter is not taken from the preview. It is applied again to a fresh square crop of
        // the source file at outputSize.
        Bitmap orgBitmap = BitmapUtils.loadBitmap(new File(imagePath).getAbsolutePath());
        orgBitmap = BitmapUtils.getCropBitmap(orgBitmap, MyApplication.outputSize, MyApplication.outputSize);

        Log.e("Sdsjhdjsada", " [--  " + filterPosition);

        // -1 means no thumbnail has been tapped, so the cropped source is merged unfiltered.
        if (filterPosition != -1) {
            int sampleSize = MyApplication.filterThumbnails.get(filterPosition).sampleSize;
            // sampleSize 1 runs the entry's options.apply on the bitmap. Any other value runs
            // the filter named by the entry's path through MyApplication.applyFilter.
            if (sampleSize == 1) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inMutable = true;
                // The mutable Options object is not passed to apply, which runs on orgBitmap
                // directly.
                orgBitmap = MyApplication.filterThumbnails.get(filterPosition).options.apply(orgBitmap);
            } else {
                GPUImage gpuFilterHelper = new GPUImage(EditPhotoActivity.this);
                gpuFilterHelper.setImage(orgBitmap);
                MyApplication.applyFilter(MyApplication.filterThumbnails.get(filterPosition).path, gpuFilterHelper);
                orgBitmap = gpuFilterHelper.getBitmapWithFilterApplied();
            }

        }


        Bitmap baseBitmap = BitmapUtils.mergeBitmaps(imageToCrop,
                orgBitmap, MyApplication.outputSize, MyApplication.outputSize, 1f, 0f);

        // A timestamp name makes each save write a new file instead of overwriting an earlier one.
        Uri output = Uri.fromFile(new File(CropDirUtils.getDirectory(".crop"),
                "cropped_" + System.currentTimeMillis() + ".png"));

        File destFile = new File(output.getPath());

        FileOutputStream fOut = null;
        // A failed write is only logged. The list entry is still replaced with the path below and
        // the activity finishes.
        try {
            fOut = new FileOutputStream(destFile);
            baseBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        // Removing and then inserting at the same index keeps every other image in its place in
        // the slideshow order.
        MyApplication.selectedImagePaths.remove(selectedPos);
        MyApplication.selectedImagePaths.add(selectedPos, destFile.getAbsolutePath());

        finish();
    }

    /**
     * Records the folder in the static emojiCategory and refills emojiPaths from it. If the path
     * is not a directory, the list ends up empty.
     */
    public void loadEmojiPaths(String category) {
        EditPhotoActivity.emojiCategory = category;
        this.emojiPaths.clear();
        File file = new File(StorageUtils.getEmojiDir(this) + "/" + EditPhotoActivity.emojiCategory);
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                this.emojiPaths.add(file2.getAbsolutePath());
            }
        }
    }
    /**
     * Works like loadEmojiPaths for stickers, but skips any file whose absolute path contains
     * "thumb". The test covers the whole path, folder names included.
     */
    public void loadStickerPaths(String category) {
        EditPhotoActivity.stickerCategory = category;
        this.stickerPaths.clear();
        File file = new File(StorageUtils.getStickerDir(this) + "/" + EditPhotoActivity.stickerCategory);
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (!(file2.getAbsolutePath().contains("thumb")))
                    this.stickerPaths.add(file2.getAbsolutePath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (saveProgressBar != null && nextDoneButton != null) {
            saveProgressBar.setVisibility(View.GONE);
            nextDoneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filter strip over MyApplication.filterThumbnails. Entry 0 is drawn as the "none" item, and
     * the chosen index is stored in the activity's filterPosition.
     */
    public class ThumbnailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<ThumbnailData> thumbnails;

        public ThumbnailsAdapter(List<ThumbnailData> thumbnails) {
            Log.v("THUMBNAILS_ADAPTER", "Thumbnails Adapter has " + thumbnails.size() + " items");
            this.thumbnails = thumbnails;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.v("THUMBNAILS_ADAPTER", "On Create View Holder Called");
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter, parent, false);
            return new ThumbnailHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailData thumbnailData = thumbnails.get(position);
            Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");
            final ThumbnailHolder thumbView = (ThumbnailHolder) holder;

            // The GPU preview view in each row is always hidden; every thumbnail is shown as a
            // plain bitmap.
            thumbView.gpuImage.setVisibility(View.GONE);
            // The first entry is the "no filter" item
            if (position == 0) {
                thumbView.noneImage.setVisibility(View.VISIBLE);
                thumbView.thumbImage.setVisibility(View.GONE);
            } else {
                thumbView.noneImage.setVisibility(View.GONE);
                thumbView.thumbImage.setVisibility(View.VISIBLE);
            }
            thumbView.thumbImage.setImageBitmap(thumbnailData.thumbnail);
            thumbView.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.selectionImage.setVisibility(View.GONE);

            // Marks the chosen row, or marks row 0 while no filter has been chosen yet.
            if (position == filterPosition) {
                thumbView.selectionImage.setVisibility(View.VISIBLE);
            } else if (filterPosition == -1 && position == 0) {
                thumbView.selectionImage.setVisibility(View.VISIBLE);
            }

            // Selecting "none" sets filterPosition to 0 and shows currentBitmap. After a
            // sampleSize 1 pick, that bitmap is the undecorated decode of imagePath.
            thumbView.noneImage.setOnClickListener(v -> {
                filterPosition = position;
                previewImage.setImageBitmap(currentBitmap);
                notifyDataSetChanged();
            });

            // Tapping the row that is already selected only rebinds. Both branches change only the
            // preview, and the saved image is rebuilt later from filterPosition.
            thumbView.thumbImage.setOnClickListener(v -> {
                if (filterPosition != position) {
                    filterPosition = position;
                    if (thumbnailData.sampleSize == 1) {
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inMutable = true;
                        // The source file is decoded mutable into currentBitmap before
                        // options.apply runs on it.
                        currentBitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), opt);
                        previewImage.setImageBitmap(thumbnailData.options.apply(currentBitmap));
                    } else {
                        GPUImage gpuFilterHelper = new GPUImage(EditPhotoActivity.this);
                        gpuFilterHelper.setImage(currentBitmap);
                        MyApplication.applyFilter(thumbnailData.path, gpuFilterHelper);
                        // The GPU result is stored in originalBitmap, while currentBitmap stays
                        // the unfiltered input for the next filter.
                        originalBitmap = gpuFilterHelper.getBitmapWithFilterApplied();
                        previewImage.setImageBitmap(originalBitmap);
                    }
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.size();
        }

        class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public ImageView selectionImage;
            public GPUImageView gpuImage;
            public ImageView noneImage;


            public ThumbnailHolder(View itemView) {
                super(itemView);
                thumbImage = itemView.findViewById(R.id.imgThumb);
                selectionImage = itemView.findViewById(R.id.imgSelection);
                gpuImage = itemView.findViewById(R.id.gpuimg);
                noneImage = itemView.findViewById(R.id.imgNone);
            }
        }

    }

    /**
     * Index into MyApplication.filterThumbnails of the filter chosen, or -1 until the first tap.
     * Both adapters' rows and createBitmapFromView read it.
     */
    public int filterPosition = -1;


    /**
     * Label of the emoji tab, recoloured by resetTabs and by the emoji tab's click handler.
     */
    public TextView emojiLabel;

}
