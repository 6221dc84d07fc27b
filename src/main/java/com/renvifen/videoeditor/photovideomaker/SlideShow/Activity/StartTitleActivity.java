/*
 * Drives the start-title editing screen. The user picks a title frame image, can filter it, adds
 * text, sticker and emoji overlays, and exports the result as start_title.png before
 * EndTitleActivity opens. Choosing a title decodes its full image into baseBitmap and resizes
 * frameWidth and frameHeight, which set the export size; filters start from baseBitmap and show in
 * framePreview. The sticker and emoji tabs share the stickerAdapter field, so setupStickerListener
 * must follow each new adapter. Sticker categories are folders unpacked from assets or added
 * through the store, and the success flag marks the selected one.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ViewUtils;
import app.ads.AdManager;
import app.utils.CropDirUtils;
import app.utils.LoadingDialogFragment;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.slideshow.listeners.OpenTitleAction;
import app.slideshow.listeners.TitleImageRequestListener;
import app.effects.adapter.StickerAdapter2;
import app.slideshow.model.ExportResult;
import app.slideshow.model.ThumbnailData;
import app.slideshow.sticker.StickerItem;
import app.slideshow.sticker.StickerTag;
import jp.co.cyberagent.android.gpuimage.GPUImage;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class StartTitleActivity extends AppCompatActivity {
    /**
     * Name of the emoji folder last loaded by loadEmojis; it is static, so it outlives this
     * instance.
     */
    public static String emojiCategory;
    /**
     * Set to the most recently created activity in onCreate; it is static, so other classes share
     * it and it keeps that reference after the activity finishes.
     */
    public static StartTitleActivity instance = null;
    /**
     * Folder name of the sticker category last loaded by loadStickers; onResume reloads it and
     * marks its thumbnail as selected, falling back to "stiker" when it is null.
     */
    public static String stickerCategory = null;
    public FilterAdapter filterAdapter;
    public ImageView framePreview;
    /**
     * Absolute paths of the files in the current sticker category, thumbnails excluded;
     * loadStickers refills this same list, so an adapter holding it sees the new contents after
     * notifyDataSetChanged.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * Absolute paths of every file in the emoji folder, filled by loadEmojis.
     */
    public ArrayList<String> emojiPaths = new ArrayList<>();
    public Button endButton;
    /**
     * Both are hidden before export so their controls are not drawn into the saved image;
     * stickerView is the last text sticker added from TextActivity.
     */
    public ClgSingleFingerView stickerView,firstStickerView;
    /**
     * Export size in pixels. onCreate first takes it from the start-frame drawable; it is then
     * replaced by the decoded title image's size whenever a title is bound as selected or clicked.
     */
    public int frameHeight;
    public int frameWidth;
    public LoadingDialogFragment loadingDialog;
    public MyApplication app;
    /**
     * Unfiltered decoded title image; the "none" filter restores it, and every filter starts from
     * it.
     */
    public Bitmap baseBitmap;
    /**
     * Last bitmap produced by GPUImage in the filter list.
     */
    public Bitmap filteredBitmap;
    public LayoutInflater inflater;
    public View stickerIndicator;
    public LinearLayout stickerLayout;
    public RecyclerView stickerRecycler;
    public StickerAdapter2 stickerAdapter;
    public FrameLayout container;
    public TextView stickerLabel;
    public ImageView stickerIcon;
    public LinearLayout stickerTab;
    public ImageView titleIcon;
    public ImageView filterIcon,emojiIcon;
    public TextView titleLabel;
    public LinearLayout titleTab;
    public View titleIndicator;
    public View filterIndicator,emojiIndicator;
    public LinearLayout titleLayout;
    public RecyclerView titleRecycler;
    public RecyclerView filterRecycler;
    public RecyclerView emojiRecycler;
    public RelativeLayout scaleLayout;
    public ImageView textIcon;
    public TextView textLabel,emojiLabel;
    public TextView filterLabel;
    public LinearLayout textTab;
    public LinearLayout filterLayout,emojiLayout;
    public LinearLayout filterTab,emojiTab;
    public View textIndicator;
    public TitleAdapter titleAdapter;

    /**
     * Index into MyApplication.titlePaths and titleThumbnails of the chosen title; it is passed to
     * EndTitleActivity as "selectedPos".
     */
    public int selectedPosition = 0;
    /**
     * Index into the filter thumbnails, where 0 means no filter; it is reset to 0 whenever a new
     * title is chosen.
     */
    public int selectedFilter = 0;

    public ImageView stickerMoreIcon;
    /**
     * One entry per sticker category folder, holding the path of its thumb.png; the success flag
     * marks the selected category, and the selection code clears all flags before setting one.
     */
    public ArrayList<ExportResult> stickerCategories = new ArrayList();
    public RecyclerView stickerCategoryRecycler;
    public StickerCategoryAdapter stickerCategoryAdapter;


    /**
     * Lists filter thumbnails with a "none" entry at position 0. Tapping an entry applies that
     * filter to baseBitmap and shows the result in framePreview, and selectedFilter drives the
     * highlight.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ThumbnailData> thumbnails;

        public FilterAdapter(List<ThumbnailData> thumbnails) {
            Log.v("THUMBNAILS_ADAPTER", "Thumbnails Adapter has " + thumbnails.size() + " items");
            this.thumbnails = thumbnails;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.v("THUMBNAILS_ADAPTER", "On Create View Holder Called");
            return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            final ThumbnailData thumbnail = this.thumbnails.get(i);
            Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");
            FilterHolder holderSub = (FilterHolder) holder;
            // The GPUImageView in each row is hidden at every bind; thumbnails are shown as plain
            // bitmaps.
            holderSub.gpuImage.setVisibility(View.GONE);
            // Position 0 is the "none" entry, which shows its own icon instead of a thumbnail.
            if (i == 0) {
                holderSub.noneImage.setVisibility(View.VISIBLE);
                holderSub.thumbImage.setVisibility(View.GONE);
            } else {
                holderSub.noneImage.setVisibility(View.GONE);
                holderSub.thumbImage.setVisibility(View.VISIBLE);
            }
            holderSub.thumbImage.setImageBitmap(thumbnail.thumbnail);
            holderSub.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holderSub.selectionImage.setVisibility(View.GONE);
            // Each tap ends with a full rebind, which moves this highlight to the newly selected
            // filter.
            if (i == getSelectedFilter(StartTitleActivity.this)) {
                holderSub.selectionImage.setVisibility(View.VISIBLE);
            }
            // Choosing "none" shows baseBitmap unchanged, which drops any filter currently on the
            // preview.
            holderSub.noneImage.setOnClickListener(v -> {
                setSelectedFilter(StartTitleActivity.this,i);
                getFramePreview(StartTitleActivity.this).setImageBitmap(getBaseBitmap(StartTitleActivity.this));
                notifyDataSetChanged();
            });
            holderSub.thumbImage.setOnClickListener(v -> {
                // Tapping the filter that is already selected only rebinds, so the filter is not
                // computed again.
                if (getSelectedFilter(StartTitleActivity.this) != i) {
                    setSelectedFilter(StartTitleActivity.this,i);
                    // When sampleSize is 1, the thumbnail's own options are applied directly.
                    // Otherwise the image goes through GPUImage with the filter looked up by
                    // thumbnail.path, and the output is kept in filteredBitmap.
                    if (thumbnail.sampleSize == 1) {
                        new BitmapFactory.Options().inMutable = true;
                        // The options work on a mutable ARGB_8888 copy, so baseBitmap stays
                        // unfiltered for later filter choices.
                        getFramePreview(StartTitleActivity.this).setImageBitmap(thumbnail.options.apply(getBaseBitmap(StartTitleActivity.this).copy(Bitmap.Config.ARGB_8888, true)));
                    } else {
                        // A new GPUImage is made per tap; it is loaded with baseBitmap and handed
                        // to MyApplication.applyFilter with thumbnail.path before the filtered
                        // bitmap is read back.
                        GPUImage gpuFilterHelper = new GPUImage(StartTitleActivity.this);
                        gpuFilterHelper.setImage(getBaseBitmap(StartTitleActivity.this));
                        MyApplication.applyFilter(thumbnail.path, gpuFilterHelper);
                        setFilteredBitmap(StartTitleActivity.this,gpuFilterHelper.getBitmapWithFilterApplied());
                        getFramePreview(StartTitleActivity.this).setImageBitmap(getFilteredBitmap(StartTitleActivity.this));
                    }
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return this.thumbnails.size();
        }

        /**
         * Views of one filter row, looked up from R.layout.item_filter.
         */
        class FilterHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public ImageView selectionImage;
            public GPUImageView gpuImage;
            public ImageView noneImage;

            public FilterHolder(View view) {
                super(view);
                thumbImage = (ImageView) view.findViewById(R.id.imgThumb);
                selectionImage = (ImageView) view.findViewById(R.id.imgSelection);
                gpuImage = (GPUImageView) view.findViewById(R.id.gpuimg);
                noneImage = (ImageView) view.findViewById(R.id.imgNone);
            }
        }
    }

    /**
     * Renders the layout at its measured size, scales it to cover the current frame size, and
     * writes the result to start_title.png in CropDirUtils.titleDir. The layout must already be
     * measured, because Bitmap.createBitmap throws for a zero width or height.
     */
    public void saveTitleImage(RelativeLayout view) {
        // Drawing into a bitmap of the layout's measured size captures the layout and its child
        // views as they currently appear.
        Bitmap originalBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(originalBitmap));

        // Scale the rendered layout so it covers the frame size, centred.
        Bitmap finalBitmap;
        int outWidth = frameWidth;
        int outHeight = frameHeight;
        int imgWidth = originalBitmap.getWidth();
        int imgHeight = originalBitmap.getHeight();
        // Taking the larger ratio makes the scaled image cover the whole output, and the
        // overflowing side is cropped evenly. Example: a 600x800 layout into a 1080x1920 frame
        // gives max(1.8, 2.4) = 2.4 and a 1440x1920 image, so xTransl = (1080 - 1440) / 2 = -180
        // and yTransl = 0, and 180 pixels are cut from each side.
        float fScaleFactor = Math.max(((float) outWidth) / imgWidth, ((float) outHeight) / imgHeight);
        final float xTransl = ((float) outWidth - ((float) imgWidth) * fScaleFactor) / 2;
        final float yTransl = ((float) outHeight - ((float) imgHeight) * fScaleFactor) / 2;
        final RectF targetRect = new RectF(xTransl, yTransl, xTransl + imgWidth * fScaleFactor, yTransl + imgHeight * fScaleFactor);
        // The output has exactly the frame size, whatever the layout's aspect ratio.
        finalBitmap = Bitmap.createBitmap(outWidth, outHeight, originalBitmap.getConfig());
        final Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(originalBitmap, null, targetRect, null);


        // If the folder cannot be created, opening the stream below throws an IOException, which
        // is caught and only printed.
        if (!CropDirUtils.titleDir.exists()) {
            CropDirUtils.titleDir.mkdirs();
        }
        File myPath = new File(CropDirUtils.titleDir, "start_title.png");
        try {
            // Any earlier export is removed, so each save replaces start_title.png.
            if (myPath.exists()) {
                myPath.delete();
            }
            FileOutputStream fos = new FileOutputStream(myPath);
            // PNG keeps transparency, and the quality value has no effect for this lossless
            // format.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.app.isTitleEditing = false;
        if (i2 == RESULT_OK) {
            if (i != 444) {
                if (i != 5555) {
                    return;
                }
                // Inflating with a root attaches the sticker layout to container and returns
                // container itself, so its last child is the view just added.
                FrameLayout inflate = (FrameLayout) inflater.inflate(R.layout.item_image_sticker, container);
                stickerView = (ClgSingleFingerView) inflate.getChildAt(inflate.getChildCount() - 1);
                // The tag and the StickerItem both use the list size before adding, so each
                // sticker's index equals its position in NetworkUtils.stickerItems; with two
                // stickers present, the new one gets index 2.
                stickerView.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                NetworkUtils.stickerItems.add(new StickerItem(stickerView, NetworkUtils.stickerItems.size()));
                NetworkUtils.stickerItems.size();
                // The text made in TextActivity arrives as the bitmap in its static screenshot
                // field.
                stickerView.setDrawable(new BitmapDrawable(getResources(), TextActivity.screenshot));
                stickerView.initView();
                // Every sticker's handles are hidden, including the new one's, so no sticker shows
                // as selected after an add.
                for (int i3 = 0; i3 < NetworkUtils.stickerItems.size(); i3++) {
                    NetworkUtils.stickerItems.get(i3).view.hideControls();
                }
                return;
            }
            // Categories are scanned again first, because the store may have added a new folder.
            loadStickerCategories();
            String stringExtra = intent.getStringExtra("result");
            for (int i4 = 0; i4 < stickerCategories.size(); i4++) {
                // Matching is by substring of the thumb path. Each match clears all flags and
                // selects that entry, so when several paths match, the last one stays selected; a
                // result of "flowers" selects ".../flowers/thumb.png".
                if (stickerCategories.get(i4).path.contains(stringExtra)) {
                    for (int i5 = 0; i5 < stickerCategories.size(); i5++) {
                        stickerCategories.get(i5).success = false;
                    }
                    stickerCategories.get(i4).success = true;
                    loadStickers(stringExtra);
                    stickerAdapter.notifyDataSetChanged();
                    stickerCategoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start_title);
        inflater = LayoutInflater.from(this);
        instance = this;
        loadingDialog = new LoadingDialogFragment();
        this.loadingDialog.setCancelable(false);
        app = MyApplication.instance;
        // Flag on the application object that is set while this screen edits a title; it is
        // cleared on any activity result or when the prompt is cancelled.
        this.app.isTitleEditing = true;
        titleRecycler = (RecyclerView) findViewById(R.id.rvTitle);
        filterRecycler = (RecyclerView) findViewById(R.id.rvFilter);
        emojiRecycler = (RecyclerView) findViewById(R.id.rvEmoji);
        scaleLayout = (RelativeLayout) findViewById(R.id.scaleRelLayout);
        stickerRecycler = (RecyclerView) findViewById(R.id.rvSelectCatStickers);
        container = (FrameLayout) findViewById(R.id.llContainer);
        stickerLayout = (LinearLayout) findViewById(R.id.stickerLayout);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);
        filterLayout = (LinearLayout) findViewById(R.id.filterLayout);
        emojiLayout = (LinearLayout) findViewById(R.id.emojiLayout);
        titleLayout.setVisibility(View.VISIBLE);
        stickerLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        titleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Stickers are shown five per row and emojis seven per row.
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 7));

        stickerTab = (LinearLayout) findViewById(R.id.llSticker);
        textTab = (LinearLayout) findViewById(R.id.llText);
        titleTab = (LinearLayout) findViewById(R.id.llTitles);
        filterTab = (LinearLayout) findViewById(R.id.llFilter);
        emojiTab = (LinearLayout) findViewById(R.id.llEmoji);

        titleLabel = (TextView) findViewById(R.id.txtTitle);
        textLabel = (TextView) findViewById(R.id.txtText);
        stickerLabel = (TextView) findViewById(R.id.txtSticker);
        filterLabel = (TextView) findViewById(R.id.txtFilter);
        emojiLabel = (TextView) findViewById(R.id.txtEmoji);

        textIcon = (ImageView) findViewById(R.id.imgText);
        stickerIcon = (ImageView) findViewById(R.id.imgSticker);
        titleIcon = (ImageView) findViewById(R.id.imgTitle);
        filterIcon = (ImageView) findViewById(R.id.imgFilter);
        emojiIcon = (ImageView) findViewById(R.id.imgEmoji);

        titleIndicator = (View) findViewById(R.id.viewTitle);
        textIndicator = (View) findViewById(R.id.viewText);
        filterIndicator = (View) findViewById(R.id.viewFilter);
        emojiIndicator = (View) findViewById(R.id.viewEmoji);
        stickerIndicator = (View) findViewById(R.id.viewSticker);

        endButton = (Button) findViewById(R.id.btnEnd);
        framePreview = (ImageView) findViewById(R.id.imgFramePreview);

        // The Title tab starts highlighted, matching titleLayout as the visible panel.
        resetTabColors();
        ViewUtils.setTextColor(this, R.color.selected, titleLabel);
        ViewUtils.tintImage(this, R.color.selected, titleIcon);
        titleIndicator.setBackgroundColor(getResources().getColor(R.color.selected));

        // The first export size comes from the bundled start-frame drawable and is replaced once a
        // title bitmap is decoded; the cast requires that drawable to be a BitmapDrawable.
        Drawable dr = getResources().getDrawable(R.drawable.img_start_frame_big);
        Bitmap b = ((BitmapDrawable) dr).getBitmap();
        frameHeight = b.getHeight();
        frameWidth = b.getWidth();

        // Binding the list sets baseBitmap for the selected row, so the default title at position
        // 0 appears in the preview after the first layout.
        titleAdapter = new TitleAdapter();
        titleRecycler.setAdapter(titleAdapter);

        // Handles are hidden before capture so they are not drawn into start_title.png, and the
        // export is written before EndTitleActivity starts.
        endButton.setOnClickListener(view -> {
            if (firstStickerView != null) {
                firstStickerView.hideControls();
            }
            if (stickerView != null) {
                stickerView.hideControls();
            }
            saveTitleImage(scaleLayout);
            Intent intent = new Intent(StartTitleActivity.this, EndTitleActivity.class);
            intent.putExtra("selectedPos", selectedPosition);
            startActivity(intent);
        });

        titleTab.setOnClickListener(view -> {
            titleLayout.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);

            resetTabColors();
            ViewUtils.setTextColor(StartTitleActivity.this, R.color.selected, titleLabel);
            ViewUtils.tintBackground(StartTitleActivity.this, R.color.selected, titleIndicator);
            ViewUtils.tintImage(StartTitleActivity.this, R.color.selected, titleIcon);
        });

        // Thumbnails are rebuilt from the current baseBitmap on every tap of this tab, so they
        // reflect the title chosen most recently.
        filterTab.setOnClickListener(view ->{
            filterLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);
            resetTabColors();
            ViewUtils.setTextColor(StartTitleActivity.this, R.color.selected, filterLabel);
            ViewUtils.tintBackground(StartTitleActivity.this, R.color.selected, filterIndicator);
            filterIcon.setColorFilter(getResources().getColor(R.color.selected));
            MyApplication.makeFilterThumbnails(this, baseBitmap);
            filterAdapter = new FilterAdapter(MyApplication.filterThumbnails);
            filterRecycler.setAdapter(filterAdapter);
        });

        // Hides every panel and opens TextActivity; the text comes back as an image sticker in
        // onActivityResult.
        textTab.setOnClickListener(view -> {
            titleLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            Intent intent = new Intent(StartTitleActivity.this, TextActivity.class);
            startActivityForResult(intent, 5555);
            resetTabColors();
            ViewUtils.setTextColor(StartTitleActivity.this, R.color.selected, textLabel);
            ViewUtils.tintBackground(StartTitleActivity.this, R.color.selected, textIndicator);
            ViewUtils.tintImage(StartTitleActivity.this, R.color.selected, textIcon);
        });

        // The sticker and emoji tabs each put a new StickerAdapter2 into the shared stickerAdapter
        // field, so setupStickerListener is called afterwards to attach the add handler to that
        // new adapter.
        stickerTab.setOnClickListener(view -> {
            stickerLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            resetTabColors();
            ViewUtils.setTextColor(StartTitleActivity.this, R.color.selected, stickerLabel);
            ViewUtils.tintBackground(StartTitleActivity.this, R.color.selected, stickerIndicator);
            stickerIcon.setColorFilter(getResources().getColor(R.color.selected));
                stickerAdapter = new StickerAdapter2(stickerPaths, this);
                stickerRecycler.setAdapter(stickerAdapter);
            setupStickerListener();
        });

        emojiTab.setOnClickListener(view -> {
            emojiLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            stickerLayout.setVisibility(View.GONE);

            resetTabColors();
            ViewUtils.setTextColor(StartTitleActivity.this, R.color.selected, emojiLabel);
            ViewUtils.tintBackground(StartTitleActivity.this, R.color.selected, emojiIndicator);
            emojiIcon.setColorFilter(getResources().getColor(R.color.selected));
            stickerAdapter = new StickerAdapter2(emojiPaths, this);
            emojiRecycler.setAdapter(stickerAdapter);
            setupStickerListener();
        });

        // A full-screen prompt, which can only be left through its two buttons, asks whether to
        // add a start title.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
        dialog.setContentView(R.layout.dialog_add_title);
        TextView textView = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView textView2 = (TextView) dialog.findViewById(R.id.btnYes);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Cancel skips title editing: it clears the flag, opens MultipleActivity and finishes this
        // screen.
        textView.setOnClickListener(view -> {
            StartTitleActivity.this.app.isTitleEditing = false;
            StartTitleActivity.this.startActivity(new Intent(StartTitleActivity.this, MultipleActivity.class));
            dialog.dismiss();
            StartTitleActivity.this.finish();
        });
        // Yes only closes the prompt and stays on this screen.
        textView2.setOnClickListener(view ->  dialog.dismiss());

       dialog.show();

        // Assets are unpacked before scanning so the default "stiker" and "emoji" folders exist;
        // marking index 0 needs at least one category folder.
        extractStickers();
        extractEmojis();
        loadStickerCategories();
        loadStickers("stiker");
        loadEmojis("emoji");
        stickerCategories.get(0).success = true;
        setupStickerCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        extractStickers();
        extractEmojis();
        loadStickerCategories();
        loadStickers(stickerCategory != null ? stickerCategory : "stiker");
        loadEmojis("emoji");
        // Categories were just rebuilt with every flag false, so only the matching folder gets
        // marked; when nothing matches, the first entry is selected.
        boolean found = false;
        for (ExportResult category : stickerCategories) {
            if (category.path.endsWith("/" + stickerCategory + "/thumb.png")) {
                category.success = found = true;
            }
        }
        if (!found) {
            stickerCategories.get(0).success = true;
        }
        setupStickerCategories();
        // The adapter is null until the sticker or emoji tab has been opened.
        if (stickerRecycler.getAdapter() != null) {
            stickerRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Puts all five tabs in the unselected look, with white indicators and black text and icons;
     * each tab handler calls this before highlighting itself.
     */
    public final void resetTabColors() {
        ViewUtils.tintBackground(StartTitleActivity.this, R.color.white, stickerIndicator);
        ViewUtils.tintBackground(StartTitleActivity.this, R.color.white, titleIndicator);
        ViewUtils.tintBackground(StartTitleActivity.this, R.color.white, textIndicator);
        ViewUtils.tintBackground(StartTitleActivity.this, R.color.white, emojiIndicator);
        ViewUtils.tintBackground(StartTitleActivity.this, R.color.white, filterIndicator);

        ViewUtils.setTextColor(StartTitleActivity.this, R.color.black, stickerLabel);
        ViewUtils.setTextColor(StartTitleActivity.this, R.color.black, textLabel);
        ViewUtils.setTextColor(StartTitleActivity.this, R.color.black, titleLabel);
        ViewUtils.setTextColor(StartTitleActivity.this, R.color.black, filterLabel);
        ViewUtils.setTextColor(StartTitleActivity.this, R.color.black, emojiLabel);

        ViewUtils.tintImage(StartTitleActivity.this, R.color.black, textIcon);
        ViewUtils.tintImage(StartTitleActivity.this, R.color.black, titleIcon);
        ViewUtils.tintImage(StartTitleActivity.this, R.color.black, stickerIcon);
        ViewUtils.tintImage(StartTitleActivity.this, R.color.black, filterIcon);
        ViewUtils.tintImage(StartTitleActivity.this, R.color.black, emojiIcon);
    }

    /**
     * Unpacks the bundled emoji.zip only when the target folder is missing, so an existing folder
     * is never refreshed from assets; failures are only printed.
     */
    public final void extractEmojis() {
        File f = new File(StorageUtils.getEmojiDir(StartTitleActivity.this) + "/" + "emoji");

        Log.e("emojiPath", f.getAbsolutePath());

        if (!f.exists()) {
            try {
                InputStream stream = getAssets().open("emoji.zip");
                ZipExtractor.unzip(stream, StorageUtils.getEmojiDir(StartTitleActivity.this) + "/" + "emoji");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like extractEmojis, for stiker.zip into the "stiker" folder of the sticker directory.
     */
    public final void extractStickers() {
        File f = new File(StorageUtils.getStickerDir(StartTitleActivity.this) + "/" + "stiker");
        if (!f.exists()) {
            try {
                InputStream stream = getAssets().open("stiker.zip");
                ZipExtractor.unzip(stream, StorageUtils.getStickerDir(StartTitleActivity.this) + "/" + "stiker");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each entry in the sticker directory becomes one unselected category pointing at its
     * thumb.png. listFiles gives no guaranteed order, so which category comes first can vary.
     */
    public final void loadStickerCategories() {
        this.stickerCategories.clear();
        for (File stickerPath : new File(StorageUtils.getStickerDir(this)).listFiles()) {
            ExportResult exportResult = new ExportResult(stickerPath.getAbsolutePath() + "/thumb.png", false);
            this.stickerCategories.add(exportResult);
            Log.e("loadStickerCategory: ", stickerPath.getAbsolutePath() + "/thumb.png");
        }
    }

    /**
     * Opens the store under request code 444 only when a network is available; otherwise it shows
     * a toast.
     */
    public final void openStickerStore() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            startActivityForResult(new Intent(this, StickerStoreActivity.class), 444);
            return;
        }
        Toast.makeText(app, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the category strip with a new adapter on each call, so it reflects the current
     * stickerCategories list.
     */
    public final void setupStickerCategories() {
        this.stickerMoreIcon = (ImageView) findViewById(R.id.stickerMore);
        this.stickerCategoryRecycler = (RecyclerView) findViewById(R.id.rvStickerCat);
        this.stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerCategoryAdapter = new StickerCategoryAdapter(null);
        this.stickerCategoryRecycler.setAdapter(this.stickerCategoryAdapter);
        this.stickerMoreIcon.setOnClickListener(view -> {
            // When an interstitial is shown, OpenTitleAction is set as its listener and the store
            // is not opened here.
            if (AdManager.showInterstitial(this, true)) {
                AdManager.interstitialAd.setAdListener(new OpenTitleAction(this));
            } else {
                openStickerStore();
            }
        });
    }

    /**
     * Attaches the add handler to whichever adapter stickerAdapter currently holds. Each pick
     * decodes the file at path and adds it as a new sticker view in container.
     */
    public final void setupStickerListener() {
        this.stickerAdapter.setListener((view, path) -> {
            final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
            loadingDialog.setCancelable(false);
            LayoutInflater layoutInflater = LayoutInflater.from(StartTitleActivity.this);
            Bitmap decodeFile = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
            // As with text stickers, inflate returns container and the new view is its last child;
            // its index and tag follow the list size before adding.
            FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.item_image_sticker, StartTitleActivity.this.container);
            ClgSingleFingerView addedSticker = (ClgSingleFingerView) frameLayout.getChildAt(frameLayout.getChildCount() - 1);
            addedSticker.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
            NetworkUtils.stickerItems.add(new StickerItem(addedSticker, NetworkUtils.stickerItems.size()));
            NetworkUtils.stickerItems.size();
            addedSticker.setDrawable(new BitmapDrawable(StartTitleActivity.this.getResources(), decodeFile));
            addedSticker.initView();
            for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                NetworkUtils.stickerItems.get(i).view.hideControls();
            }
        });
    }

    /**
     * Records the category, then refills stickerPaths from its folder, skipping any file whose
     * path contains "thumb"; a missing folder leaves the list empty.
     */
    public void loadStickers(String category) {
        stickerCategory = category;
        this.stickerPaths.clear();
        File file = new File(StorageUtils.getStickerDir(this) + "/" + stickerCategory);
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                if (!file2.getAbsolutePath().contains("thumb")) {
                    this.stickerPaths.add(file2.getAbsolutePath());
                }
            }
        }
    }


    /**
     * Refills emojiPaths with every file in the folder, with no thumb filter.
     */
    public void loadEmojis(String category) {
        emojiCategory = category;
        this.emojiPaths.clear();
        File file = new File(StorageUtils.getEmojiDir(StartTitleActivity.this) + "/" + emojiCategory);
        if (file.isDirectory()) {
            for (File file2 : file.listFiles()) {
                this.emojiPaths.add(file2.getAbsolutePath());
            }
        }
    }

    /**
     * Shows one thumbnail per sticker category; tapping one makes it the only selected entry and
     * reloads the sticker grid from its folder.
     */
    private class StickerCategoryAdapter extends RecyclerView.Adapter {
        public class StickerCategoryHolder extends RecyclerView.ViewHolder {
            public ImageView categoryImage;
            public View selectionView;

            public StickerCategoryHolder(View view) {
                super(view);
                categoryImage = (ImageView) view.findViewById(R.id.item_sticker_category);
                selectionView = view.findViewById(R.id.layoutSelected);
            }
        }

        public StickerCategoryAdapter(OpenTitleAction openTitleAction) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            StickerCategoryHolder stickerCategoryHolder = (StickerCategoryHolder) viewHolder;
            // The thumbnail is decoded from the stored thumb.png path at every bind.
            stickerCategoryHolder.categoryImage.setImageBitmap(BitmapFactory.decodeFile(new File(((ExportResult) StartTitleActivity.getStickerCategories(StartTitleActivity.this).get(i)).path).getAbsolutePath()));
            stickerCategoryHolder.itemView.setOnClickListener(view -> {
                // For ".../stiker/thumb.png" the split gives "stiker" at index length - 2.
                String[] split = ((ExportResult) StartTitleActivity.getStickerCategories(StartTitleActivity.this).get(i)).path.split("/");
                // The category folder name is the folder holding the thumbnail.
                Log.e("onClick: ", split[split.length - 2]);
                for (int index = 0; index < StartTitleActivity.getStickerCategories(StartTitleActivity.this).size(); index++) {
                    ((ExportResult) StartTitleActivity.getStickerCategories(StartTitleActivity.this).get(index)).success = false;
                }
                ((ExportResult) StartTitleActivity.getStickerCategories(StartTitleActivity.this).get(i)).success = true;
                StartTitleActivity.this.loadStickers(split[split.length - 2]);
                notifyDataSetChanged();
                // The sticker grid adapter shares stickerPaths, so refreshing it shows the newly
                // loaded category.
                StartTitleActivity.getStickerAdapter(StartTitleActivity.this).notifyDataSetChanged();
            });
            View selectionView;
            // The selection view is shown only for the entry whose success flag is set.
            if (((ExportResult) StartTitleActivity.getStickerCategories(StartTitleActivity.this).get(i)).success) {
                selectionView = stickerCategoryHolder.selectionView;
                selectionView.setVisibility(View.VISIBLE);
                return;
            }
            selectionView = stickerCategoryHolder.selectionView;
            selectionView.setVisibility(View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerCategoryHolder(StartTitleActivity.getInflater(StartTitleActivity.this).inflate(R.layout.stickercat_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return StartTitleActivity.getStickerCategories(StartTitleActivity.this).size();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Lists title thumbnails from MyApplication.titleThumbnails. The row at selectedPosition also
     * decodes its full image into baseBitmap, updates frameWidth and frameHeight, and shows it in
     * the preview.
     */
    public class TitleAdapter extends RecyclerView.Adapter {


        class TitleHolder extends RecyclerView.ViewHolder {
            public ImageView titleImage;
            public ImageView selectionImage;
            public LinearLayout row;

            public TitleHolder(View view) {
                super(view);
                titleImage = (ImageView) view.findViewById(R.id.imgTitle);
                selectionImage = (ImageView) view.findViewById(R.id.imgSelection);
                row = (LinearLayout) view.findViewById(R.id.llRow);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            TitleHolder titleHolder = (TitleHolder) viewHolder;

            // Glide loads the thumbnail for position i with a TitleImageRequestListener attached.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> lVar = com.bumptech.glide.Glide.with(StartTitleActivity.this.getApplicationContext()).load(MyApplication.titleThumbnails.get(i));
            TitleImageRequestListener titleImageRequestListener = new TitleImageRequestListener(this, i);
            lVar.listener(titleImageRequestListener);
            lVar.into(titleHolder.titleImage);


            if (getSelectedPosition(StartTitleActivity.this) == i) {
                titleHolder.selectionImage.setVisibility(View.VISIBLE);


                // The substring keeps the leading slash, so ".../t1.png" becomes "/t1.png", and
                // the full image is read from the "titles" folder under the storage path.
                String str = MyApplication.titlePaths.get(i);
                String filename = (str.substring(str.lastIndexOf("/")));
                File baseLocation = new File(StorageUtils.getStoragePath(StartTitleActivity.this) + "titles/" + filename);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                setBaseBitmap(StartTitleActivity.this,BitmapFactory.decodeFile(baseLocation.getAbsolutePath(), options));
                // The export size follows the decoded title, so saveTitleImage produces an image
                // of the title's own size.
                frameWidth = getBaseBitmap(StartTitleActivity.this).getWidth();
                frameHeight = getBaseBitmap(StartTitleActivity.this).getHeight();
                getFramePreview(StartTitleActivity.this).setImageBitmap(getBaseBitmap(StartTitleActivity.this));

            } else {
                titleHolder.selectionImage.setVisibility(View.GONE);
            }

            // A click selects the title, resets the filter to "none", loads the full image and
            // rebinds all rows to move the highlight.
            titleHolder.row.setOnClickListener(view -> {
                setSelectedPosition(StartTitleActivity.this,i);
                setSelectedFilter(StartTitleActivity.this,0);
                String str = MyApplication.titlePaths.get(i);
                String filename = (str.substring(str.lastIndexOf("/")));
                File baseLocation = new File(StorageUtils.getStoragePath(StartTitleActivity.this) + "titles/" + filename);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                setBaseBitmap(StartTitleActivity.this,BitmapFactory.decodeFile(baseLocation.getAbsolutePath(), options));
                frameWidth = getBaseBitmap(StartTitleActivity.this).getWidth();
                frameHeight = getBaseBitmap(StartTitleActivity.this).getHeight();
                getFramePreview(StartTitleActivity.this).setImageBitmap(getBaseBitmap(StartTitleActivity.this));
                notifyDataSetChanged();
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TitleHolder(ViewUtils.inflate(viewGroup, R.layout.item_frame_start_end_title, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            // The count comes from titleThumbnails while full images are looked up in titlePaths,
            // so the two lists must line up by index.
            return MyApplication.titleThumbnails.size();
        }
    }

    /**
     * Each of these static helpers reads or writes one field on the given instance, and each
     * setter returns the value it stored.
     */
    public static int setSelectedPosition(StartTitleActivity instance, int selectedPosition) {
        instance.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static int setSelectedFilter(StartTitleActivity instance, int selectedFilter) {
        instance.selectedFilter = selectedFilter;
        return selectedFilter;
    }

    public static Bitmap setBaseBitmap(StartTitleActivity instance, Bitmap baseBitmap) {
        instance.baseBitmap = baseBitmap;
        return baseBitmap;
    }

    public static Bitmap setFilteredBitmap(StartTitleActivity instance, Bitmap filteredBitmap) {
        instance.filteredBitmap = filteredBitmap;
        return filteredBitmap;
    }

    public static ArrayList getStickerCategories(StartTitleActivity instance) {
        return instance.stickerCategories;
    }

    public static void launchStickerStore(StartTitleActivity instance) {
        instance.openStickerStore();
    }

    public static LayoutInflater getInflater(StartTitleActivity instance) {
        return instance.inflater;
    }

    public static int getSelectedPosition(StartTitleActivity instance) {
        return instance.selectedPosition;
    }

    public static StickerAdapter2 getStickerAdapter(StartTitleActivity instance) {
        return instance.stickerAdapter;
    }

    public static ImageView getFramePreview(StartTitleActivity instance) {
        return instance.framePreview;
    }

    public static Bitmap getBaseBitmap(StartTitleActivity instance) {
        return instance.baseBitmap;
    }

    public static int getSelectedFilter(StartTitleActivity instance) {
        return instance.selectedFilter;
    }

    public static Bitmap getFilteredBitmap(StartTitleActivity instance) {
        return instance.filteredBitmap;
    }
}
