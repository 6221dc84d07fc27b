/*
 * Runs the slideshow editing screen. It starts ImageCreatorService, which renders frames into
 * app.videoImages, and previews them with PlaybackController, a Runnable that reposts itself on
 * handler and calls advanceFrame to show the next rendered frame, move the seek bar and clocks,
 * and keep the music in step. Theme, ratio, duration and filter choices end in restartRender,
 * which stops rendering, then resetRender one second later, which clears old frames and restarts
 * the service. Stickers, emoji and text become ClgSingleFingerView children of stickerContainer,
 * listed in NetworkUtils.stickerItems. Choices pass through MyApplication statics that the done
 * button turns into StorageUtils.themePathFormat before opening ProgressActivity.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.utils.CropDirUtils;
import app.common.utils.FrameAnimator;
import app.utils.LoadingDialogFragment;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.effects.adapter.FrameAdapter;
import app.effects.adapter.MovieThemeAdapter;
import app.effects.adapter.PreviewAdapter;
import app.effects.adapter.RecyclerTouchListener;
import app.effects.adapter.StickerAdapter2;
import app.slideshow.base.RenderSettings;
import app.slideshow.listeners.CaseInsensitiveComparator;
import app.slideshow.listeners.FileNameComparator;
import app.slideshow.listeners.FileNameOrderComparator;
import app.slideshow.listeners.ImageLoadCallback;
import app.slideshow.listeners.MultipleStartAction;
import app.slideshow.listeners.MultipleStickerStoreAction;
import app.slideshow.listeners.OpenEffectStoreAction;
import app.slideshow.listeners.OpenMusicTabAction;
import app.slideshow.listeners.PreDrawRemoveListener;
import app.slideshow.listeners.ShowFirstTabListener;
import app.slideshow.listeners.ShowSecondTabListener;
import app.slideshow.listeners.SongSwitchListener;
import app.slideshow.listeners.StringTaskThread;
import app.slideshow.listeners.ThumbnailLoadCallback;
import app.slideshow.model.ExportResult;
import app.slideshow.model.ExportTiming;
import app.slideshow.model.FileInfo;
import app.slideshow.model.ImageData;
import app.slideshow.model.ThumbnailData;
import app.slideshow.sticker.StickerItem;
import app.slideshow.sticker.StickerTag;
import app.slideshow.theme.SlideTheme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;
import com.renvifen.videoeditor.photovideomaker.SlideShow.TextStrickers.ClgSingleFingerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class MultipleActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, FrameAdapter.FrameSelectListener {
    /**
     * Loader overlay over the preview. It is shown while frames are re-rendered, and advanceFrame
     * hides it once the seek position is below the count of frames rendered so far.
     */
    public static View loadingView;
    /**
     * Snapshot of bitmapContainer taken by the done button just before openProgress finishes this
     * activity; being static, it outlives the instance.
     */
    public static Bitmap savedBitmap;
    /**
     * Category folder name last passed to loadStickers; loadEmojis sets selectedEmojiDir the same
     * way.
     */
    public static String selectedStickerDir;
    public static String selectedEmojiDir;
    public StickerCategoryAdapter cat_adapter;
    public View styleTabView;
    public FrameLayout stickerContainer;
    public RelativeLayout bitmapContainer;

    public RecyclerView emojiRecycler;

    /**
     * Most recent sticker added from the sticker or emoji grid (stickerView) and from the text
     * screen (stickerViewFirst); the done button hides the controls of just these two.
     */
    public ClgSingleFingerView stickerView, stickerViewFirst;

    public View frameTabView;
    public View oneTabView, threeTabView, fourTabView;
    public View filterTabView;
    public View effectTabView;
    public View overlayTabView;

    public View editTabView;
    public View playPauseView;
    public TextView slideDurationView, videoLengthView, endTimeView, durationLabel,
            ratioLabel, stickerLabel, emojiLabel, textLabel,
            overlayLabel, styleLabel, frameLabel, musicLabel,
            editLabel, effectLabel, oneLabel, threeLabel, fourLabel, filterLabel;
    public LinearLayout ratioTabLayout, stickerTabLayout, emojiTabLayout, textLayout, musicLayout,
            styleTabLayout, frameTabLayout, filterTabLayout, effectTabLayout, overlayTabLayout, editTabLayout,
            durationLayout, durationAddLayout, ratioLayout, oneLayout, threeLayout, fourLayout, stickerLayout, emojiLayout;
    public LinearLayout styleLayout, frameLayout, overlayLayout, filterLayout, effectLayout, editViewLayout;
    public LinearLayout editLayout;
    public ProgressBar saveProgressBar;
    public ImageView musicIcon, stickerIcon, emojiIcon, ratioIcon, textIcon;
    public ImageView overlayIcon;
    public ImageView styleIcon, frameIcon, filterIcon, overlayImageView, effectIcon;
    public ImageView editIcon;

    public ImageView effectImageView;

    public StickerAdapter2 emojiAdapter;

    public RecyclerView stickerSelectRecycler;

    public RecyclerView stickerCategoryRecycler;
    public RecyclerView themeRecycler;
    public RecyclerView filterRecycler;
    public RecyclerView durationRecycler;
    public RecyclerView effectRecycler;
    public ImageView previewImageView;
    public ImageView frameImageView;
    public ImageView durationIcon;
    public RequestManager glideRequests;

    public DurationAdapter durationAdapter;

    /**
     * Main-thread handler on which PlaybackController is posted; it is also used to cancel pending
     * runs before re-rendering and before leaving for ProgressActivity.
     */
    public Handler handler = new Handler();
    public MediaPlayer musicPlayer;
    public ImageView doneButton;

    public SeekBar seekBar;
    public TextView currentTimeText;
    /**
     * Index of the next frame advanceFrame will show. PlaybackController advances it, seek bar
     * drags overwrite it, and setSeekPosition and the music and image-list results reset it to 0.
     */
    public int frameProgress = 0;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, advanceFrame leaves
     * the seek bar where the finger put it and onProgressChanged acts on the change.
     */
    public boolean isSeeking = false;
    public PlaybackController playbackController = new PlaybackController();
    public MyApplication app;
    public FrameAnimator.Sequence imageLoadTask;
    public Bitmap previewBitmap;

    /**
     * Seconds-per-slide choices, one DurationAdapter item each; the item equal to
     * app.secondsPerSlide is drawn as selected, so a value outside this array highlights nothing.
     */
    public Float[] durationOptions = {1.0F, 2.0F, 3.0F, 4.0F, 5.0F, 6.0F, 7.0F, 8.0F, 9.0F, 10.0F};

    public LayoutInflater inflater;
    public String TAG = MultipleActivity.class.getSimpleName();
    public ArrayList<String> frameFilePaths;
    /**
     * Holds the list returned by app.getSelectedImages() when last read; isImageListChanged
     * compares its size with the current selection.
     */
    public ArrayList<ImageData> slides;
    public Switch switchDuration;

    public ArrayList<ExportResult> stickerCategories = new ArrayList<>();
    public ArrayList<String> stickerPaths = new ArrayList<>();
    public ArrayList<String> emojiPaths = new ArrayList<>();
    public ArrayList<FileInfo> themeList = new ArrayList<>();
    /**
     * Position in the theme strip whose checkmark shows when setupThemeList builds it; set when
     * the effect store returns a theme.
     */
    public int selectedThemeIndex;
    /**
     * Index into themeList of the chosen theme, reused by the ratio buttons and filter picks to
     * reload overlay frames from the right folder.
     */
    public int selectedThemeItem = 0;
    /**
     * Chosen filter position in ThumbnailAdapter; -1 means none chosen yet, which the adapter
     * draws the same as position 0.
     */
    public int selectedFrameIndex = -1;
    public View viewDivider;

    /**
     * Seconds per slide that make the slides as long as the chosen song; set when the music screen
     * returns and applied only while switchDuration is checked.
     */
    public float songSecond = 0.0F;

    /**
     * Starts the player only if one exists and is not already playing, so repeated resume calls do
     * not restart the song from the top.
     */
    public static void playMusic(MultipleActivity activity) {
        MediaPlayer player = activity.musicPlayer;
        if (player != null && !player.isPlaying()) {
            activity.musicPlayer.start();
        }
    }

    /**
     * Pauses only a player that is playing; pausing a stopped or unprepared MediaPlayer would
     * throw IllegalStateException.
     */
    public static void pauseMusic(MultipleActivity activity) {
        MediaPlayer player = activity.musicPlayer;
        if (player != null && player.isPlaying()) {
            activity.musicPlayer.pause();
        }
    }

    /**
     * Rebuilds themeList from each entry of the theme folder: folder name as title, its thumb.png,
     * and its absolute path. The order is whatever File.listFiles returns, and a missing folder
     * leaves the list empty. Indices into themeList are what loadThemeFrames and selectedThemeItem
     * use.
     */
    public final void loadThemes() {
        themeList.clear();
        File themeDir = new File(StorageUtils.getThemeDir(this));
        if (themeDir.isDirectory()) {
            for (File themeFile : themeDir.listFiles()) {
                themeList.add(new FileInfo(themeFile.getAbsoluteFile().getName(), themeFile.getAbsoluteFile() + "/thumb.png",
                        String.valueOf(themeFile.getAbsoluteFile())));
                for (int j = 0; j < themeList.size(); j++) {
                    Log.e("loadThemes name = " + j, themeList.get(j).title);
                    Log.e("loadThemes icon = " + j, themeList.get(j).path);
                    Log.e("loadThemes zip = " + j, themeList.get(j).path);
                }
            }
        }
    }

    /**
     * Stops the current render before a restart: raises isStopRequested, stops
     * ImageCreatorService, drops Glide's memory cache, empties the frame list and shows the
     * loader. resetRender runs 1000 ms later and lowers the flag again, so the stop request stays
     * up for that second.
     */
    public final void restartRender() {
        MyApplication.isStopRequested = true;
        stopService(new Intent(this, ImageCreatorService.class));
        glideRequests = Glide.with(this);
        Glide.get(this).clearMemory();
        String themeName = app.selectedTheme.toString();
        new StringTaskThread(this, themeName).start();
        app.videoImages.clear();
        // The current theme is set from selectedTheme before resetRender starts the service, which
        // passes getSelectedThemeName() as the selected_theme extra.
        app.setCurrentTheme(app.selectedTheme.toString());
        loadingView.setVisibility(View.VISIBLE);
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
        new Handler().postDelayed(() -> resetRender(), 1000L);
    }

    /**
     * Puts all six style tabs back to the unselected look and hides their panels. Each style tab
     * click calls this first and then highlights itself, so one style panel shows at a time.
     */
    public final void resetStyleTabs() {
        styleIcon.setColorFilter(getResources().getColor(R.color.black));
        styleLayout.setVisibility(View.GONE);
        frameIcon.setColorFilter(getResources().getColor(R.color.black));
        frameLayout.setVisibility(View.GONE);
        editIcon.setColorFilter(getResources().getColor(R.color.black));
        editViewLayout.setVisibility(View.GONE);
        overlayIcon.setColorFilter(getResources().getColor(R.color.black));
        overlayLayout.setVisibility(View.GONE);
        effectIcon.setColorFilter(getResources().getColor(R.color.black));
        effectLayout.setVisibility(View.GONE);
        filterIcon.setColorFilter(getResources().getColor(R.color.black));
        filterLayout.setVisibility(View.GONE);
        overlayLabel.setTextColor(getResources().getColor(R.color.black));
        styleLabel.setTextColor(getResources().getColor(R.color.black));
        frameLabel.setTextColor(getResources().getColor(R.color.black));
        editLabel.setTextColor(getResources().getColor(R.color.black));
        effectLabel.setTextColor(getResources().getColor(R.color.black));
        filterLabel.setTextColor(getResources().getColor(R.color.black));
        styleTabView.setBackgroundColor(getResources().getColor(R.color.white));
        overlayTabView.setBackgroundColor(getResources().getColor(R.color.white));
        frameTabView.setBackgroundColor(getResources().getColor(R.color.white));
        editTabView.setBackgroundColor(getResources().getColor(R.color.white));
        effectTabView.setBackgroundColor(getResources().getColor(R.color.white));
        filterTabView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Unselects every edit tab and hides the duration, ratio, sticker and emoji panels plus the
     * divider. Music and text have no panel here, so only their icon and label are reset.
     */
    public final void resetEditTabs() {
        int color = R.color.black;

        this.durationLayout.setVisibility(View.GONE);
        this.ratioLayout.setVisibility(View.GONE);
        this.stickerLayout.setVisibility(View.GONE);
        this.emojiLayout.setVisibility(View.GONE);

        viewDivider.setVisibility(View.GONE);
        this.durationIcon.setColorFilter(getResources().getColor(color));
        this.ratioIcon.setColorFilter(getResources().getColor(color));
        this.musicIcon.setColorFilter(getResources().getColor(color));
        this.stickerIcon.setColorFilter(getResources().getColor(color));
        this.emojiIcon.setColorFilter(getResources().getColor(color));
        this.textIcon.setColorFilter(getResources().getColor(color));
        this.durationLabel.setTextColor(getResources().getColor(color));
        this.ratioLabel.setTextColor(getResources().getColor(color));
        this.musicLabel.setTextColor(getResources().getColor(color));
        this.stickerLabel.setTextColor(getResources().getColor(color));
        this.emojiLabel.setTextColor(getResources().getColor(color));
        this.textLabel.setTextColor(getResources().getColor(color));
    }

    /**
     * Greys out the three ratio choices; the clicked one is then recoloured by its own listener.
     */
    public final void resetRatioTabs() {
        this.oneTabView.setBackgroundColor(getResources().getColor(R.color.unselected));
        this.oneLabel.setTextColor(getResources().getColor(R.color.black));
        this.threeTabView.setBackgroundColor(getResources().getColor(R.color.unselected));
        this.threeLabel.setTextColor(getResources().getColor(R.color.black));
        this.fourTabView.setBackgroundColor(getResources().getColor(R.color.unselected));
        this.fourLabel.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Shows one preview frame per call; it is synchronized because PlaybackController.run and
     * onProgressChanged both call it. Reaching the seek bar's max wraps to frame 0, stops the
     * music and resets playback, which also pauses. Otherwise a frame is shown only if the seek
     * position is behind the number of frames rendered so far, so preview never runs ahead of
     * ImageCreatorService.
     */
    public final synchronized void advanceFrame() {
        try {
            if (this.frameProgress >= this.seekBar.getMax()) {
                this.frameProgress = 0;
                if (this.musicPlayer != null) {
                    this.musicPlayer.stop();
                }
                this.seekBar.setProgress(0);
                this.playbackController.resetPlayback();
            } else {
                // While the loader is still up after the first frame, a player that is not playing
                // is started here, so music resumes once rendering catches up.
                if (this.frameProgress > 0 && loadingView.getVisibility() == View.VISIBLE
                        && this.musicPlayer != null && !this.musicPlayer.isPlaying()) {
                    this.musicPlayer.start();
                }

                // Secondary progress tracks how many frames are rendered; the check below compares
                // the seek position against it.
                this.seekBar.setSecondaryProgress(app.videoImages.size());
                if (this.seekBar.getProgress() < this.seekBar.getSecondaryProgress()) {
                    // Modulo keeps the index inside the rendered list even after a drag past it;
                    // for example frameProgress 50 with 40 rendered frames shows frame 10.
                    loadingView.setVisibility(View.GONE);
                    this.frameProgress %= app.videoImages.size();
                    RequestBuilder<Bitmap> request = this.glideRequests.asBitmap();
                    request.load(app.videoImages.get(this.frameProgress));
                    // Loads the frame file as a bitmap with Glide's RESOURCE disk cache and no
                    // memory cache; ImageLoadCallback receives the decoded bitmap.
                    request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true)).into(new ImageLoadCallback(this));
                    this.frameProgress++;
                    if (!this.isSeeking) {
                        this.seekBar.setProgress(this.frameProgress);
                    }
                    int lastIndex = slides.size() - 1;
                    // Max is recomputed on every shown frame as int(framesPerImage) × (slides − 1)
                    // × 1.35, replacing the 1.2 factor set in onCreate; say framesPerImage is 30
                    // with 5 slides: 30 × 4 × 1.35 = 162.
                    this.seekBar.setMax((int) ((int) RenderSettings.framesPerImage * lastIndex * 1.35));
                    // Elapsed seconds = frameProgress / (framesPerImage + 5) × secondsPerSlide;
                    // with framesPerImage 30, frameProgress 70 and 2 s slides: 70 / 35 × 2 = 4,
                    // shown as 00:04.
                    int frameCurSecond = (int) (this.frameProgress / (RenderSettings.framesPerImage + 5.0F) * app.secondsPerSlide);
                    this.currentTimeText.setText(String.format("%02d:%02d", frameCurSecond / 60, frameCurSecond % 60));
                    // Total length is slides × secondsPerSlide, truncated; 5 slides at 2.5 s give
                    // 12.5, shown as 00:12, and the same text goes to videoLengthView.
                    int videoSeconds = (int) (slides.size() * app.secondsPerSlide);
                    this.endTimeView.setText(String.format("%02d:%02d", videoSeconds / 60, videoSeconds % 60));
                    this.videoLengthView.setText(this.endTimeView.getText().toString());
                }
            }
        } catch (Exception e) {
            // Any failure here gets a new Glide request manager and skips this frame; the next
            // posted run tries again.
            glideRequests = Glide.with(this);
        }
    }

    /**
     * Builds the theme strip inside the effectLayout container from the theme folder, removing old
     * children first so a rebuild does not duplicate items. Incomplete folders are deleted while
     * scanning, so only the remaining folders get a thumbnail.
     */
    public final void setupThemeList() {
        overlayImageView = findViewById(R.id.ivOverlay);
        LinearLayout overlayContainer = findViewById(R.id.effectLayout);
        overlayContainer.removeAllViews();

        LayoutInflater inflater = getLayoutInflater();

        final List<String> effectThumbs = new ArrayList<>();
        // listFiles returns null when the folder does not exist, which leaves the strip empty.
        File[] appFiles = new File(StorageUtils.getThemeDir(MultipleActivity.this)).listFiles();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        final List<ImageView> imageViews;
        final List<String> effectNames = new ArrayList<>();
        if (appFiles != null) {

            for (File file : appFiles) {
                File[] files = file.listFiles();
                if (files != null) {
                    // theme folders with too few entries are incomplete and get removed
                    if (files.length < 4) {
                        for (File temp : files) {
                            Log.e("sadsadhsakjdhsa", " andr === " + temp.getAbsolutePath());
                            if (temp.isDirectory()) {
                                File[] subFiles = temp.listFiles();
                                // File.delete removes a directory only when it is empty, so files
                                // one level down are deleted before their folder.
                                for (File subfile : subFiles) {
                                    subfile.delete();
                                }
                            }
                            temp.delete();
                        }
                        // The theme folder itself is deleted after its entries, for the same
                        // reason.
                        file.delete();
                    } else {
                        // effectThumbs and effectNames grow together, so a click position
                        // indexes both.
                        effectThumbs.add(file.getAbsolutePath() + "/" + "thumb.png");
                        effectNames.add(file.getName());
                    }
                }
            }
        }
        // Every checkmark is kept here so a tap can hide them all before showing its own.
        imageViews = new ArrayList<>(effectThumbs.size());

        for (int i = 0; i < effectThumbs.size(); i++) {
            final View view = inflater.inflate(R.layout.item_theme, overlayContainer, false);
            final ImageView effectItem = view.findViewById(R.id.effectItem);
            final ImageView imgCheck = view.findViewById(R.id.imgCheck);

            imageViews.add(imgCheck);
            imgCheck.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(effectThumbs.get(i)).into(effectItem);

            // The checkmark starts visible only on selectedThemeIndex, which counts positions in
            // this strip rather than themeList indices.
            if (i == selectedThemeIndex)
                imgCheck.setVisibility(View.VISIBLE);
            final int position = i;
            // A tap records the matching themeList index and moves the checkmark. It also sets
            // MyApplication.themeName, which the done button uses to build the frame path pattern.
            // It then plays the theme's frames.
            effectItem.setOnClickListener(v -> {
                int themeIndex = position;
                // The strip and themeList come from separate folder listings, so the themeList
                // index is found by title; if no title matches, the strip position is used as it
                // is.
                for (int t = 0; t < themeList.size(); t++) {
                    if (themeList.get(t).title.equals(effectNames.get(position)))
                        themeIndex = t;
                }
                selectedThemeItem = themeIndex;
                for (ImageView imgCheck1 : imageViews)
                    imgCheck1.setVisibility(View.GONE);
                MyApplication.themeName = effectNames.get(position);
                imgCheck.setVisibility(View.VISIBLE);

                // The overlay frames are loaded for the matched theme and playback resumes.
                MultipleActivity.this.loadThemeFrames(themeIndex);
                playbackController.resumePlayback();

            });
            overlayContainer.addView(view.findViewById(R.id.frameItemLayout));
        }
    }

    /**
     * Compares counts only: replacing or reordering images with the same count reports no change.
     */
    public final boolean isImageListChanged() {
        return slides.size() != app.getSelectedImages().size();
    }

    /**
     * One ExportResult per entry of the sticker folder, pointing at its thumb.png and marked
     * unselected; StickerCategoryAdapter uses the success flag as the selected flag.
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        for (File f : new File(StorageUtils.getStickerDir(this)).listFiles()) {
            stickerCategories.add(new ExportResult(f.getAbsolutePath() + "/thumb.png", false));

            Log.e("loadStickerCategory: ", f.getAbsolutePath() + "/thumb.png");
        }
    }

    /**
     * Opens the progress screen from the application context and finishes this activity, so
     * returning from there does not come back here.
     */
    public final void openProgress() {
        startActivity(new Intent(MultipleActivity.this.app, ProgressActivity.class));
        finish();
    }

    /**
     * Rebuilds the music player from app.getMusicData(): the old player is released and a new
     * looping one is created from the stored path as a URI. With no music data the current player
     * is kept; if create fails the field is left null.
     */
    public final void preparePlayer() {
        ExportTiming d = MultipleActivity.this.app.getMusicData();
        if (d != null) {
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = MediaPlayer.create(MultipleActivity.this, Uri.parse(d.title));
            if (musicPlayer == null) {
                return;
            }
            musicPlayer.setLooping(true);
            // MediaPlayer.create returns a player that is already prepared, and prepare() in that
            // state throws IllegalStateException, which is caught here.
            try {
                musicPlayer.prepare();
            } catch (IllegalStateException e) {
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Rescales the effect overlay's current bitmap to the video size without keeping its aspect
     * ratio; the ratio buttons call it after changing videoWidth and videoHeight.
     */
    public final void updateOverlayBitmap() {
        effectImageView.invalidate();
        BitmapDrawable drawable = (BitmapDrawable) effectImageView.getDrawable();
        if (drawable != null) {
            Bitmap bitmapForOverlay = drawable.getBitmap();
            bitmapForOverlay = Bitmap.createScaledBitmap(bitmapForOverlay, MyApplication.videoWidth, MyApplication.videoHeight, false);
            effectImageView.setImageBitmap(bitmapForOverlay);
        }
    }

    /**
     * Second half of a re-render, run by restartRender after a second. It removes old frame files,
     * empties the lists, clears the stop flag, starts ImageCreatorService with the current theme
     * and resets playback. After 5 s playback starts and the chosen frame is re-applied at the new
     * video size.
     */
    public void resetRender() {
        MyApplication.isBreak = false;

        // deleteScannedFiles copies the paths into an array first, so clearing the list right
        // after does not affect which files are removed.
        deleteScannedFiles(MultipleActivity.this, app.videoImages);
        app.videoImages.clear();

        app.videoImages = new ArrayList<>();
        CropDirUtils.clear();
        MyApplication.isStopRequested = false;
        Log.e(TAG, "reset: 1111111111112222222222222223333333333333333333");
        final Intent intent = new Intent(MultipleActivity.this.app, ImageCreatorService.class);
        Log.e(TAG, "xcvcxknvkjcn =======>>>>" + app.getThemeDetails());
        intent.putExtra("selected_theme", MultipleActivity.this.app.getSelectedThemeName());
        MultipleActivity.this.app.startService(intent);
        // Cancels any pending PlaybackController run so the old frame sequence stops advancing
        // before the new render starts.
        this.handler.removeCallbacks(this.playbackController);
        this.playbackController.resetPlayback();
        Glide.get(this).clearMemory();
        // Glide's clearDiskCache must run off the main thread, hence the separate thread;
        // clearMemory above must run on it.
        new Thread(() -> Glide.get(MultipleActivity.this).clearDiskCache()).start();
        glideRequests = Glide.with(this);
        new Handler().postDelayed(() -> {
            MultipleActivity.this.startPlayback();
            if (previewBitmap != null) {
                Bitmap bitmap = previewBitmap;
                // previewBitmap holds the unscaled frame, so it is rescaled to whatever ratio is
                // current at this point.
                bitmap = Bitmap.createScaledBitmap(bitmap, MyApplication.videoWidth, MyApplication.videoHeight, false);
                frameImageView.setImageBitmap(bitmap);
            }
        }, 5000);
    }

    /**
     * With user-chosen music the player is prepared and playback resumes at once; otherwise
     * TempMusicThread first copies the theme's bundled song and resumes playback on the UI thread
     * when done.
     */
    public void startPlayback() {

        if (this.app.isMusicSet) {
            this.frameProgress = 0;
            preparePlayer();
            this.playbackController.resumePlayback();
        } else
            new TempMusicThread().start();
    }

    @Override
    public void onFrameSelected(int position, Bitmap bitmap) {
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(false);
        // Position 0 of the frame list removes the frame; previewBitmap is cleared here because
        // setPreviewBitmap(null) leaves it as it was.
        if (position == 0) {
            previewBitmap = null;
            setPreviewBitmap(null);
        } else {
            setPreviewBitmap(bitmap);
        }
    }

    /**
     * Keeps the unscaled bitmap so resetRender can rescale it after a ratio change, then shows a
     * copy stretched to the video size; a 500×500 frame in ratio mode 1 becomes 700×1250.
     */
    public final void setPreviewBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            frameImageView.setImageBitmap(null);

            return;
        }
        this.previewBitmap = bitmap;
        bitmap = Bitmap.createScaledBitmap(bitmap, MyApplication.videoWidth, MyApplication.videoHeight, false);
        frameImageView.setImageBitmap(bitmap);

    }

    /**
     * Draws the view at its measured size, then centre-crops it to the video size. Example: a
     * 1080×1080 view with target 700×1250 gives scale max(0.648, 1.157) = 1.157, drawn 1250×1250
     * at left −275, top 0, so 275 px are cut from each side.
     */
    public Bitmap createBitmapFromView(View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int targetWidth = MyApplication.videoWidth;
        int targetHeight = MyApplication.videoHeight;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Calculate the scaling factor
        float scale = Math.max((float) targetWidth / width, (float) targetHeight / height);

        // Calculate the new dimensions
        float newWidth = width * scale;
        float newHeight = height * scale;

        // Calculate the top-left corner of the new bitmap
        float left = (targetWidth - newWidth) / 2;
        float top = (targetHeight - newHeight) / 2;

        // Create a new bitmap with the target dimensions
        RectF targetRect = new RectF(left, top, left + newWidth, top + newHeight);
        // The result keeps the source config, which is ARGB_8888 from the bitmap created above.
        Bitmap resultBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());

        // Draw the original bitmap onto the new bitmap
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bitmap, null, targetRect, null);

        return resultBitmap;
    }

    /**
     * Handles results from screens started here. Request codes: 100
     * effect store, 101 music tab, 444 sticker store, 4444 image list, 5555 text screen. isEditing
     * is cleared for every result, including cancelled ones.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        MyApplication application;
        super.onActivityResult(i, i2, intent);
        // isEditing is lowered before the result code is checked, so a cancelled screen clears it
        // too.
        this.app.isEditing = false;
        if (i2 == RESULT_OK) {
            Log.e("dsddsdsad", " ---> " + i);
            if (i == 100) {
                // themeList is reloaded first because the store may have added a theme folder; the
                // returned name is matched ignoring case.
                loadThemes();
                String temp = intent.getStringExtra("result").toLowerCase();
                for (int j = 0; j < themeList.size(); j++) {
                    if (themeList.get(j).title.equalsIgnoreCase(temp)) {
                        selectedThemeIndex = j;
                        selectedThemeItem = j;
                        // The strip is rebuilt so its checkmark lands on the new theme.
                        setupThemeList();
                        loadThemeFrames(j);
                        playbackController.resumePlayback();
                    }
                }
            } else if (i == 101) {
                // Seconds per slide that fit the song: duration in ms / (images × 1000); a 60000
                // ms song over 12 images gives 5.0.
                songSecond = this.app.getMusicData().duration / (float) (this.app.getSelectedImages().size() * 1000);
                Log.e("djfhzxckjvbj", "songSecond====>" + songSecond);
                MultipleActivity.this.app.isMusicSet = true;
                MultipleActivity.this.frameProgress = 0;
                resetEditTabs();
                // The song length is applied only while the song-fit switch is checked, which also
                // triggers a full re-render.
                if (MultipleActivity.this.switchDuration.isChecked()) {
                    MultipleActivity.this.app.applySlideDuration(songSecond);
                    MultipleActivity.this.slideDurationView.setText(String.format("%.1f", songSecond) + " sec");
                    restartRender();
                    durationAdapter.notifyDataSetChanged();
                }
                preparePlayer();
            } else if (i == 444) {
                // Categories are reloaded because the store may have added one; the category whose
                // thumb path contains the returned name becomes selected, and if several match,
                // the last one stays selected.
                loadStickerCategories();
                String result = intent.getStringExtra("result");
                for (int c = 0; c < stickerCategories.size(); c++) {
                    if (stickerCategories.get(c).path.contains(result)) {
                        for (int k = 0; k < stickerCategories.size(); k++) {
                            stickerCategories.get(k).success = false;
                        }
                        stickerCategories.get(c).success = true;
                        loadStickers(result);
                        playbackController.resumePlayback();
                        // emojiAdapter is whichever grid adapter was opened last, so the sticker
                        // grid refreshes only if the sticker tab set it.
                        emojiAdapter.notifyDataSetChanged();
                        cat_adapter.notifyDataSetChanged();
                    }
                }
            } else if (i == 4444) {
                for (int i3 = 0; i3 < app.getSelectedImages().size(); i3++) {
                    Log.e("spider-after", app.getSelectedImages().get(i3).imagePath);
                }

                Log.e("sdjhadjhadjkads", " === " + isImageListChanged());
                // When the image count changed, rendering is stopped and ResetRunnable restarts
                // the service a second later with empty frames.
                if (isImageListChanged()) {
                    stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                    playbackController.resetPlayback();
                    seekBar.postDelayed(new ResetRunnable(), 1000);
                    slides = app.getSelectedImages();
                    float lastIndex = slides.size() - 1;
                    // Length here uses images − 1: 6 images at 2 s give 10, shown as 00:10.
                    int videoSeconds = (int) (lastIndex * app.secondsPerSlide);
                    // Max here is (images − 1) × 30, for example 6 images give 150; advanceFrame
                    // replaces it on the next shown frame.
                    seekBar.setMax((app.getSelectedImages().size() - 1) * 30);
                    this.endTimeView.setText(String.format("%02d:%02d", videoSeconds / 60, videoSeconds % 60));
                } else {
                    // With the same count, rendering restarts from scratch only if the service has
                    // already finished; a running render is left alone.
                    if (ImageCreatorService.finished) {
                        application = this.app;
                        MyApplication.isBreak = false;
                        application.videoImages.clear();
                        MultipleActivity.this.app.minPosition = Integer.MAX_VALUE;

                        final Intent intent2 = new Intent(getApplicationContext(), ImageCreatorService.class);
                        intent2.putExtra("selected_theme", app.getSelectedThemeName());
                        startService(intent2);
                        MultipleActivity.this.frameProgress = 0;
                        this.seekBar.setProgress(0);
                    }
                    // Computed from slides before it is reassigned; the counts match in this
                    // branch, so the value is the same.
                    float lastIndex = slides.size() - 1;
                    int videoSeconds = (int) (lastIndex * app.secondsPerSlide);
                    slides = app.getSelectedImages();
                    seekBar.setMax((app.getSelectedImages().size() - 1) * 30);
                    this.endTimeView.setText(String.format("%02d:%02d", videoSeconds / 60, videoSeconds % 60));
                }
            } else if (i == 5555) {
                playbackController.resetPlayback();
                // inflate with a root attaches the new view and returns the root itself, so the
                // new sticker is the container's last child.
                final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.item_image_sticker, stickerContainer);
                stickerViewFirst = (ClgSingleFingerView) layout.getChildAt(layout.getChildCount() - 1);
                // The tag index is the list size before the add, so it equals the sticker's
                // position in NetworkUtils.stickerItems.
                stickerViewFirst.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                ArrayList<StickerItem> stickers = NetworkUtils.stickerItems;
                stickers.add(new StickerItem(stickerViewFirst, stickers.size()));
                NetworkUtils.stickerItems.size();
                // The sticker's image is TextActivity.screenshot, set by the text screen before it
                // returned.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), TextActivity.screenshot);
                stickerViewFirst.setDrawable(drawable);
                stickerViewFirst.initView();
                // Controls are hidden on every sticker, the new one included, so none starts
                // selected.
                for (int l = 0; l < NetworkUtils.stickerItems.size(); l++)
                    NetworkUtils.stickerItems.get(l).view.hideControls();
            }
        }
    }

    /**
     * Plays a theme's overlay animation for the current ratio. It stops the running sequence,
     * records the theme name, picks the squre, potr or lands subfolder from ratioMode 0, 1 or 2,
     * and counts its non-thumb files. The sequence plays theme_1.png up to theme_(n−1).png from
     * that folder; five such files give theme_1 to theme_4. The index must be valid in themeList.
     */
    public void loadThemeFrames(int i) {
        if (this.imageLoadTask != null)
            this.imageLoadTask.stop();
        this.frameFilePaths = new ArrayList<>();

        File dir = null;
        MyApplication.themeName = themeList.get(i).title;
        Log.e("dajsdsajdhsajd", " ===== " + themeList.get(i).title + " ==== " + MyApplication.ratioMode);

        if (MyApplication.ratioMode == 0) {
            dir = new File(StorageUtils.getThemeDir(MultipleActivity.this) + "/" + themeList.get(i).title + "/squre/");
        } else if (MyApplication.ratioMode == 1) {

            dir = new File(StorageUtils.getThemeDir(MultipleActivity.this) + "/" + themeList.get(i).title + "/potr/");
        } else if (MyApplication.ratioMode == 2) {

            dir = new File(StorageUtils.getThemeDir(MultipleActivity.this) + "/" + themeList.get(i).title + "/lands/");
        }

        File[] files1 = dir.listFiles();

        try {
            for (File f : files1) {

                if (!f.getAbsolutePath().contains("thumb")) {
                    try {
                        this.frameFilePaths.add(f.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the size of the sorted list feeds the paths below; the names are rebuilt from the
        // theme_N pattern.
        Collections.sort(this.frameFilePaths, new CaseInsensitiveComparator(this));
        ArrayList<String> tempPaths = new ArrayList<>();
        for (int j = 1; j < this.frameFilePaths.size(); j++) {
            tempPaths.add(dir.getAbsolutePath() + "/theme_" + j + ".png");
        }

        // FrameAnimator.instance is created on first use and shared afterwards.
        if (FrameAnimator.instance == null)
            FrameAnimator.instance = new FrameAnimator(this);
        this.imageLoadTask = FrameAnimator.instance.createSequence(overlayImageView, tempPaths, 20);
        // The sequence draws into overlayImageView; pausePlayback stops it and resumePlayback
        // starts it again.
        this.imageLoadTask.start();


    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation first; Yes discards the whole session, Cancel only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(MultipleActivity.this);
        builder.setMessage("If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?");
        builder.setTitle("Confirmation");
        builder.setCancelable(false);
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            // Yes closes the earlier picking screens through their static instances, stops
            // rendering and removes the frame files, then clears stickers and selections and
            // restores the 1000×1000 size with ratioMode 0 before finishing.
            EditSession.clear();
            Activity activity = ArrangePhotosActivity.instance;
            if (activity != null)
                activity.finish();
            Activity activity1 = GalleryActivity.instance;
            if (activity1 != null)
                activity1.finish();

            Activity activity2 = GalleryImagesListActivity.instance;
            if (activity2 != null)
                activity2.finish();

            playbackController.pausePlayback();
            MyApplication.isStopRequested = true;
            MyApplication.isBreak = true;
            stopService(new Intent(MultipleActivity.this.getApplicationContext(), ImageCreatorService.class));
            deleteScannedFiles(MultipleActivity.this.getApplicationContext(), MultipleActivity.this.app.videoImages);
            NetworkUtils.reset();
            app.videoImages = new ArrayList<>();
            CropDirUtils.clear();
            app.getSelectedImageStates().clear();
            app.getSelectedImages().clear();

            MyApplication.videoWidth = 1000;
            MyApplication.videoHeight = 1000;
            MyApplication.ratioMode = 0;
            finish();
        };

        builder.setPositiveButton("Yes", dialogClickListener);
        DialogInterface.OnClickListener cancelClickListener = (dialog, which) -> dialog.cancel();
        builder.setNegativeButton("Cancel", cancelClickListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getButton returns the buttons only after show(), so the colours are set after it.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.DKGRAY);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            // Tapping the video toggles between pause and resume by isPaused.
            case R.id.video_clicker:
                if (playbackController.isPaused)
                    this.playbackController.resumePlayback();
                else
                    this.playbackController.pausePlayback();

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple);

        // Rendering starts right away with the ALL_SPD theme and cleared flags, before any view is
        // set up.
        this.app = MyApplication.instance;
        this.app.videoImages.clear();
        MyApplication.isBreak = false;
        MyApplication.isStopRequested = false;

        this.app.selectedTheme = SlideTheme.ALL_SPD;
        final Context applicationContext = getApplicationContext();
        final Intent intent = new Intent(applicationContext, ImageCreatorService.class);
        intent.putExtra("selected_theme", app.getSelectedThemeName());
        startService(intent);
        findViewById(R.id.imgStore).setOnClickListener(view -> {
            MultipleActivity.this.playbackController.pausePlayback();
            // When an interstitial is shown, OpenEffectStoreAction decides what happens after it;
            // otherwise the store opens only with a network connection.
            if (AdManager.showInterstitial(this, true)) {
                AdManager.interstitialAd.setAdListener(new OpenEffectStoreAction(MultipleActivity.this));
            } else if (NetworkUtils.isNetworkAvailable(MultipleActivity.this)) {
                final Intent intent1 = new Intent(MultipleActivity.this, EffectStoreActivity.class);
                MultipleActivity.this.startActivityForResult(intent1, 100);
            } else
                Toast.makeText(app, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        });

        stickerContainer = this.findViewById(R.id.llContainer);
        bitmapContainer = this.findViewById(R.id.ll_bitmapSF);
        frameImageView = this.findViewById(R.id.mIvFrame);
        effectImageView = findViewById(R.id.effect_img);
        final RecyclerView recyclerFrame = this.findViewById(R.id.recyclerFrameEffect);
        loadingView = findViewById(R.id.flLoader);
        final ImageView imgGif = this.findViewById(R.id.iv_gifff);
        // Spins the loader around its own centre forever; one turn takes 500 ms.
        final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(500L);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        imgGif.startAnimation(rotateAnimation);
        // An empty click listener makes the loader consume taps, so views beneath it do not react
        // while frames render.
        loadingView.setOnClickListener(view -> {
        });
        previewImageView = this.findViewById(R.id.previewImageView1);
        this.seekBar = this.findViewById(R.id.sbPlayTime);
        this.endTimeView = this.findViewById(R.id.tvEndTime);
        this.currentTimeText = this.findViewById(R.id.tvTime);
        editLayout = findViewById(R.id.llEdit);

        this.playPauseView = this.findViewById(R.id.ivPlayPause);
        themeRecycler = findViewById(R.id.rvThemes);
        filterRecycler = findViewById(R.id.rvFilter);

        effectRecycler = findViewById(R.id.rvEffect);
        durationRecycler = findViewById(R.id.rvDuration);

        recyclerFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final ArrayList<Bitmap> frames2 = new ArrayList<>();
        // Every Border asset is decoded into memory; since the catch is outside the loop, one
        // failure stops the loop but keeps images already decoded.
        try {
            for (final String str : getAssets().list("Border")) {
                try (InputStream in = getAssets().open("Border" + File.separator + str)) {
                    frames2.add(BitmapFactory.decodeStream(in));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter gets this activity as its FrameSelectListener, so picks land in
        // onFrameSelected.
        recyclerFrame.setAdapter(new FrameAdapter(this, frames2));
        recyclerFrame.setItemAnimator(new DefaultItemAnimator());


        previewImageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawRemoveListener(MultipleActivity.this));

        // Built here and again after Theme5 is unzipped below; the second call clears the strip
        // and lists the extracted theme too.
        setupThemeList();

        this.inflater = LayoutInflater.from(this);
        this.glideRequests = Glide.with(this);
        this.app = MyApplication.instance;

        for (int j = 0; j < this.app.getSelectedImages().size(); j++) {
            Log.e("sdsadjaksajd", " ---- " + app.getSelectedImages().get(j).imagePath);
        }
        this.slides = this.app.getSelectedImages();
        int lastIndex = this.slides.size() - 1;
        // Initial max uses a 1.2 factor; advanceFrame replaces it with 1.35 on the first shown
        // frame.
        this.seekBar.setMax((int) ((int) RenderSettings.framesPerImage * lastIndex * 1.2));
        int videoSeconds = (int) (slides.size() * this.app.secondsPerSlide);
        this.endTimeView.setText(String.format("%02d:%02d", videoSeconds / 60, videoSeconds % 60));

        MovieThemeAdapter movieThemeAdapter = new MovieThemeAdapter(this);
        themeRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        themeRecycler.setItemAnimator(new DefaultItemAnimator());
        themeRecycler.setAdapter(movieThemeAdapter);

        filterRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        ArrayList<ThumbnailData> f = MyApplication.filterThumbnails;
        // Filter thumbnails are made from the first selected image, so at least one image must be
        // selected; the preview below reads the same one.
        MyApplication.makeFilterThumbnails(this, BitmapFactory.decodeFile(app.getSelectedImages().get(0).imagePath));

        final ThumbnailAdapter m_filteradapter = new ThumbnailAdapter(f);
        filterRecycler.setAdapter(m_filteradapter);


        int[] a = MyApplication.effectResources;

        PreviewAdapter previewAdapter = new PreviewAdapter(this, a);

        effectRecycler.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

        effectRecycler.setItemAnimator(new DefaultItemAnimator());
        effectRecycler.setAdapter(previewAdapter);
        // Effect taps go through RecyclerTouchListener to ThumbnailLoadCallback.
        effectRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, new ThumbnailLoadCallback(MultipleActivity.this)));


        this.durationRecycler.setHasFixedSize(true);
        this.durationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.durationAdapter = new DurationAdapter(null);
        this.durationRecycler.setAdapter(this.durationAdapter);

        this.glideRequests.load(this.app.getSelectedImages().get(0).imagePath).into(this.previewImageView);
        // Playback starts before the seek bar listener is attached, so the first progress updates
        // are not treated as drags.
        this.startPlayback();
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);


        this.viewDivider = findViewById(R.id.viewDivider);

        switchDuration = findViewById(R.id.switchDuration);
        switchDuration.setOnCheckedChangeListener(new SongSwitchListener(this));

        styleLayout = findViewById(R.id.ll_styletheme_layout);
        // The style panel is the one shown when the screen opens.
        styleLayout.setVisibility(View.VISIBLE);
        styleTabLayout = findViewById(R.id.ll_ivStyle_theme_click);
        styleIcon = this.findViewById(R.id.ivStyle_theme);
        styleLabel = findViewById(R.id.txtStyle);
        styleTabView = findViewById(R.id.viewStyle);
        styleTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetStyleTabs();
            styleIcon.setColorFilter(getResources().getColor(R.color.selected));
            styleLabel.setTextColor(getResources().getColor(R.color.selected));
            styleTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            MultipleActivity.this.styleLayout.setVisibility(View.VISIBLE);
        });

        frameLayout = findViewById(R.id.ll_frame_layout);
        frameTabLayout = findViewById(R.id.ll_ivFramerecycle_click);
        frameIcon = this.findViewById(R.id.ivFramerecycle);
        frameLabel = findViewById(R.id.txtFrame);
        frameTabView = findViewById(R.id.viewFrame);
        frameTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetStyleTabs();
            frameLabel.setTextColor(getResources().getColor(R.color.selected));
            frameIcon.setColorFilter(getResources().getColor(R.color.selected));
            frameTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            MultipleActivity.this.frameLayout.setVisibility(View.VISIBLE);
        });

        overlayTabLayout = findViewById(R.id.ll_ivoverlay_click);
        overlayLayout = findViewById(R.id.ll_overlay_layout);
        overlayIcon = this.findViewById(R.id.ivoverlay);
        overlayLabel = findViewById(R.id.txtOverlay);
        overlayTabView = findViewById(R.id.viewOverlay);
        overlayTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetStyleTabs();
            overlayLabel.setTextColor(getResources().getColor(R.color.selected));
            overlayTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            overlayIcon.setColorFilter(getResources().getColor(R.color.selected));
            MultipleActivity.this.overlayLayout.setVisibility(View.VISIBLE);
        });

        filterTabLayout = findViewById(R.id.llFilter);
        filterLayout = findViewById(R.id.filterLayout);
        filterIcon = this.findViewById(R.id.ivFilter);
        filterLabel = findViewById(R.id.txtFilter);
        filterTabView = findViewById(R.id.viewFilter);
        filterTabLayout.setOnClickListener(new ShowFirstTabListener(this));

        effectLayout = findViewById(R.id.ll_effect_layout);
        effectTabLayout = findViewById(R.id.llEffect);
        effectIcon = this.findViewById(R.id.ivEffect);
        effectLabel = findViewById(R.id.txtEffect);
        effectTabView = findViewById(R.id.viewEffect);
        effectTabLayout.setOnClickListener(new ShowSecondTabListener(this));

        editViewLayout = findViewById(R.id.ll_edit_view);

        editTabLayout = findViewById(R.id.ll_iveditview_click);
        editIcon = this.findViewById(R.id.iveditview);
        editLabel = findViewById(R.id.txtEdit);
        editTabView = findViewById(R.id.viewEdit);
        editTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetStyleTabs();
            MultipleActivity.this.editViewLayout.setVisibility(View.VISIBLE);
            editLabel.setTextColor(getResources().getColor(R.color.selected));
            editTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            editIcon.setColorFilter(getResources().getColor(R.color.selected));
        });
        durationLayout = findViewById(R.id.layoutDuration);
        durationAddLayout = findViewById(R.id.llAddDuration);
        durationIcon = this.findViewById(R.id.ibAddDuration);
        durationLabel = findViewById(R.id.txtDuration);
        videoLengthView = findViewById(R.id.txtVideoLenght);
        slideDurationView = findViewById(R.id.txtSlideDuration);
        slideDurationView.setText(String.valueOf(MultipleActivity.this.app.secondsPerSlide) + " sec");
        videoLengthView.setText(endTimeView.getText().toString());


        durationAddLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetEditTabs();
            MultipleActivity.this.editViewLayout.setVisibility(View.VISIBLE);
            durationLayout.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);

            durationLabel.setTextColor(getResources().getColor(R.color.selected));
            durationIcon.setColorFilter(getResources().getColor(R.color.selected));
        });
        ratioTabLayout = findViewById(R.id.llRatio);
        ratioIcon = this.findViewById(R.id.ivRatio);
        ratioLabel = findViewById(R.id.txtRatio);
        ratioLayout = findViewById(R.id.layoutRatio);
        oneTabView = findViewById(R.id.viewOne);
        threeTabView = findViewById(R.id.viewThree);
        fourTabView = findViewById(R.id.viewFour);
        oneLabel = findViewById(R.id.txtOne);
        threeLabel = findViewById(R.id.txtThree);
        fourLabel = findViewById(R.id.txtFour);
        oneLayout = findViewById(R.id.layoutOne);
        threeLayout = findViewById(R.id.layoutThree);
        fourLayout = findViewById(R.id.layoutFour);
        ratioTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetEditTabs();
            viewDivider.setVisibility(View.VISIBLE);
            ratioLayout.setVisibility(View.VISIBLE);
            MultipleActivity.this.editViewLayout.setVisibility(View.VISIBLE);
            ratioLabel.setTextColor(getResources().getColor(R.color.selected));
            ratioIcon.setColorFilter(getResources().getColor(R.color.selected));
        });
        // Each ratio button sets the video size and ratioMode, re-renders, reloads the theme
        // frames and rescales the overlay: mode 0 is 1000×1000, mode 1 is 700 wide by 1250 high,
        // mode 2 is 1250 by 700. ratioMode must be set before loadThemeFrames, which picks the
        // folder from it.
        oneLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetRatioTabs();
            oneTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            oneLabel.setTextColor(getResources().getColor(R.color.selected));
            MyApplication.videoHeight = 1000;
            MyApplication.videoWidth = 1000;
            MyApplication.ratioMode = 0;
            restartRender();
            MultipleActivity.this.loadThemeFrames(MultipleActivity.this.selectedThemeItem);
            updateOverlayBitmap();
        });
        threeLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetRatioTabs();
            threeTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            threeLabel.setTextColor(getResources().getColor(R.color.selected));
            MyApplication.videoHeight = 1250;
            MyApplication.videoWidth = 700;
            MyApplication.ratioMode = 1;
            restartRender();
            MultipleActivity.this.loadThemeFrames(MultipleActivity.this.selectedThemeItem);
            updateOverlayBitmap();
        });
        fourLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetRatioTabs();
            fourTabView.setBackgroundColor(getResources().getColor(R.color.selected));
            fourLabel.setTextColor(getResources().getColor(R.color.selected));
            MyApplication.videoHeight = 700;
            MyApplication.videoWidth = 1250;
            MyApplication.ratioMode = 2;
            restartRender();
            MultipleActivity.this.loadThemeFrames(MultipleActivity.this.selectedThemeItem);
            updateOverlayBitmap();
        });
        musicLayout = findViewById(R.id.ll_ibAddMusic_click);
        musicLabel = findViewById(R.id.txtMusic);
        musicIcon = this.findViewById(R.id.ibAddMusic);
        musicLayout.setOnClickListener(view -> {
            // The music is stopped before leaving; the result for request 101 prepares a new
            // player.
            if (MultipleActivity.this.musicPlayer != null) {
                MultipleActivity.this.musicPlayer.stop();
            }
            MultipleActivity.this.resetEditTabs();
            musicLabel.setTextColor(getResources().getColor(R.color.selected));
            MultipleActivity.this.musicIcon.setColorFilter(getResources().getColor(R.color.selected));

            // With an interstitial shown, OpenMusicTabAction continues after it; otherwise the
            // music screen opens for request 101.
            if (AdManager.showInterstitial(this, true)) {
                AdManager.interstitialAd.setAdListener(new OpenMusicTabAction(MultipleActivity.this));
            } else {
                Intent intent1 = new Intent(MultipleActivity.this, MusicTabActivity.class);
                MultipleActivity.this.startActivityForResult(intent1, 101);
            }

        });
        stickerTabLayout = findViewById(R.id.llAddStrickers);
        stickerIcon = this.findViewById(R.id.ibAddStrickers);
        stickerLabel = findViewById(R.id.txtSticker);
        stickerLayout = findViewById(R.id.stickerLayout);
        stickerSelectRecycler = findViewById(R.id.rvselect_strickers);
        stickerSelectRecycler.setLayoutManager(new GridLayoutManager(MultipleActivity.this, 5));
        stickerTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetEditTabs();
            stickerLabel.setTextColor(getResources().getColor(R.color.selected));
            stickerIcon.setColorFilter(getResources().getColor(R.color.selected));
            viewDivider.setVisibility(View.VISIBLE);
            editViewLayout.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.VISIBLE);
            playbackController.pausePlayback();

            // A new adapter over stickerPaths is made on each tab open and stored in emojiAdapter,
            // the same field the emoji tab uses.
            emojiAdapter = new StickerAdapter2(stickerPaths, MultipleActivity.this);
            stickerSelectRecycler.setAdapter(emojiAdapter);

            // A pick decodes the file, resets playback and adds it as a new sticker in
            // stickerContainer.
            emojiAdapter.setListener((view1, path) -> {
                Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                playbackController.resetPlayback();
                final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.item_image_sticker, stickerContainer);
                stickerView = (ClgSingleFingerView) layout.getChildAt(layout.getChildCount() - 1);
                // The tag index is the list size before the add, so it matches the sticker's
                // position in NetworkUtils.stickerItems.
                stickerView.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                ArrayList<StickerItem> stickers = NetworkUtils.stickerItems;
                stickers.add(new StickerItem(stickerView, stickers.size()));
                NetworkUtils.stickerItems.size();
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                stickerView.setDrawable(drawable);
                stickerView.initView();
                for (int l = 0; l < NetworkUtils.stickerItems.size(); l++)
                    NetworkUtils.stickerItems.get(l).view.hideControls();
            });
        });
        emojiLayout = findViewById(R.id.emojiLayout);
        emojiRecycler = findViewById(R.id.rvEmoji);
        emojiRecycler.setLayoutManager(new GridLayoutManager(this, 7));

        emojiTabLayout = findViewById(R.id.llEmoji);
        emojiIcon = this.findViewById(R.id.ivEmoji);
        emojiLabel = findViewById(R.id.txtEmoji);
        emojiTabLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetEditTabs();
            emojiLabel.setTextColor(getResources().getColor(R.color.selected));
            emojiIcon.setColorFilter(getResources().getColor(R.color.selected));
            viewDivider.setVisibility(View.VISIBLE);
            editViewLayout.setVisibility(View.VISIBLE);
            emojiLayout.setVisibility(View.VISIBLE);

            // Replaces the sticker grid's adapter in emojiAdapter, so getStickerAdapter returns
            // whichever grid was opened last.
            emojiAdapter = new StickerAdapter2(emojiPaths, MultipleActivity.this);
            emojiRecycler.setAdapter(emojiAdapter);
            // Same steps as a sticker pick, fed from the emoji folder.
            emojiAdapter.setListener((view1, path) -> {
                Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                playbackController.resetPlayback();
                final FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.item_image_sticker, stickerContainer);
                stickerView = (ClgSingleFingerView) layout.getChildAt(layout.getChildCount() - 1);
                stickerView.setTag(new StickerTag(NetworkUtils.stickerItems.size(), ""));
                ArrayList<StickerItem> stickers = NetworkUtils.stickerItems;
                stickers.add(new StickerItem(stickerView, stickers.size()));
                NetworkUtils.stickerItems.size();
                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                stickerView.setDrawable(drawable);
                stickerView.initView();
                for (int l = 0; l < NetworkUtils.stickerItems.size(); l++)
                    NetworkUtils.stickerItems.get(l).view.hideControls();
            });
        });
        textLayout = findViewById(R.id.llAddText);
        textIcon = this.findViewById(R.id.ibAddText);
        textLabel = findViewById(R.id.txtText);
        textLayout.setOnClickListener(view -> {
            MultipleActivity.this.resetEditTabs();
            MultipleActivity.this.editViewLayout.setVisibility(View.VISIBLE);
            textLabel.setTextColor(getResources().getColor(R.color.selected));
            MultipleActivity.this.textIcon.setColorFilter(getResources().getColor(R.color.selected));
            // The text screen returns with request 5555, handled in onActivityResult.
            Intent i = new Intent(MultipleActivity.this, TextActivity.class);
            MultipleActivity.this.startActivityForResult(i, 5555);
        });


        doneButton = findViewById(R.id.iv_next_done);
        saveProgressBar = findViewById(R.id.ProgressBarsaveData1);
        doneButton.setVisibility(View.VISIBLE);
        saveProgressBar.setVisibility(View.GONE);
        doneButton.setOnClickListener(view -> {
            // The button is swapped for the progress bar to block a second tap; onResume swaps
            // them back.
            doneButton.setVisibility(View.GONE);

            saveProgressBar.setVisibility(View.VISIBLE);
            if (stickerViewFirst != null) {
                stickerViewFirst.hideControls();
            }

            if (stickerView != null) {
                stickerView.hideControls();
            }
            // Controls are hidden first so the snapshot shows the stickers without handles.
            savedBitmap = createBitmapFromView(bitmapContainer);

            // The format holds %d for the frame number and uses the same squre, potr or lands
            // folders that loadThemeFrames chooses by ratioMode.
            if (MyApplication.ratioMode == 0) {
                StorageUtils.themePathFormat = getFilesDir() + "/Theme/" + MyApplication.themeName + "/squre/theme_%d.png";
            } else if (MyApplication.ratioMode == 1) {
                StorageUtils.themePathFormat = getFilesDir() + "/Theme/" + MyApplication.themeName + "/potr/theme_%d.png";
            } else if (MyApplication.ratioMode == 2) {
                StorageUtils.themePathFormat = getFilesDir() + "/Theme/" + MyApplication.themeName + "/lands/theme_%d.png";
            }
            Log.e("spiderloadProgress: ", StorageUtils.themePathFormat);
            // Pending preview runs are cancelled before leaving.
            handler.removeCallbacks(MultipleActivity.this.playbackController);
            Log.e("sadsakjdhsajd", " -0--- ");
            if (AdManager.showInterstitial(this, true)) {
                AdManager.interstitialAd.setAdListener(new MultipleStartAction(MultipleActivity.this));
            } else {
                openProgress();
            }
        });

        // The bundled Theme5 is unzipped only when missing, before the theme list is built, so a
        // first start has at least that theme.
        File themeDirectory = new File(StorageUtils.getThemeDir(this) + "/Theme5");
        if (!themeDirectory.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("Theme5.zip"), StorageUtils.getThemeDir(this) + "/Theme5");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setupThemeList();
        loadThemes();
        // Plays themeList index 0, which needs at least one theme folder to exist.
        loadThemeFrames(0);

        // Sticker and emoji packs are unzipped from assets the same way, each only when its folder
        // is missing.
        File stickerDir = new File(StorageUtils.getStickerDir(MultipleActivity.this) + "/stiker");
        if (!stickerDir.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("stiker.zip"), StorageUtils.getStickerDir(MultipleActivity.this) + "/stiker");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File emojiDir = new File(StorageUtils.getEmojiDir(MultipleActivity.this) + "/emoji");
        Log.e("emojiPath", emojiDir.getAbsolutePath());

        if (!emojiDir.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("emoji.zip"), StorageUtils.getEmojiDir(MultipleActivity.this) + "/emoji");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        loadStickerCategories();
        loadStickers("stiker");
        loadEmojis("emoji");
        // The first category starts selected; this needs the sticker folder to have at least one
        // entry.
        stickerCategories.get(0).success = true;

        final ImageView stickerMore = findViewById(R.id.stickerMore);
        stickerCategoryRecycler = findViewById(R.id.rvcat_strickers);
        stickerCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.cat_adapter = new StickerCategoryAdapter(null);
        stickerCategoryRecycler.setAdapter(this.cat_adapter);
        stickerMore.setOnClickListener(view -> {
            playbackController.pausePlayback();
            // The sticker store opens for request 444 after an interstitial via
            // MultipleStickerStoreAction, or directly when online.
            if (AdManager.showInterstitial(this, true)) {
                AdManager.interstitialAd.setAdListener(new MultipleStickerStoreAction(MultipleActivity.this));
            } else if (NetworkUtils.isNetworkAvailable(MultipleActivity.this)) {
                final Intent storeIntent = new Intent(MultipleActivity.this, StickerStoreActivity.class);
                MultipleActivity.this.startActivityForResult(storeIntent, 444);
            } else
                Toast.makeText(app, "Please check your internet connection..", Toast.LENGTH_SHORT).show();

        });


    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // frameProgress follows every change, including ones made in code; only drags (isSeeking)
        // clamp to rendered frames and re-sync the music.
        this.frameProgress = i;
        if (this.isSeeking) {
            // The thumb cannot pass the rendered count, so a drag ahead of rendering snaps back to
            // the last rendered frame.
            seekBar.setProgress(Math.min(i, seekBar.getSecondaryProgress()));
            advanceFrame();
            MediaPlayer player = musicPlayer;
            if (player != null) {
                try {
                    // Music position = frameProgress / 30 × secondsPerSlide seconds, wrapped by
                    // song length; frame 90 at 2 s per slide seeks to 6000 ms.
                    player.seekTo((int) (frameProgress / 30.0F * app.secondsPerSlide * 1000.0F) % player.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Restores the done button, which the done tap hides before leaving.
        doneButton.setVisibility(View.VISIBLE);
        saveProgressBar.setVisibility(View.GONE);

        // Temp images are refreshed as a copy of the current selection every time the screen comes
        // back.
        app.getTempImages().clear();
        app.getTempImages().addAll(app.getSelectedImages());
        for (int j = 0; j < MyApplication.instance.getTempImages().size(); j++) {
            Log.e("dsadhjsakdjs", " --- " + MyApplication.instance.getTempImages().get(j).imagePath);
        }
        for (int j = 0; j < MyApplication.instance.getSelectedImages().size(); j++) {
            Log.e("sdasadsdsa", " selected --- " + MyApplication.instance.getSelectedImages().get(j).imagePath);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also stops the overlay sequence and the music.
        this.playbackController.pausePlayback();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isSeeking = false;
    }

    // Drives the preview: each run shows the next rendered frame and reschedules itself while not paused.
    class PlaybackController implements Runnable {
        /**
         * True once paused; run() then stops reposting itself, and video taps use it to choose
         * between resume and pause.
         */
        public boolean isPaused;

        public PlaybackController() {
            new ArrayList<Bitmap>();
            this.isPaused = false;
        }

        /**
         * Stops the overlay sequence, sets the flag, pauses the music and fades in the play icon
         * over 500 ms. A run already posted is not removed, so it shows one more frame and then
         * does not repost.
         */
        public void pausePlayback() {
            if (getImageLoadTask(MultipleActivity.this) != null)
                getImageLoadTask(MultipleActivity.this).stop();
            this.isPaused = true;
            MultipleActivity.pauseMusic(MultipleActivity.this);
            final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500L);
            fadeIn.setFillAfter(true);
            getPlayPauseView(MultipleActivity.this).startAnimation(fadeIn);
            fadeIn.setAnimationListener(new FadeInListener());
        }

        /**
         * Restarts the overlay and music and posts one run, removing any pending one first so only
         * a single loop exists. The delay is round(secondsPerSlide × 30) ms, so 2 s slides advance
         * a frame every 60 ms.
         */
        public void resumePlayback() {
            if (getImageLoadTask(MultipleActivity.this) != null)
                getImageLoadTask(MultipleActivity.this).start();
            this.isPaused = false;
            MultipleActivity.playMusic(MultipleActivity.this);
            getHandler(MultipleActivity.this).removeCallbacks(getPlaybackController(MultipleActivity.this));
            getHandler(MultipleActivity.this).postDelayed(getPlaybackController(MultipleActivity.this),
                    Math.round(getApp(MultipleActivity.this).secondsPerSlide * 30.0F));
            final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500L);
            fadeOut.setFillAfter(true);
            fadeOut.setAnimationListener(new FadeOutListener());
            getPlayPauseView(MultipleActivity.this).startAnimation(fadeOut);
            // When the edit bar was hidden it is shown again, editing ends, and a finished render
            // is started again.
            if (getEditLayout(MultipleActivity.this).getVisibility() != View.VISIBLE) {
                getEditLayout(MultipleActivity.this).setVisibility(View.VISIBLE);
                getApp(MultipleActivity.this).isEditing = false;
                if (ImageCreatorService.finished) {
                    final Intent intent = new Intent(MultipleActivity.this.getApplicationContext(), ImageCreatorService.class);
                    intent.putExtra("selected_theme", getApp(MultipleActivity.this).getSelectedThemeName());
                    MultipleActivity.this.startService(intent);
                }
            }
        }

        /**
         * Back to the start: pauses, sets frame 0, stops and rebuilds the player, and shows 00:00
         * with the seek bar at 0.
         */
        public void resetPlayback() {
            pausePlayback();

            MultipleActivity.setSeekPosition(MultipleActivity.this, 0);

            if (getPlayer(MultipleActivity.this) != null) {
                getPlayer(MultipleActivity.this).stop();
            }
            MultipleActivity.preparePlayerOf(MultipleActivity.this);
            getCurrentTimeView(MultipleActivity.this).setText(String.format("%02d:%02d", 0, 0));
            getSeekBar(MultipleActivity.this).setProgress(getFrameProgress(MultipleActivity.this));
        }

        @Override
        public void run() {
            // Advances first, then reposts with the same delay as resumePlayback unless paused
            // meanwhile.
            advanceFrameOf(MultipleActivity.this);
            if (!this.isPaused) {
                getHandler(MultipleActivity.this).removeCallbacks(getPlaybackController(MultipleActivity.this));
                getHandler(MultipleActivity.this).postDelayed(getPlaybackController(MultipleActivity.this),
                        Math.round(getApp(MultipleActivity.this).secondsPerSlide * 30.0F));
            }
        }

        class FadeInListener implements Animation.AnimationListener {
            public FadeInListener() {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the icon visible as the fade-in begins; fillAfter keeps it at full
                // opacity.
                getPlayPauseView(MultipleActivity.this).setVisibility(View.VISIBLE);
            }
        }

        class FadeOutListener implements Animation.AnimationListener {
            public FadeOutListener() {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is hidden only after the fade-out finishes, and shown as it starts.
                getPlayPauseView(MultipleActivity.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                getPlayPauseView(MultipleActivity.this).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static accessors and setters over the activity's fields; the nested classes here call them
     * with MultipleActivity.this, and each setter returns the value it stored.
     */
    public static Switch getDurationSwitch(MultipleActivity x0) {
        return x0.switchDuration;
    }

    public static ArrayList getStickerCategories(MultipleActivity x0) {
        return x0.stickerCategories;
    }

    public static StickerAdapter2 getStickerAdapter(MultipleActivity x0) {
        return x0.emojiAdapter;
    }

    public static int getSelectedFrame(MultipleActivity x0) {
        return x0.selectedFrameIndex;
    }

    public static void restartRenderOf(MultipleActivity x0) {
        x0.restartRender();
    }

    public static int getSelectedTheme(MultipleActivity x0) {
        return x0.selectedThemeItem;
    }

    public static void resetStyleTabsOf(MultipleActivity x0) {
        x0.resetStyleTabs();
    }

    public static TextView getFilterLabel(MultipleActivity x0) {
        return x0.filterLabel;
    }

    public static View getFilterTabView(MultipleActivity x0) {
        return x0.filterTabView;
    }

    public static ImageView getFilterIcon(MultipleActivity x0) {
        return x0.filterIcon;
    }

    public static LinearLayout getFilterLayout(MultipleActivity x0) {
        return x0.filterLayout;
    }

    public static float setSongSecond(MultipleActivity x0, float x1) {
        x0.songSecond = x1;
        return x1;
    }

    public static int setSeekPosition(MultipleActivity x0, int x1) {
        x0.frameProgress = x1;
        return x1;
    }

    public static String getTag(MultipleActivity x0) {
        return x0.TAG;
    }

    /**
     * Scans each path so MediaStore returns its content URI, then deletes that row through the
     * content resolver. The callback runs once per file after scanning, after this method has
     * returned. If that delete throws, it retries with the path parsed as a URI.
     */
    public static void deleteScannedFiles(Context context, ArrayList<String> paths) {
        MediaScannerConnection.scanFile(context,
                paths.toArray(new String[paths.size()]), null,
                (path, uri) -> {
                    try {
                        context.getContentResolver().delete(uri, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            context.getContentResolver().delete(Uri.parse(path), null, null);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    public static int setSelectedFrame(MultipleActivity x0, int x1) {
        x0.selectedFrameIndex = x1;
        return x1;
    }

    public static MyApplication getApp(MultipleActivity x0) {
        return x0.app;
    }

    public static TextView getEffectLabel(MultipleActivity x0) {
        return x0.effectLabel;
    }

    public static View getEffectTabView(MultipleActivity x0) {
        return x0.effectTabView;
    }

    public static ImageView getEffectIcon(MultipleActivity x0) {
        return x0.effectIcon;
    }

    public static LinearLayout getEffectLayout(MultipleActivity x0) {
        return x0.effectLayout;
    }

    public static ImageView getPreviewIcon(MultipleActivity x0) {
        return x0.previewImageView;
    }

    public static ImageView getEffectImage(MultipleActivity x0) {
        return x0.effectImageView;
    }

    public static void openProgressOf(MultipleActivity x0) {
        x0.openProgress();
    }

    public static void preparePlayerOf(MultipleActivity x0) {
        x0.preparePlayer();
    }

    public static float getSongSecond(MultipleActivity x0) {
        return x0.songSecond;
    }

    public static PlaybackController getPlaybackController(MultipleActivity x0) {
        return x0.playbackController;
    }

    public static void advanceFrameOf(MultipleActivity x0) {
        x0.advanceFrame();
    }

    public static Handler getHandler(MultipleActivity x0) {
        return x0.handler;
    }

    public static FrameAnimator.Sequence getImageLoadTask(MultipleActivity x0) {
        return x0.imageLoadTask;
    }

    public static View getPlayPauseView(MultipleActivity x0) {
        return x0.playPauseView;
    }

    public static LinearLayout getEditLayout(MultipleActivity x0) {
        return x0.editLayout;
    }

    public static int getFrameProgress(MultipleActivity x0) {
        return x0.frameProgress;
    }

    public static MediaPlayer getPlayer(MultipleActivity x0) {
        return x0.musicPlayer;
    }

    public static TextView getSlideDurationView(MultipleActivity x0) {
        return x0.slideDurationView;
    }

    public static TextView getCurrentTimeView(MultipleActivity x0) {
        return x0.currentTimeText;
    }

    public static SeekBar getSeekBar(MultipleActivity x0) {
        return x0.seekBar;
    }

    public static Float[] getDurationOptions(MultipleActivity x0) {
        return x0.durationOptions;
    }

    public static LayoutInflater getInflater(MultipleActivity x0) {
        return x0.inflater;
    }

    /**
     * Filter strip over the list it is given; position 0 is the no-filter item. A pick rebuilds
     * the selected images with that filter and re-renders.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ThumbnailData> items;

        public ThumbnailAdapter(List<ThumbnailData> list) {
            Log.v("THUMBNAILS_ADAPTER", "Thumbnails Adapter has " + list.size() + " items");
            this.items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Log.v("THUMBNAILS_ADAPTER", "On Create View Holder Called");
            return new ThumbnailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ThumbnailData item = items.get(i);
            Log.v("THUMBNAILS_ADAPTER", "On Bind View Called");
            ThumbnailHolder thumbnailVH = (ThumbnailHolder) viewHolder;
            ThumbnailHolder.getGpuView(thumbnailVH).setVisibility(View.GONE);

            if (i == 0) {
                ThumbnailHolder.getNoneView(thumbnailVH).setVisibility(View.VISIBLE);
                thumbnailVH.thumbView.setVisibility(View.GONE);
            } else {
                ThumbnailHolder.getNoneView(thumbnailVH).setVisibility(View.GONE);
                thumbnailVH.thumbView.setVisibility(View.VISIBLE);
            }
            thumbnailVH.thumbView.setImageBitmap(item.thumbnail);
            thumbnailVH.thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnailVH.selectionView.setVisibility(View.GONE);


            // Highlighted when this is the chosen filter, or for position 0 while nothing is
            // chosen (-1).
            if (i == getSelectedFrame(MultipleActivity.this) || getSelectedFrame(MultipleActivity.this) == -1 && i == 0) {
                thumbnailVH.selectionView.setVisibility(View.VISIBLE);
            }


            // No filter: the slides go back to the files in .SelectedImage, sorted with
            // FileNameComparator, then a full re-render.
            ThumbnailHolder.getNoneView(thumbnailVH).setOnClickListener(view -> {
                setSelectedFrame(MultipleActivity.this, i);
                ArrayList<ImageData> mArrImg = new ArrayList<>();

                File file1 = new File(CropDirUtils.baseDir, ".SelectedImage");
                File[] files = file1.listFiles();

                if (files != null && files.length > 1) {
                    Arrays.sort(files, new FileNameComparator(this));
                }

                for (int j = 0; j < files.length; j++) {
                    ImageData mImgProp = new ImageData();
                    mImgProp.imagePath = files[j].getAbsolutePath();
                    mArrImg.add(mImgProp);
                }
                getApp(MultipleActivity.this).setSelectedImages(mArrImg);
                restartRenderOf(MultipleActivity.this);
                notifyDataSetChanged();
            });

            // Picking the current filter again does nothing beyond refreshing. Each filter's
            // output goes to its own folder "." + item.path under CropDirUtils.baseDir, and a
            // non-empty folder is used as the slide list without rendering again.
            thumbnailVH.thumbView.setOnClickListener(view -> {
                notifyDataSetChanged();
                if (getSelectedFrame(MultipleActivity.this) != i) {
                    setSelectedFrame(MultipleActivity.this, i);
                    // sampleSize 1 renders with the item's own options; other values use a
                    // GPUImage filter looked up by item.path.
                    if (item.sampleSize == 1) {
                        Log.e("szfvckjnzxkv", "it's called1===>>>" + item.path);
                        String filePath = new File(CropDirUtils.baseDir, "." + item.path).getAbsolutePath() + "/";
                        File dir = new File(CropDirUtils.baseDir, "." + item.path);
                        if (!dir.exists())
                            dir.mkdir();
                        File[] fileArray = dir.listFiles();
                        if (fileArray != null && fileArray.length > 1) {
                            Arrays.sort(fileArray, new FileNameComparator(this));
                        }
                        if (fileArray.length != 0) {
                            ArrayList<ImageData> mArrImg = new ArrayList<>();
                            for (int k = 0; k < fileArray.length; k++) {
                                ImageData mImgProp = new ImageData();
                                mImgProp.imagePath = fileArray[k].getAbsolutePath();
                                mArrImg.add(mImgProp);
                            }
                            getApp(MultipleActivity.this).setSelectedImages(mArrImg);

                        } else {
                            ArrayList<ImageData> mArrImg = new ArrayList<>();

                            File file1 = new File(CropDirUtils.baseDir, ".SelectedImage");
                            File[] files = file1.listFiles();

                            if (files != null && files.length > 1) {
                                Arrays.sort(files, new FileNameComparator(this));
                            }

                            for (int j = 0; j < files.length; j++) {
                                Log.e("szfvckjnzxkv", "--->" + files[j].getAbsolutePath() + "=====>" + files.length);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inMutable = true;
                                Bitmap bitmap = BitmapFactory.decodeFile(files[j].getAbsolutePath(), options);
                                bitmap = item.options.apply(bitmap);
                                // Outputs are numbered by source position as JPEG at quality 100;
                                // the third source (j = 2) becomes img02.jpg.
                                File f = new File(filePath + String.format("img%02d.jpg", j));

                                try {
                                    FileOutputStream fos = null;
                                    fos = new FileOutputStream(f);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    Log.e("THUMBNAILS_ADAPTER", "File not found: " + e.getMessage());
                                } catch (IOException e) {
                                    Log.e("THUMBNAILS_ADAPTER", "Error accessing file: " + e.getMessage());
                                }
                                ImageData mImgProp = new ImageData();
                                mImgProp.imagePath = f.getAbsolutePath();
                                mArrImg.add(mImgProp);
                            }

                            getApp(MultipleActivity.this).setSelectedImages(mArrImg);
                        }


                    } else {
                        Log.e("szfvckjnzxkv", "it's called2===>>>" + item.path);
                        File parentfile = new File(CropDirUtils.baseDir, "." + item.path);
                        String filePath = parentfile.getAbsolutePath() + "/";
                        if (!parentfile.exists())
                            parentfile.mkdir();
                        File[] fileArray = parentfile.listFiles();
                        if (fileArray != null && fileArray.length > 1) {
                            Arrays.sort(fileArray, new FileNameComparator(this));
                        }
                        if (fileArray.length != 0) {
                            ArrayList<ImageData> mArrImg = new ArrayList<>();
                            for (int k = 0; k < fileArray.length; k++) {
                                ImageData mImgProp = new ImageData();
                                mImgProp.imagePath = fileArray[k].getAbsolutePath();
                                mArrImg.add(mImgProp);
                            }
                            getApp(MultipleActivity.this).setSelectedImages(mArrImg);
                        } else {
                            ArrayList<ImageData> mArrImg = new ArrayList<>();

                            File file1 = new File(CropDirUtils.baseDir, ".SelectedImage");
                            File[] files = file1.listFiles();

                            if (files != null && files.length > 1) {
                                // This branch sorts the sources with FileNameOrderComparator
                                // rather than FileNameComparator.
                                Arrays.sort(files, new FileNameOrderComparator(this));
                            }

                            for (int j = 0; j < files.length; j++) {
                                Log.e("szfvckjnzxkv", "--->" + files[j].getAbsolutePath() + "=====>" + files.length);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                File f = null;

                                Bitmap bitmap = BitmapFactory.decodeFile(files[j].getAbsolutePath(), options);
                                GPUImage gpuFilterHelper = new GPUImage(MultipleActivity.this);

                                gpuFilterHelper.setImage(bitmap);
                                // MyApplication.applyFilter sets the filter named by item.path on
                                // the helper before the bitmap is read back.
                                MyApplication.applyFilter(item.path, gpuFilterHelper);
                                bitmap = gpuFilterHelper.getBitmapWithFilterApplied();
                                f = new File(filePath + String.format("img%02d.jpg", j));
                                ImageData mImgProp;
                                try {
                                    FileOutputStream fos = null;
                                    fos = new FileOutputStream(f);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    Log.e("THUMBNAILS_ADAPTER", "File not found: " + e.getMessage());
                                } catch (IOException e) {
                                    Log.e("THUMBNAILS_ADAPTER", "Error accessing file: " + e.getMessage());
                                }
                                mImgProp = new ImageData();
                                mImgProp.imagePath = f.getAbsolutePath();
                                mArrImg.add(mImgProp);
                            }
                            getApp(MultipleActivity.this).setSelectedImages(mArrImg);
                        }

                    }
                    // After the slides change, rendering restarts and the overlay for the chosen
                    // theme is reloaded.
                    restartRenderOf(MultipleActivity.this);
                    MultipleActivity activity = MultipleActivity.this;
                    activity.loadThemeFrames(getSelectedTheme(activity));

                }


            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }


        class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;
            public ImageView selectionView;
            public GPUImageView gpuView;
            public ImageView noneView;

            public ThumbnailHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.imgThumb);
                this.selectionView = view.findViewById(R.id.imgSelection);
                this.gpuView = view.findViewById(R.id.gpuimg);
                this.noneView = view.findViewById(R.id.imgNone);
            }

            public static GPUImageView getGpuView(ThumbnailHolder x0) {
                return x0.gpuView;
            }

            public static ImageView getNoneView(ThumbnailHolder x0) {
                return x0.noneView;
            }

        }
    }


    /**
     * Points selectedStickerDir at a category and refills stickerPaths from that folder, skipping
     * any path containing "thumb". The list is cleared and refilled in place rather than replaced;
     * a missing folder leaves it empty.
     */
    public void loadStickers(String category) {
        selectedStickerDir = category;
        stickerPaths.clear();
        final File stickerDirFile = new File(StorageUtils.getStickerDir(MultipleActivity.this) + "/" + selectedStickerDir);
        if (stickerDirFile.isDirectory()) {
            for (File stickerFile : stickerDirFile.listFiles()) {
                if (!stickerFile.getAbsolutePath().contains("thumb"))
                    stickerPaths.add(stickerFile.getAbsolutePath());
            }
        }
    }


    /**
     * Same as loadStickers for the emoji folder, except that no file is skipped.
     */
    public void loadEmojis(String category) {
        selectedEmojiDir = category;
        emojiPaths.clear();
        final File emojiDirFile = new File(StorageUtils.getEmojiDir(MultipleActivity.this) + "/" + selectedEmojiDir);
        if (emojiDirFile.isDirectory()) {
            for (File emojiFile : emojiDirFile.listFiles()) {

                emojiPaths.add(emojiFile.getAbsolutePath());
            }
        }
    }


    /**
     * One chip per durationOptions entry, labelled with "%.0fs" (3.0 shows "3s"); the chip equal
     * to secondsPerSlide is white on round_bg.
     */
    public class DurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public DurationAdapter(SongSwitchListener songSwitchListener) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final DurationHolder dh = (DurationHolder) viewHolder;
            final float d = getDurationOptions(MultipleActivity.this)[i];
            dh.label.setText(String.format("%.0fs", Float.valueOf(d)));
            if (d == getApp(MultipleActivity.this).secondsPerSlide) {
                dh.label.setTextColor(getResources().getColor(R.color.white));
                dh.layout.setBackground(getResources().getDrawable(R.drawable.round_bg, getTheme()));
            } else {
                dh.label.setTextColor(getResources().getColor(R.color.black));
                dh.layout.setBackground(getResources().getDrawable(R.drawable.round_bg2, getTheme()));
            }
            dh.label.setOnClickListener(view -> {
                // A manual pick turns off the song-fit switch, stores the duration, updates the
                // label and re-renders.
                MultipleActivity.getDurationSwitch(MultipleActivity.this).setChecked(false);
                getApp(MultipleActivity.this).secondsPerSlide = d;
                getApp(MultipleActivity.this).applySlideDuration(getApp(MultipleActivity.this).secondsPerSlide);
                MultipleActivity.getSlideDurationView(MultipleActivity.this).setText(String.valueOf(getApp(MultipleActivity.this).secondsPerSlide) + " sec");
                dh.label.setTextColor(getResources().getColor(R.color.white));

                restartRenderOf(MultipleActivity.this);
                notifyDataSetChanged();
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DurationHolder(MultipleActivity.getInflater(MultipleActivity.this).inflate(R.layout.duration_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return getDurationOptions(MultipleActivity.this).length;
        }

        class DurationHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public LinearLayout layout;

            public DurationHolder(View view) {
                super(view);
                this.label = view.findViewById(R.id.text1_chechk);
                this.layout = view.findViewById(R.id.llMain);
            }
        }
    }

    // Copies the theme's bundled music to a temp file and uses it as the current song.
    class TempMusicThread extends Thread {
        public TempMusicThread() {
        }

        @Override
        public void run() {
            // Runs on a background thread: copies the theme's raw song to temp.mp3 in the music
            // folder, reads its length with a throwaway MediaPlayer, and stores both as the
            // current music data.
            SlideTheme theme = MultipleActivity.getApp(MultipleActivity.this).selectedTheme;
            try {
                CropDirUtils.musicDir.mkdirs();
                File tmpFile = new File(CropDirUtils.musicDir, "temp.mp3");
                if (tmpFile.exists()) {
                    CropDirUtils.delete(tmpFile);
                }
                try (InputStream inputStream = MultipleActivity.this.getResources().openRawResource(theme.getMusicResId());
                     FileOutputStream fos = new FileOutputStream(tmpFile)) {
                    // Copies in 1024-byte chunks until read returns 0 or less; it returns -1 at
                    // end of stream.
                    byte[] buf = new byte[1024];
                    while (true) {
                        int len = inputStream.read(buf);
                        if (len <= 0)
                            break;
                        fos.write(buf, 0, len);
                    }
                }
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(tmpFile.getAbsolutePath());
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.prepare();
                } catch (Exception e) {
                    mp.release();
                    throw e;
                }
                final ExportTiming item = new ExportTiming();
                item.title = tmpFile.getAbsolutePath();
                item.duration = mp.getDuration();
                mp.release();
                item.label = "temp";
                MultipleActivity.getApp(MultipleActivity.this).setMusicData(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the copy failed, so playback still resumes; preparePlayer then uses
            // whatever music data is stored.
            MultipleActivity.this.runOnUiThread(new UiUpdateRunnable());
        }

        class UiUpdateRunnable implements Runnable {
            public UiUpdateRunnable() {
            }

            @Override
            public void run() {
                MultipleActivity.preparePlayerOf(MultipleActivity.this);
                MultipleActivity.getPlaybackController(MultipleActivity.this).resumePlayback();
            }
        }
    }

    /**
     * Posted a second after an image-count change: clears rendered frames, resets minPosition to
     * Integer.MAX_VALUE and starts ImageCreatorService with the current theme.
     */
    class ResetRunnable implements Runnable {
        public ResetRunnable() {
        }

        @Override
        public void run() {
            MyApplication.isBreak = false;
            MultipleActivity.getApp(MultipleActivity.this).videoImages.clear();
            MultipleActivity.getApp(MultipleActivity.this).minPosition = Integer.MAX_VALUE;

            Intent intent = new Intent(MultipleActivity.this.getApplicationContext(), ImageCreatorService.class);
            intent.putExtra("selected_theme", MultipleActivity.getApp(MultipleActivity.this).getSelectedThemeName());
            MultipleActivity.this.startService(intent);
        }
    }

    /**
     * Horizontal strip of sticker category thumbnails, decoded from file on each bind; the
     * selected one shows its layoutSelected marker.
     */
    private class StickerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public StickerCategoryAdapter(SongSwitchListener songSwitchListener) {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final StickerCategoryHolder stickerCategoryVH = (StickerCategoryHolder) viewHolder;
            final File imgFile = new File(((ExportResult) MultipleActivity.getStickerCategories(MultipleActivity.this).get(i)).path);
            final Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            stickerCategoryVH.imageView.setImageBitmap(myBitmap);
            stickerCategoryVH.itemView.setOnClickListener(view -> {
                // The category name is the folder holding the thumb, e.g. ".../stiker/thumb.png"
                // gives "stiker".
                String[] arr = ((ExportResult) MultipleActivity.getStickerCategories(MultipleActivity.this).get(i)).path.split("/");

                Log.e("onClick: ", arr[arr.length - 2]);
                for (int i1 = 0; i1 < MultipleActivity.getStickerCategories(MultipleActivity.this).size(); i1++)
                    ((ExportResult) MultipleActivity.getStickerCategories(MultipleActivity.this).get(i1)).success = false;
                ((ExportResult) MultipleActivity.getStickerCategories(MultipleActivity.this).get(i)).success = true;
                // Flags are reset so only the tapped category stays selected, then its stickers
                // load and both strips refresh; the grid refresh goes to whichever adapter
                // emojiAdapter holds.
                MultipleActivity.this.loadStickers(arr[arr.length - 2]);
                notifyDataSetChanged();
                MultipleActivity.getStickerAdapter(MultipleActivity.this).notifyDataSetChanged();

            });

            if (((ExportResult) MultipleActivity.getStickerCategories(MultipleActivity.this).get(i)).success)
                stickerCategoryVH.layout.setVisibility(View.VISIBLE);
            else
                stickerCategoryVH.layout.setVisibility(View.GONE);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StickerCategoryHolder(MultipleActivity.getInflater(MultipleActivity.this).inflate(R.layout.stickercat_list_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return MultipleActivity.getStickerCategories(MultipleActivity.this).size();
        }

        public class StickerCategoryHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public View layout;

            public StickerCategoryHolder(View view) {
                super(view);
                this.imageView = view.findViewById(R.id.item_sticker_category);
                this.layout = view.findViewById(R.id.layoutSelected);

            }
        }
    }
}
