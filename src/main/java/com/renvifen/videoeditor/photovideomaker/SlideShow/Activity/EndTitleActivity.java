/*
 * Lets the user decorate a chosen end-title frame with stickers, emojis, text stickers and a
 * colour filter, then flattens the editing area into a PNG and splices it into the folder of
 * selected images. onCreate wires the five tabs and decodes the title picked by the incoming
 * "selectedPos" extra. FrameAdapter, FilterAdapter and the sticker and emoji grids all change
 * shared state: frameBitmap, frameWidth/frameHeight, selectedPos, selectedFilter and the sticker
 * views added to lContainer and recorded in NetworkUtils.stickerItems. Tapping imgNext calls
 * captureLayout. It renumbers the image files, inserts the start and end titles, rebuilds the
 * application's selected-image list and moves on to MultipleActivity.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;
import app.ads.AdManager;
import app.utils.CropDirUtils;
import app.utils.LoadingDialogFragment;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.effects.adapter.StickerAdapter2;
import app.slideshow.listeners.EndTitleSaveAction;
import app.slideshow.listeners.TitleImageLoadListener;
import app.slideshow.model.ExportResult;
import app.slideshow.model.ImageData;
import app.slideshow.model.ThumbnailData;
import app.slideshow.sticker.StickerItem;
import app.slideshow.sticker.StickerTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class EndTitleActivity extends AppCompatActivity {
    public MyApplication app;
    public RecyclerView rvFrameTitles;
    public Button bStartButton;

    public FrameAdapter frameAdapter;
    /**
     * Target pixel size for the captured end title in captureLayout. It starts from a drawable in
     * onCreate and is then replaced by the size of whichever title bitmap was decoded most
     * recently.
     */
    public int frameWidth, frameHeight;
    /**
     * Index into both MyApplication.titlePaths and MyApplication.titleThumbnails. It comes from
     * the "selectedPos" intent extra and changes when a row in FrameAdapter is tapped.
     */
    public int selectedPos = 0;
    /**
     * Index of the active row in FilterAdapter. Row 0 is the "none" row that shows frameBitmap
     * unfiltered, and picking a new frame resets this to 0.
     */
    public int selectedFilter = 0;
    /**
     * Unfiltered decoded title image. Filters work on a copy of it or through GPUImage, so the
     * "none" row can show it again unchanged.
     */
    public Bitmap frameBitmap;
    public ImageView imgFramePreview;

    public LinearLayout llStickerLayout, llTitlesLayout, llFilterLayout, llEmojiLayout;
    public RecyclerView rvSelectCatStickers;
    public FrameLayout lContainer;
    public LayoutInflater inflater;
    public LoadingDialogFragment loadingDialog;

    /**
     * Folder name of the current sticker category under the sticker directory. It is static, so
     * onResume in a new instance reloads the same category.
     */
    public static String selectedStickerDir;
    public ArrayList<String> stickerPaths = new ArrayList<>();
    public StickerAdapter2 stickerAdapter;

    public ImageView imgStickerMore;
    public RecyclerView stickerCatRecycler;

    /**
     * One entry per folder in the sticker directory. Each entry's path points at that folder's
     * thumb.png, and its success flag marks the category highlighted in the strip.
     */
    public ArrayList<ExportResult> stickerCategories = new ArrayList<>();
    public StickerCategoryAdapter stickerCatAdapter;

    public static String selectedEmojiDir;
    public ArrayList<String> emojiPaths = new ArrayList<>();

    public RecyclerView rvEmoji;
    public RecyclerView rvFilter;

    public LinearLayout llStickerTab, llTextTab, llTitlesTab, llFilterTab, llEmojiTab;
    public TextView txtTitleTab, txtTextTab, txtStickerTab, txtFilterTab, txtEmojiTab;
    public ImageView imgTextTab, imgStickerTab, imgTitleTab, imgFilterTab, imgEmojiTab;
    public View titleIndicator, TextIndicator, FilterIndicator, EmojiIndicator, StickerIndicator;
    public FilterAdapter filterAdapter;
    public RelativeLayout scaleRelLayout;
    /**
     * stickerView holds the most recent text sticker from TextActivity. imgNext hides the controls
     * of both views, when they are non-null, before capturing.
     */
    public ClgSingleFingerView stickerViewFirst, stickerView;

    public ImageView imgNext;
    public ProgressBar progressBarsaveData;
    /**
     * Output of the GPUImage filter branch in FilterAdapter.
     */
    public Bitmap filterBitmap;

    /**
     * Runs again after returning from another screen, such as the sticker store. It re-extracts
     * bundled assets only if they are missing, rebuilds the category and sticker lists, then
     * highlights the category matching selectedStickerDir.
     */
    @Override
    public void onResume() {
        super.onResume();
        extractStickers();
        extractEmoji();
        loadStickerCategories();
        loadStickers(selectedStickerDir);
        loadEmojis("emoji");
        // If no category matches, index 0 is highlighted. If several match, the last match wins.
        // For example, selectedStickerDir "stiker" matches ".../stiker/thumb.png".
        int selectedCat = 0;
        for (int i = 0; i < stickerCategories.size(); i++) {
            if (stickerCategories.get(i).path.contains("/" + selectedStickerDir + "/")) {
                selectedCat = i;
            }
        }
        // loadStickerCategories rebuilt every entry with success false, so this leaves exactly one
        // highlighted category.
        stickerCategories.get(selectedCat).success = true;
        setupStickerCategories();
    }


    /**
     * Flattens the editing layout into end_title.png at the frame's size. It shifts every selected
     * image file up one number, copies the start title into slot 00 and the end title into the
     * last slot, then rebuilds the application's selected-image list in the new order.
     */
    public void captureLayout(RelativeLayout layout) {
        // Draws the view at its measured size, so the layout must already have been measured,
        // which it is by the time imgNext is tapped.
        Bitmap bitmap = Bitmap.createBitmap(layout.getMeasuredWidth(),
                layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);

        // Scale the captured layout so it covers the whole frame, centred
        Bitmap bitmap2;
        int newWidth = frameWidth;
        int newHeight = frameHeight;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleX = newWidth / (float) width;
        float scaleY = newHeight / (float) height;
        // Taking the larger ratio makes the image cover the frame and crop the overflow. For a
        // 1000x500 layout and an 800x800 frame: scaleX 0.8, scaleY 1.6, scale 1.6. That gives
        // 1600x800 with left -400 and top 0, so 400px is cut from each side.
        float scale = Math.max(scaleX, scaleY);
        float scaledWidth = scale * width;
        float scaledHeight = scale * height;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        bitmap2 = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
        Canvas canvas1 = new Canvas(bitmap2);
        canvas1.drawBitmap(bitmap, null, targetRect, null);

        if (!CropDirUtils.titleDir.exists()) {
            CropDirUtils.titleDir.mkdirs();
        }
        File pFile = new File(CropDirUtils.titleDir, "end_title.png");
        FileOutputStream outStream = null;
        try {
            // Any earlier end title is removed so the new PNG replaces it.
            if (pFile.exists()) {
                pFile.delete();
            }
            outStream = new FileOutputStream(pFile);
            bitmap2.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sorting by name gives numeric order only because the names are zero-padded, as in img00,
        // img01 and so on.
        File images = new File(CropDirUtils.baseDir, ".SelectedImage");
        File[] intImages = images.listFiles();
        Arrays.sort(intImages, (o1, o2) -> o1.getName().compareTo(o2.getName()));

        // Shift every selected image up by one index, starting from the last, so img00 is free for the start title
        for (int i = intImages.length - 1; i >= 0; i--) {
            Log.e("Sdsadjskd", " --- > " + intImages[i]);
            // Strips "img" and the extension to get the number, then renames to the next number
            // with a .jpg name. For example, "img03.png" becomes "img04.jpg". Going from the
            // highest number down means img03 moves to img04 before img02 takes the name img03.
            int segNo = Integer.parseInt(intImages[i].getName().replace("img", "").replace(".jpg", "").replace(".png", ""));
            boolean isRenamed = intImages[i].renameTo(new File(images, String.format("img%02d.jpg", (int) segNo + 1 - 0)));
            Log.e("sadsajdsad", " --- " + segNo);
        }


        // The start title is copied into the slot freed by the shift, so it comes first.
        File start = new File(CropDirUtils.titleDir, "start_title.png");
        File dst = new File(images, String.format("img%02d.jpg", (int) 0));
        try {
            CropDirUtils.copyFile(start, dst);
        } catch (IOException e) {
            e.printStackTrace();
        }

        File end = new File(CropDirUtils.titleDir, "end_title.png");
        // With three original files img00 to img02, the shift yields img01 to img03 and the end
        // title lands at img04. This slot follows the shifted images only when the original
        // numbering ran contiguously from 00.
        File dst2 = new File(images, String.format("img%02d.jpg", (int) intImages.length + 1));
        try {
            CropDirUtils.copyFile(end, dst2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The new order is the start title, then the shifted originals, then the end title.
        ArrayList<ImageData> addedImages = new ArrayList<>();

        ImageData start_title = new ImageData();
        start_title.imagePath = new File(images, String.format("img%02d.jpg", (int) 0)).getAbsolutePath();
        addedImages.add(start_title);


        // Each stored path is rewritten to match the rename above by replacing its number with
        // number+1 and turning .png into .jpg. For example, ".../img02.png" becomes
        // ".../img03.jpg".
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            int no = Integer.parseInt(new File(app.getSelectedImages().get(i).imagePath).getName().replace("img", "").replace(".jpg", "").replace(".png", ""));
            String path = app.getSelectedImages().get(i).imagePath;
            Log.e("ASdsadjsakjd", " --->? " + no);
            path = path.replace(String.format("img%02d.jpg", (int) no), String.format("img%02d.jpg", (int) no + 1))
                    .replace(String.format("img%02d.png", (int) no), String.format("img%02d.jpg", (int) no + 1));
            ImageData imageData = new ImageData();
            imageData.imagePath = path;
            addedImages.add(imageData);
        }
        ImageData last_title = new ImageData();
        File file = new File(images, String.format("img%02d.jpg", (int) intImages.length + 1));
        Log.e("SAdsajdlksa", " --> " + file.getAbsolutePath());
        last_title.imagePath = file.getAbsolutePath();
        addedImages.add(last_title);
        // Both the image list and its state list are emptied before the new list goes in, so no
        // stale entries remain next to the renumbered paths.
        app.getSelectedImages().clear();
        app.getSelectedImageStates().clear();
        app.addSelectedImages(addedImages);
        app.pendingRefresh = true;
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            Log.e("dsadsadhsajd", " --- " + app.getSelectedImages().get(i).imagePath);
        }
        // Title editing ends here. This screen and the StartTitleActivity instance are both
        // finished, so going back from MultipleActivity skips the title screens.
        app.isTitleEditing = false;
        startActivity(new Intent(EndTitleActivity.this, MultipleActivity.class));
        StartTitleActivity.instance.finish();
        finish();
    }

    /**
     * Request 444 returns from StickerStoreActivity with the chosen category folder in the
     * "result" extra. Request 5555 returns from TextActivity, whose rendered text is read from
     * TextActivity.screenshot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        app.isTitleEditing = false;
        switch (requestCode) {
            case 444:
                if (resultCode == RESULT_OK) {
                    // The category list is rebuilt first because the store may have added a new
                    // folder. Each category whose path contains the result is then highlighted and
                    // its stickers loaded, and with several matches the last one stays selected.
                    loadStickerCategories();

                    String result = data.getStringExtra("result");

                    for (int i = 0; i < stickerCategories.size(); i++) {
                        if (stickerCategories.get(i).path.contains(result)) {
                            for (int j = 0; j < stickerCategories.size(); j++) {
                                stickerCategories.get(j).success = false;
                            }
                            stickerCategories.get(i).success = true;
                            loadStickers(result);
                            stickerAdapter.notifyDataSetChanged();
                            stickerCatAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;
            case 5555://textActivity
                if (resultCode == RESULT_OK) {
                    // inflate with a root attaches the new view to lContainer and returns
                    // lContainer itself, so its last child is the sticker view just added.
                    FrameLayout l_stkrimg = (FrameLayout) inflater.inflate(R.layout.item_image_sticker, lContainer);
                    stickerView = (ClgSingleFingerView) l_stkrimg.getChildAt(l_stkrimg.getChildCount() - 1);
                    // The tag index equals the list size before adding, so a sticker's tag number
                    // matches its position in NetworkUtils.stickerItems.
                    stickerView.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                    NetworkUtils.stickerItems.add(new StickerItem(stickerView, NetworkUtils.stickerItems.size()));
                    int mInsetStiker = NetworkUtils.stickerItems.size() - 1;

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), TextActivity.screenshot);
                    stickerView.setDrawable(bitmapDrawable);
                    stickerView.initView();
                    // Every sticker's controls are hidden, including the new one, so no sticker
                    // shows its handles after an add.
                    for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                        NetworkUtils.stickerItems.get(i).view.hideControls();
                    }
                }
                break;
        }
    }

    /**
     * Binds the views, shows the Titles tab by default, wires each tab, loads the sticker and
     * emoji assets, and decodes the title chosen on the previous screen into the preview.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_title);
        inflater = LayoutInflater.from(this);
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(false);

        app = MyApplication.instance;
        app.isTitleEditing = true;
        // Defaults to 0, the first title, when the extra is absent.
        selectedPos = getIntent().getIntExtra("selectedPos", 0);

        rvFrameTitles = (RecyclerView) findViewById(R.id.rvTitle);
        rvFilter = (RecyclerView) findViewById(R.id.rvFilter);
        rvEmoji = (RecyclerView) findViewById(R.id.rvEmoji);
        scaleRelLayout = (RelativeLayout) findViewById(R.id.scaleRelLayout);
        rvSelectCatStickers = (RecyclerView) findViewById(R.id.rvSelectCatStickers);
        lContainer = (FrameLayout) findViewById(R.id.llContainer);

        llStickerLayout = (LinearLayout) findViewById(R.id.stickerLayout);
        llTitlesLayout = (LinearLayout) findViewById(R.id.titleLayout);
        llFilterLayout = (LinearLayout) findViewById(R.id.filterLayout);
        llEmojiLayout = (LinearLayout) findViewById(R.id.emojiLayout);

        llTitlesLayout.setVisibility(View.VISIBLE);
        llStickerLayout.setVisibility(View.GONE);
        llFilterLayout.setVisibility(View.GONE);
        llEmojiLayout.setVisibility(View.GONE);

        rvFrameTitles.setLayoutManager(new LinearLayoutManager(EndTitleActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setLayoutManager(new LinearLayoutManager(EndTitleActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvSelectCatStickers.setLayoutManager(new GridLayoutManager(this, 5));
        rvEmoji.setLayoutManager(new GridLayoutManager(this, 7));

        llStickerTab = (LinearLayout) findViewById(R.id.llSticker);
        llTextTab = (LinearLayout) findViewById(R.id.llText);
        llTitlesTab = (LinearLayout) findViewById(R.id.llTitles);
        llFilterTab = (LinearLayout) findViewById(R.id.llFilter);
        llEmojiTab = (LinearLayout) findViewById(R.id.llEmoji);

        txtTitleTab = (TextView) findViewById(R.id.txtTitle);
        txtTextTab = (TextView) findViewById(R.id.txtText);
        txtStickerTab = (TextView) findViewById(R.id.txtSticker);
        txtFilterTab = (TextView) findViewById(R.id.txtFilter);
        txtEmojiTab = (TextView) findViewById(R.id.txtEmoji);

        imgTextTab = (ImageView) findViewById(R.id.imgText);
        imgStickerTab = (ImageView) findViewById(R.id.imgSticker);
        imgTitleTab = (ImageView) findViewById(R.id.imgTitle);
        imgFilterTab = (ImageView) findViewById(R.id.imgFilter);
        imgEmojiTab = (ImageView) findViewById(R.id.imgEmoji);

        //initialize indicator
        titleIndicator = (View) findViewById(R.id.viewTitle);
        TextIndicator = (View) findViewById(R.id.viewText);
        FilterIndicator = (View) findViewById(R.id.viewFilter);
        EmojiIndicator = (View) findViewById(R.id.viewEmoji);
        StickerIndicator = (View) findViewById(R.id.viewSticker);

        imgNext = (ImageView) findViewById(R.id.imgNext);
        progressBarsaveData = (ProgressBar) findViewById(R.id.progressBarsaveData);

        bStartButton = (Button) findViewById(R.id.btnStart);
        imgFramePreview = (ImageView) findViewById(R.id.imgFramePreview);

        resetTabColors();

        txtTitleTab.setTextColor(getResources().getColor(R.color.selected));
        imgTitleTab.setColorFilter(getResources().getColor(R.color.selected));
        titleIndicator.setBackgroundColor(getResources().getColor(R.color.selected));

        // Provisional frame size from a bundled drawable. The title decoded at the end of onCreate
        // overwrites it.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.img_start_frame_big);
        frameHeight = bitmapDrawable.getBitmap().getHeight();
        frameWidth = bitmapDrawable.getBitmap().getWidth();

        frameAdapter = new FrameAdapter();
        rvFrameTitles.setAdapter(frameAdapter);

        bStartButton.setOnClickListener(view -> {
            finish();
        });

        llTitlesTab.setOnClickListener(view -> {
            llTitlesLayout.setVisibility(View.VISIBLE);
            llStickerLayout.setVisibility(View.GONE);
            llFilterLayout.setVisibility(View.GONE);
            llEmojiLayout.setVisibility(View.GONE);

            resetTabColors();

            txtTitleTab.setTextColor(getResources().getColor(R.color.selected));
            titleIndicator.setBackgroundColor(getResources().getColor(R.color.selected));
            imgTitleTab.setColorFilter(getResources().getColor(R.color.selected));
        });

        llFilterTab.setOnClickListener(view -> {
            llFilterLayout.setVisibility(View.VISIBLE);
            llTitlesLayout.setVisibility(View.GONE);
            llEmojiLayout.setVisibility(View.GONE);
            llStickerLayout.setVisibility(View.GONE);

            resetTabColors();

            txtFilterTab.setTextColor(getResources().getColor(R.color.selected));
            FilterIndicator.setBackgroundColor(getResources().getColor(R.color.selected));
            imgFilterTab.setColorFilter(getResources().getColor(R.color.selected));

            // Thumbnails are rebuilt from frameBitmap each time the tab opens. frameBitmap is set
            // when FrameAdapter binds the selected row or a row is tapped.
            MyApplication.makeFilterThumbnails(this, frameBitmap);
            filterAdapter = new FilterAdapter(MyApplication.filterThumbnails);
            rvFilter.setAdapter(filterAdapter);
        });

        llTextTab.setOnClickListener(view -> {
            llTitlesLayout.setVisibility(View.GONE);
            llStickerLayout.setVisibility(View.GONE);
            llFilterLayout.setVisibility(View.GONE);
            llEmojiLayout.setVisibility(View.GONE);
            // The text editor result comes back in onActivityResult under 5555 as a new sticker.
            startActivityForResult(new Intent(EndTitleActivity.this, TextActivity.class), 5555);

            resetTabColors();

            txtTextTab.setTextColor(getResources().getColor(R.color.selected));
            TextIndicator.setBackgroundColor(getResources().getColor(R.color.selected));
            imgTextTab.setColorFilter(getResources().getColor(R.color.selected));
        });

        llStickerTab.setOnClickListener(view -> {
            llStickerLayout.setVisibility(View.VISIBLE);
            llTitlesLayout.setVisibility(View.GONE);
            llFilterLayout.setVisibility(View.GONE);
            llEmojiLayout.setVisibility(View.GONE);

            resetTabColors();

            txtStickerTab.setTextColor(getResources().getColor(R.color.selected));
            StickerIndicator.setBackgroundColor(getResources().getColor(R.color.selected));
            imgStickerTab.setColorFilter(getResources().getColor(R.color.selected));

            // The sticker and emoji tabs share the stickerAdapter field, so whichever tab opened
            // last owns it. setupStickerListener must run after the assignment to attach the tap
            // handler to that adapter.
            stickerAdapter = new StickerAdapter2(stickerPaths, this);
            rvSelectCatStickers.setAdapter(stickerAdapter);
            setupStickerListener();
        });

        llEmojiTab.setOnClickListener(view -> {
            llEmojiLayout.setVisibility(View.VISIBLE);
            llTitlesLayout.setVisibility(View.GONE);
            llFilterLayout.setVisibility(View.GONE);
            llStickerLayout.setVisibility(View.GONE);

            resetTabColors();

            txtEmojiTab.setTextColor(getResources().getColor(R.color.selected));
            EmojiIndicator.setBackgroundColor(getResources().getColor(R.color.selected));
            imgEmojiTab.setColorFilter(getResources().getColor(R.color.selected));

            stickerAdapter = new StickerAdapter2(emojiPaths, this);
            rvEmoji.setAdapter(stickerAdapter);
            setupStickerListener();
        });

        // Sticker controls are hidden before capturing so their handles are not drawn into the
        // saved image. The progress bar replaces the button while captureLayout runs.
        imgNext.setOnClickListener(view -> {
            progressBarsaveData.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.GONE);
            if (stickerViewFirst != null) {
                stickerViewFirst.hideControls();
            }
            if (stickerView != null) {
                stickerView.hideControls();
            }
            captureLayout(scaleRelLayout);
        });

        // The same loading sequence as onResume, except the "stiker" folder's stickers are loaded
        // and the first category entry is highlighted.
        extractStickers();
        extractEmoji();
        loadStickerCategories();
        loadStickers("stiker");
        loadEmojis("emoji");
        stickerCategories.get(0).success = true;
        setupStickerCategories();


        // fileName keeps its leading slash because substring starts at lastIndexOf("/"). For
        // example, "a/b/t1.png" gives "/t1.png", which is then looked up in the local "titles/"
        // folder.
        String fileName = MyApplication.titlePaths.get(selectedPos).substring(MyApplication.titlePaths.get(selectedPos).lastIndexOf("/"));
        File file = new File(StorageUtils.getStoragePath(this) + "titles/" + fileName);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap titles = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
        // The frame size now matches the decoded title, which captureLayout uses as its output
        // size.
        frameWidth = titles.getWidth();
        frameHeight = titles.getHeight();
        imgFramePreview.setImageBitmap(titles);
    }

    /**
     * Returns every tab's indicator to white and its label and icon to black, so each tab handler
     * only has to colour its own tab.
     */
    public final void resetTabColors() {
        StickerIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        titleIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        TextIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        EmojiIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        FilterIndicator.setBackgroundColor(getResources().getColor(R.color.white));

        txtStickerTab.setTextColor(getResources().getColor(R.color.black));
        txtTextTab.setTextColor(getResources().getColor(R.color.black));
        txtTitleTab.setTextColor(getResources().getColor(R.color.black));
        txtFilterTab.setTextColor(getResources().getColor(R.color.black));
        txtEmojiTab.setTextColor(getResources().getColor(R.color.black));

        imgTextTab.setColorFilter(getResources().getColor(R.color.black));
        imgTitleTab.setColorFilter(getResources().getColor(R.color.black));
        imgStickerTab.setColorFilter(getResources().getColor(R.color.black));
        imgFilterTab.setColorFilter(getResources().getColor(R.color.black));
        imgEmojiTab.setColorFilter(getResources().getColor(R.color.black));

    }


    /**
     * Unzips the bundled emoji.zip only when the target folder does not exist yet, so it runs once
     * per storage location. IO failures are only logged.
     */
    public final void extractEmoji() {
        File file = new File(StorageUtils.getEmojiDir(this) + "/" + "emoji");
        Log.e("emojiPath", file.getAbsolutePath());
        if (!file.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("emoji.zip"), StorageUtils.getEmojiDir(this) + "/" + "emoji");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same once-only extraction as extractEmoji, for stiker.zip into the sticker directory.
     */
    public final void extractStickers() {
        File file = new File(StorageUtils.getStickerDir(this) + "/" + "stiker");
        if (!file.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("stiker.zip"), StorageUtils.getStickerDir(this) + "/" + "stiker");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Treats each entry in the sticker directory as a category and records the path of its
     * thumb.png. All entries start unselected, and their order follows listFiles.
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        File stickerFiles = new File(StorageUtils.getStickerDir(this));
        for (File categoryFile : stickerFiles.listFiles()) {
            stickerCategories.add(new ExportResult(categoryFile.getAbsolutePath() + "/thumb.png", false));
            Log.e("loadStickerCategory: ", categoryFile.getAbsolutePath() + "/thumb.png");
        }
    }

    /**
     * Opens the store only when NetworkUtils reports a connection. The chosen category comes back
     * through onActivityResult under 444.
     */
    public final void openStickerStore() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (connected) {
            Intent intent = new Intent(EndTitleActivity.this, StickerStoreActivity.class);
            startActivityForResult(intent, 444);
        } else {
            Toast.makeText(app, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new category adapter on each call. The "more" button first tries an interstitial
     * ad; if one is shown, EndTitleSaveAction becomes its listener, otherwise the store opens
     * right away.
     */
    public final void setupStickerCategories() {
        imgStickerMore = (ImageView) findViewById(R.id.stickerMore);
        stickerCatRecycler = (RecyclerView) findViewById(R.id.rvStickerCat);
        stickerCatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerCatAdapter = new StickerCategoryAdapter();
        stickerCatRecycler.setAdapter(stickerCatAdapter);

        imgStickerMore.setOnClickListener(v -> {
            boolean shown = AdManager.showInterstitial(EndTitleActivity.this, true);
            if (shown) {
                AdManager.interstitialAd.setAdListener(new EndTitleSaveAction(EndTitleActivity.this));
            } else {
                openStickerStore();
            }
        });

    }

    /**
     * Tapping a sticker or emoji decodes its file and adds a new draggable sticker view to
     * lContainer. The view is registered in NetworkUtils.stickerItems the same way as text
     * stickers in onActivityResult.
     */
    public final void setupStickerListener() {
        stickerAdapter.setListener((view, data) -> {
            LoadingDialogFragment stickerLoadingDialog = new LoadingDialogFragment();
            stickerLoadingDialog.setCancelable(false);
            LayoutInflater inflater1 = LayoutInflater.from(EndTitleActivity.this);

            File stickerFile = new File(data);
            Bitmap stickerBitmap = BitmapFactory.decodeFile(stickerFile.getAbsolutePath());

            FrameLayout l_stkrimg = (FrameLayout) inflater1.inflate(R.layout.item_image_sticker, lContainer);
            ClgSingleFingerView stkrImg = (ClgSingleFingerView) l_stkrimg.getChildAt(l_stkrimg.getChildCount() - 1);
            stkrImg.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
            NetworkUtils.stickerItems.add(new StickerItem(stkrImg, NetworkUtils.stickerItems.size()));
            int mInsetStiker = NetworkUtils.stickerItems.size() - 1;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), stickerBitmap);
            stkrImg.setDrawable(bitmapDrawable);
            stkrImg.initView();
            for (int i = 0; i < NetworkUtils.stickerItems.size(); i++) {
                NetworkUtils.stickerItems.get(i).view.hideControls();
            }
        });
    }

    /**
     * Records the category and refills stickerPaths with every file in that folder whose path does
     * not contain "thumb". The list stays empty when the folder is not a directory.
     */
    public void loadStickers(String category) {
        selectedStickerDir = category;
        stickerPaths.clear();
        File stickerDirectory = new File(StorageUtils.getStickerDir(this) + "/" + selectedStickerDir);
        if (stickerDirectory.isDirectory()) {
            for (File stickerFile : stickerDirectory.listFiles()) {
                if (!stickerFile.getAbsolutePath().contains("thumb")) {
                    stickerPaths.add(stickerFile.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Like loadStickers but for emojis, and without a thumbnail filter, so every file in the
     * folder is listed.
     */
    public void loadEmojis(String category) {
        selectedEmojiDir = category;
        emojiPaths.clear();
        File emojiFiles = new File(StorageUtils.getEmojiDir(this) + "/" + selectedEmojiDir);
        if (emojiFiles.isDirectory()) {
            for (File emojiFile : emojiFiles.listFiles()) {
                emojiPaths.add(emojiFile.getAbsolutePath());
            }
        }
    }

    /**
     * Back only finishes this screen, leaving the selected images untouched.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Horizontal strip of title thumbnails. The selected row also drives the large preview and
     * frameBitmap.
     */
    public class FrameAdapter extends RecyclerView.Adapter {

        class FrameViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgTitle, imgSelection;
            public LinearLayout llRow;

            public FrameViewHolder(View view) {
                super(view);
                imgTitle = (ImageView) view.findViewById(R.id.imgTitle);
                imgSelection = (ImageView) view.findViewById(R.id.imgSelection);
                llRow = (LinearLayout) view.findViewById(R.id.llRow);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame_start_end_title, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameAdapter.FrameViewHolder viewHolder = (FrameAdapter.FrameViewHolder) holder;
            // Glide loads the thumbnail through the application context. TitleImageLoadListener
            // receives this adapter and the row position.
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(EndTitleActivity.this.getApplicationContext()).load(MyApplication.titleThumbnails.get(position));
            TitleImageLoadListener loadListener = new TitleImageLoadListener(FrameAdapter.this, position);
            request.listener(loadListener);
            request.into(viewHolder.imgTitle);


            // Binding the selected row decodes the full title, so frameBitmap and the frame size
            // are set as soon as that row first appears.
            if (selectedPos == position) {
                viewHolder.imgSelection.setVisibility(View.VISIBLE);

                String fileName = MyApplication.titlePaths.get(position).substring(MyApplication.titlePaths.get(position).lastIndexOf("/"));
                File file = new File(StorageUtils.getStoragePath(EndTitleActivity.this) + "titles/" + fileName);

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                frameBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                frameWidth = frameBitmap.getWidth();
                frameHeight = frameBitmap.getHeight();
                imgFramePreview.setImageBitmap(frameBitmap);
            } else {
                viewHolder.imgSelection.setVisibility(View.GONE);
            }

            // Tapping selects the title, drops any filter choice, shows the unfiltered frame and
            // rebinds all rows to move the selection mark.
            viewHolder.llRow.setOnClickListener(view -> {
                selectedPos = position;
                selectedFilter = 0;

                String fileName = MyApplication.titlePaths.get(position).substring(MyApplication.titlePaths.get(position).lastIndexOf("/"));
                File file = new File(StorageUtils.getStoragePath(EndTitleActivity.this) + "titles/" + fileName);

                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
                frameBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                frameWidth = frameBitmap.getWidth();
                frameHeight = frameBitmap.getHeight();
                imgFramePreview.setImageBitmap(frameBitmap);

                FrameAdapter.this.notifyDataSetChanged();
            });
        }

        /**
         * Rows follow titleThumbnails, and titlePaths is read at the same positions.
         */
        public int getItemCount() {
            return MyApplication.titleThumbnails.size();
        }
    }

    /**
     * Horizontal strip of sticker categories. Each row shows a thumb.png, and the row whose
     * success flag is set shows the selected overlay.
     */
    private class StickerCategoryAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final CategoryViewHolder vh = (CategoryViewHolder) holder;
            // The thumbnail is decoded again from disk on every bind.
            Bitmap bitmapIcon = BitmapFactory.decodeFile(new File(stickerCategories.get(position).path).getAbsolutePath());
            vh.categoryImage.setImageBitmap(bitmapIcon);

            vh.itemView.setOnClickListener(v -> {
                String select = stickerCategories.get(position).path;
                // The second last element is the category folder holding the thumbnail.
                String newSe[] = select.split("/");
                Log.e("onClick: ", newSe[newSe.length - 2]);
                for (int i = 0; i < stickerCategories.size(); i++) {
                    stickerCategories.get(i).success = false;
                }
                stickerCategories.get(position).success = true;
                // For ".../stickers/animals/thumb.png" the split ends with "animals" and
                // "thumb.png", so index length-2 gives "animals".
                loadStickers(newSe[newSe.length - 2]);
                // Both adapters are refreshed: this one moves the highlight, and stickerAdapter
                // shows the newly loaded paths.
                notifyDataSetChanged();
                stickerAdapter.notifyDataSetChanged();
            });
            if (stickerCategories.get(position).success) {
                vh.selectedLayout.setVisibility(View.VISIBLE);
            } else {
                vh.selectedLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryViewHolder(inflater.inflate(R.layout.stickercat_list_item, parent, false));
        }


        @Override
        public int getItemCount() {
            return stickerCategories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {

            public ImageView categoryImage;
            public View selectedLayout;

            public CategoryViewHolder(View v) {
                super(v);
                categoryImage = (ImageView) v.findViewById(R.id.item_sticker_category);
                selectedLayout = (View) v.findViewById(R.id.layoutSelected);
            }
        }
    }

    /**
     * Row of filter thumbnails built from MyApplication.filterThumbnails. Tapping a row shows a
     * filtered copy of frameBitmap in the preview.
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
            return new FilterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ThumbnailData thumbData = thumbnails.get(position);
            Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");

            FilterViewHolder viewHolder = (FilterViewHolder) holder;

            // The GPUImageView in each row is always hidden, and the thumbnail is shown as a plain
            // bitmap.
            viewHolder.gpuImage.setVisibility(View.GONE);

            // Position 0 is the "none" row, which shows imgNone instead of a thumbnail.
            if (position == 0) {
                viewHolder.imgNone.setVisibility(View.VISIBLE);
                viewHolder.thumbImageView.setVisibility(View.GONE);
            } else {
                viewHolder.imgNone.setVisibility(View.GONE);
                viewHolder.thumbImageView.setVisibility(View.VISIBLE);
            }

            viewHolder.thumbImageView.setImageBitmap(thumbData.thumbnail);
            viewHolder.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            viewHolder.selectionImageView.setVisibility(View.GONE);
            if (position == selectedFilter)
                viewHolder.selectionImageView.setVisibility(View.VISIBLE);

            // Restores the unfiltered frame without building any new bitmap.
            viewHolder.imgNone.setOnClickListener(view -> {
                selectedFilter = position;
                imgFramePreview.setImageBitmap(frameBitmap);
                notifyDataSetChanged();
            });

            viewHolder.thumbImageView.setOnClickListener(view -> {
                // Tapping the already selected filter skips re-filtering and only rebinds.
                if (selectedFilter != position) {
                    selectedFilter = position;
                    Bitmap bitmap;
                    // When sampleSize is 1, thumbData.options is applied to a mutable ARGB copy,
                    // leaving frameBitmap unchanged. Any other value runs the filter named by
                    // thumbData.path through GPUImage.
                    if (thumbData.sampleSize == 1) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inMutable = true;

                        bitmap = thumbData.options.apply(frameBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        imgFramePreview.setImageBitmap(bitmap);
                    } else {
                        jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(EndTitleActivity.this);
                        gpuImage.setImage(frameBitmap);
                        MyApplication.applyFilter(thumbData.path, gpuImage);
                        filterBitmap = gpuImage.getBitmapWithFilterApplied();
                        imgFramePreview.setImageBitmap(filterBitmap);
                    }
                }
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.size();
        }

        /**
         * Holds the thumbnail, the selection mark, the hidden GPUImageView and the "none" image of
         * one filter row.
         */
        class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImageView;
            public ImageView selectionImageView;
            public GPUImageView gpuImage;
            public ImageView imgNone;

            public FilterViewHolder(View itemView) {
                super(itemView);
                thumbImageView = (ImageView) itemView.findViewById(R.id.imgThumb);
                selectionImageView = (ImageView) itemView.findViewById(R.id.imgSelection);
                gpuImage = (GPUImageView) itemView.findViewById(R.id.gpuimg);
                imgNone = (ImageView) itemView.findViewById(R.id.imgNone);
            }
        }
    }
}
