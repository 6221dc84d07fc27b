/*
 * Holds state that the screens read and write directly. onCreate records the screen size, builds
 * filterThumbnails and copies the bundled title frames to storage. makeFilterThumbnails previews a
 * picture through every filter entry, choosing per entry between its options chain and a GPU
 * filter. The selected images are mirrored by selectedImageStates, a per-path count that
 * countSelection keeps in step through every add, remove and replace. prepareImages prunes missing
 * files before rendering, and clearAll forgets one slideshow's data.
 */
package com.renvifen.videoeditor.photovideomaker;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filter.ImageFilter;
import app.filter.impl.BrightnessFilter;
import app.filter.impl.ColorOverlayFilter;
import app.filter.impl.ContrastFilter;
import app.filter.impl.CurvesFilter;
import app.filter.impl.SaturationFilter;
import app.filter.impl.VignetteFilter;
import app.gallery.handlers.VideoInfo;
import app.geometry2.ControlPoint;
import app.slideshow.model.ExportTiming;
import app.slideshow.model.FileInfo;
import app.slideshow.model.ImageData;
import app.slideshow.model.ImageFolder;
import app.slideshow.model.ThumbnailData;
import app.slideshow.theme.SlideTheme;
import app.utils.StorageUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/**
 * The application object: holds the state the screens share (selections, slideshow settings,
 * export flags). Written from its callers; the statics are shared by all screens.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate; null before it runs.
     */
    public static MyApplication instance;

    // Ads: an ad row after every adInterval items; ad index modulo nativeAdCount.
    public static int adInterval = 5;
    public static int nativeAdCount = 5;

    // Galleries and selections.
    public static ArrayList<ImageFolder> folderList = new ArrayList<>();
    public static String folderJson = "";
    public static String openMode = "";
    public static ArrayList<VideoInfo> selectedVideos = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static ArrayList<String> selectedImagePaths = new ArrayList<>();
    public static ArrayList<String> selectedImageItems = new ArrayList<>();
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> originalPaths = new ArrayList<>();

    // Titles, filters, effects and music lists of the slideshow editor.
    public static ArrayList<String> titlePaths = new ArrayList<>();
    public static ArrayList<Object> titleThumbnails = new ArrayList<>();
    public static ArrayList<ThumbnailData> filterThumbnails = new ArrayList<>();
    public static String filterName = "";
    /**
     * Five drawable resources.
     */
    public static int[] effectResources = {R.drawable.os0, R.drawable.os1, R.drawable.os2, R.drawable.os3, R.drawable.os4};
    public static ArrayList<FileInfo> audioList = new ArrayList<>();

    // Video size by ratio (0 square, 1 portrait, 2 landscape) and screen size.
    public static int ratioMode = 0;
    /**
     * 1000 × 1000 matches the default square ratioMode 0.
     */
    public static int videoWidth = 1000;
    public static int videoHeight = 1000;
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;

    // Photo editor output.
    public static int outputSize = 1000;
    public static String imageFormat = ".JPG";
    public static String imageQuality = "High";
    public static String folderName = "PhotoVideoMaker";
    public static Bitmap croppedBitmap;

    // Slideshow render and export state.
    public static String themeName = "";
    public static boolean themeChanged = false;
    public static boolean isProcessing = false;
    public static boolean isBreak = false;
    public static boolean isStopRequested = false;
    public static boolean isServiceRunning = false;

    public SlideTheme selectedTheme = SlideTheme.ALL_SPD;
    public ArrayList<String> videoImages = new ArrayList<>();
    public float secondsPerSlide = 3.0f;
    public boolean isMusicSet = false;
    public boolean isEditing = false;
    public int minPosition = Integer.MAX_VALUE;
    public boolean busy = false;
    public boolean pendingRefresh = false;
    public boolean isTitleEditing = false;
    /**
     * Not final, because setSelectedImages replaces the list.
     */
    private ArrayList<ImageData> selectedImages = new ArrayList<>();
    private final ArrayList<ImageData> tempImages = new ArrayList<>();
    /**
     * Path to count, because the same path can be in the selection more than once.
     */
    private final HashMap<String, Integer> selectedImageStates = new HashMap<>();
    private ExportTiming musicData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // In pixels; these replace the static defaults.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        filterThumbnails.clear();
        String[] filters = {"Normal", "Sepia", "Grayscale", "Invert"};
        for (int i = 0; i < filters.length; i++) {
            ThumbnailData data = new ThumbnailData();
            data.path = filters[i];
            // Normal gets 1 and the GPU entries get 2. makeFilterThumbnails filters entries with 1
            // through their options and all others through the GPU filter their path names.
            data.sampleSize = i == 0 ? 1 : 2;
            filterThumbnails.add(data);
        }
        // The app's own filters follow "Normal", each the only filter of its entry's chain.
        String[] names = {"Brightness", "Contrast", "Saturation", "Overlay", "Curves", "Vignette"};
        ImageFilter[] own = {new BrightnessFilter(60), new ContrastFilter(0.6f), new SaturationFilter(0f),
                new ColorOverlayFilter(100, 0.6f, 0.3f, 0f),
                new CurvesFilter(new ControlPoint[]{new ControlPoint(0, 50), new ControlPoint(128, 160), new ControlPoint(255, 230)}, null, null, null),
                new VignetteFilter(this, 120)};
        for (int i = 0; i < own.length; i++) {
            ThumbnailData data = new ThumbnailData();
            data.path = names[i];
            data.options.filters.add(own[i]);
            // Inserting at 1 + i keeps Normal first, then Brightness through Vignette at 1–6, and
            // Sepia, Grayscale and Invert at 7–9.
            filterThumbnails.add(1 + i, data);
        }
        loadTitles();
    }

    /** Copies the bundled title frames to where the title screens read them and lists them. */
    private void loadTitles() {
        titlePaths.clear();
        titleThumbnails.clear();
        // A folder named titles under the app's storage path.
        File dir = new File(StorageUtils.getStoragePath(this), "titles");
        dir.mkdirs();
        try {
            // An IOException while listing the assets ends the whole loop; titles already added
            // stay listed.
            for (String name : getAssets().list("titles")) {
                File file = new File(dir, name);
                // Each name is copied only once; later starts reuse the existing file.
                if (!file.exists()) {
                    try (InputStream in = getAssets().open("titles/" + name); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    } catch (IOException e) {
                        // The partial file is deleted so a later start copies it again. This title
                        // is also left out of both lists.
                        file.delete();
                        e.printStackTrace();
                        continue;
                    }
                }
                titlePaths.add(file.getAbsolutePath());
                // The File goes at the same index as its path in titlePaths.
                titleThumbnails.add(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sets the GPU filter named by a filterThumbnails entry's path; unknown names leave the image as it is. */
    public static void applyFilter(String name, GPUImage gpuImage) {
        GPUImageFilter filter;
        if ("Sepia".equals(name)) {
            filter = new GPUImageSepiaToneFilter();
        } else if ("Grayscale".equals(name)) {
            filter = new GPUImageGrayscaleFilter();
        } else if ("Invert".equals(name)) {
            filter = new GPUImageColorInvertFilter();
        } else {
            // Normal, the app's own filter names and any unknown name fall here; a plain
            // GPUImageFilter leaves the image unchanged.
            filter = new GPUImageFilter();
        }
        gpuImage.setFilter(filter);
    }

    /**
     * Shows the picture through each filter in its filterThumbnails cell, filtered as the screens do when it is
     * chosen: by the entry's options for sample size 1, else by the GPU filter its path names.
     */
    public static void makeFilterThumbnails(Context context, Bitmap picture) {
        if (picture == null) {
            return;
        }
        // Scales to 160 px wide and keeps the aspect ratio: 4000 × 3000 becomes 160 × 120. The max
        // keeps a very wide picture at least 1 px tall.
        Bitmap small = Bitmap.createScaledBitmap(picture, 160, Math.max(1, 160 * picture.getHeight() / picture.getWidth()), true);
        for (ThumbnailData data : filterThumbnails) {
            if (data.sampleSize == 1) {
                // A fresh mutable copy for each entry, so no filter sees another's output and
                // small stays unfiltered.
                data.thumbnail = data.options.apply(small.copy(Bitmap.Config.ARGB_8888, true));
            } else {
                // A new GPUImage per entry, each given the same unfiltered small bitmap.
                GPUImage gpuImage = new GPUImage(context);
                gpuImage.setImage(small);
                applyFilter(data.path, gpuImage);
                data.thumbnail = gpuImage.getBitmapWithFilterApplied();
            }
        }
    }

    public ArrayList<ImageData> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<ImageData> images) {
        // The caller's list is adopted as it is, and the counts are rebuilt from scratch.
        selectedImages = images;
        selectedImageStates.clear();
        for (ImageData data : images) {
            countSelection(data.imagePath, 1);
        }
    }

    public void addSelectedImage(ImageData data) {
        selectedImages.add(data);
        countSelection(data.imagePath, 1);
    }

    public void addSelectedImages(List<ImageData> images) {
        for (ImageData data : images) {
            addSelectedImage(data);
        }
    }

    public void removeSelectedImage(int index) {
        // remove returns the removed item, whose path is then uncounted; a bad index throws
        // IndexOutOfBoundsException.
        countSelection(selectedImages.remove(index).imagePath, -1);
    }

    /** How often each path is in the selection. */
    public HashMap<String, Integer> getSelectedImageStates() {
        return selectedImageStates;
    }

    private void countSelection(String path, int delta) {
        Integer count = selectedImageStates.get(path);
        // A path added twice counts 2; one removal leaves 1, and a second drops the key, so the
        // map holds only positive counts.
        int n = (count == null ? 0 : count) + delta;
        if (n > 0) {
            selectedImageStates.put(path, n);
        } else {
            selectedImageStates.remove(path);
        }
    }

    public ArrayList<ImageData> getTempImages() {
        return tempImages;
    }

    /** Drops selected images whose file is gone, so the frame service finds every image it reads. */
    public void prepareImages() {
        // Walks backwards so each removal does not shift entries not yet checked.
        for (int i = selectedImages.size() - 1; i >= 0; i--) {
            if (!new File(selectedImages.get(i).imagePath).exists()) {
                removeSelectedImage(i);
            }
        }
    }

    public String getSelectedThemeName() {
        return selectedTheme.toString();
    }

    public void setCurrentTheme(String name) {
        // Enum valueOf throws IllegalArgumentException for a name with no matching constant.
        selectedTheme = SlideTheme.valueOf(name);
    }

    public String getThemeDetails() {
        // With the default duration and size, this ends in "3.0s 1000x1000".
        return selectedTheme + " " + secondsPerSlide + "s " + videoWidth + "x" + videoHeight;
    }

    public void applySlideDuration(float seconds) {
        secondsPerSlide = seconds;
    }

    public ExportTiming getMusicData() {
        return musicData;
    }

    public void setMusicData(ExportTiming data) {
        musicData = data;
    }

    /** Forgets the finished slideshow: its images, frames and music. */
    public void clearAll() {
        // The static lists and settings such as secondsPerSlide are left as they are.
        selectedImages.clear();
        selectedImageStates.clear();
        tempImages.clear();
        videoImages.clear();
        musicData = null;
        isMusicSet = false;
    }
}
