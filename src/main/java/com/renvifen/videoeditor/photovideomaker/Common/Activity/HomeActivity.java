/*
 * Home screen of the app: on creation it shows ads, wires seven views to one click handler,
 * creates working directories, unpacks the theme, emoji and sticker archives from assets the first
 * time, and, unless the ad gate shows an ad, starts a loader over the device image store. The
 * loader's rows are grouped by parent folder into the shared folder list of MyApplication. Clicks
 * either show an ad or open the matching screen, and the back key opens a confirmation dialog
 * instead of leaving.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.AdManager;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.HomeCallbackOne;
import app.ui.listeners.ExitDialogClickListener;
import app.ui.listeners.HomeCallbackTwo;
import videomaker.common.utils.AdGate;
import app.utils.CropDirUtils;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.utils.ZipExtractor;
import app.slideshow.model.ImageData;
import app.slideshow.model.ImageFolder;
import app.slideshow.theme.SlideTheme;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model.PhotoPicker;
import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.GalleryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as its own loader callback and click listener, so the loader started from onCreate and all
 * seven views report back here.
 */
public class HomeActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    /**
     * Taken from MyApplication.instance in onCreate and used in onResume, which always runs after
     * onCreate.
     */
    public MyApplication application;
    public LottieAnimationView lottieView;//animation
    public LinearLayout layoutSlideShow;
    public LinearLayout layoutEditVideo;
    public LinearLayout layoutEditPhoto;
    public LinearLayout layoutMyVideo;
    public ImageView imageSetting;
    public LinearLayout layoutGift;
    /**
     * Decides per action whether to show an ad instead; each guarded action below proceeds only
     * when shouldShowAd returns false.
     */
    public AdGate adController;

    static {
        Boolean.valueOf(false);
    }

    //创建
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);//加载布局

        //广告
        AdManager.showNativeAdWrap(this, null);
        //原生广告
        AdManager.showNativeAd(this, null, true);
        //插页
        AdManager.showInterstitial(this, false);
        //横幅广告
        AdManager.loadBannerAd(this);

        application = MyApplication.instance;

        adController = new AdGate(this);
        lottieView = (LottieAnimationView) findViewById(R.id.lottie);
        layoutSlideShow = (LinearLayout) findViewById(R.id.layoutSlideShow);
        layoutEditVideo = (LinearLayout) findViewById(R.id.layoutEditVideo);
        layoutEditPhoto = (LinearLayout) findViewById(R.id.layoutEditPhoto);
        layoutMyVideo = (LinearLayout) findViewById(R.id.layoutMyVideo);
        layoutGift = (LinearLayout) findViewById(R.id.layoutGift);
        imageSetting = (ImageView) findViewById(R.id.imageSetting);

        lottieView.setOnClickListener(this);
        layoutSlideShow.setOnClickListener(this);
        layoutEditVideo.setOnClickListener(this);
        layoutEditPhoto.setOnClickListener(this);
        layoutMyVideo.setOnClickListener(this);
        imageSetting.setOnClickListener(this);
        layoutGift.setOnClickListener(this);

        // Runs after a 10 ms delay; the image loader starts only when no ad is shown, so when the
        // ad path is taken this call loads no images.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!adController.shouldShowAd()) {
                    getLoaderManager().initLoader(0, null, HomeActivity.this);
                } else {
                    adController.showAd();
                }
            }
        }, 10);

        // mkdir creates a single directory level only; a directory whose parent does not exist yet
        // is not created.
        if (!CropDirUtils.baseDir.exists()) {
            CropDirUtils.baseDir.mkdir();
        }
        if (!CropDirUtils.outputRoot.exists()) {
            CropDirUtils.outputRoot.mkdir();
        }
        if (!CropDirUtils.imageDir.exists()) {
            CropDirUtils.imageDir.mkdir();
        }
        if (!CropDirUtils.tempDir.exists()) {
            CropDirUtils.tempDir.mkdir();
        }
        if (!CropDirUtils.cropDir.exists()) {
            CropDirUtils.cropDir.mkdir();
        }
        // An existing folder is taken to mean its archive was already unpacked, so extraction runs
        // only while the folder is absent; an IOException is printed and the screen still opens.
        File Theme5 = new File(StorageUtils.getThemeDir(HomeActivity.this) + "/Theme5");
        if (!Theme5.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("Theme5.zip"), StorageUtils.getThemeDir(HomeActivity.this) + "/Theme5");
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        File emojiPathFinal = new File(StorageUtils.getEmojiDir(HomeActivity.this) + "/emoji");
        Log.e("emojiPath", emojiPathFinal.getAbsolutePath());
        if (!emojiPathFinal.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("emoji.zip"), StorageUtils.getEmojiDir(HomeActivity.this) + "/emoji");
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }

        File stickerPathFinal = new File(StorageUtils.getStickerDir(HomeActivity.this) + "/stiker");
        Log.e("stickerPath", stickerPathFinal.getAbsolutePath());
        if (!stickerPathFinal.exists()) {
            try {
                ZipExtractor.unzip(getAssets().open("stiker.zip"), StorageUtils.getStickerDir(HomeActivity.this) + "/stiker");
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }

    // action 动作
    public void onClick(View v) {
        // Holds this activity for the ad listener created in the two interstitial cases.
        HomeActivity activity;
        // Each case returns, so only one action runs per click; an id not listed here does
        // nothing.
        switch (v.getId()) {
            case R.id.imageSetting:
                AdManager.pulseView(imageSetting);
                startActivity(new Intent(this, SettingActivity.class));
                return;
            case R.id.layoutEditPhoto:
                AdManager.pulseView(layoutEditPhoto);
                // Stored on MyApplication before the check, whether the picker or an ad follows.
                MyApplication.openMode = "edit";
                if (!adController.shouldShowAd()) {
                    new PhotoPicker.PhotoPickerBuilder().setPhotoCount(1).setShowCamera(false).setShowGif(false).start(this);
                    return;
                } else {
                    adController.showAd();
                    return;
                }
            case R.id.layoutEditVideo:
                // When an interstitial is shown, a listener is attached to it and the editor is
                // not opened here; otherwise the editor opens at once.
                if (AdManager.showInterstitial(this, true)) {
                    activity = this;
                    AdManager.interstitialAd.setAdListener(new HomeCallbackOne(activity));
                    return;
                }
                openEditVideo();
                return;
            case R.id.layoutGift:
                AdManager.pulseView(layoutGift);
                if (NetworkUtils.isNetworkAvailable(this)) {
                    Intent intentM;
                    // With a non-empty app list from SplashActivity it opens MoreAppActivity
                    // flagged as coming from more apps; otherwise it opens the developer's store
                    // page through a VIEW intent.
                    if (SplashActivity.moreAppList.size() > 0) {
                        intentM = new Intent(this, MoreAppActivity.class);
                        intentM.putExtra("isFromMoreApps", true);
                    } else {
                        intentM = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    }
                    startActivity(intentM);
                    return;
                }
                // Both network-gated cases show the same toast when offline and open nothing.
                Toast.makeText(this, "Your device is not connected to internet, Please make sure you have internet connection!", Toast.LENGTH_SHORT).show();
                return;
            case R.id.layoutMyVideo:
                AdManager.pulseView(layoutMyVideo);
                if (!adController.shouldShowAd()) {
                    startActivity(new Intent(this, CreationActivity.class));
                    return;
                } else {
                    adController.showAd();
                    return;
                }
            case R.id.layoutSlideShow:
                if (AdManager.showInterstitial(this, true)) {
                    activity = this;
                    AdManager.interstitialAd.setAdListener(new HomeCallbackTwo(activity));
                    return;
                }
                openSlideShow();
                return;
            // Opens another app's store listing through a VIEW intent, only when a network is
            // available.
            case R.id.lottie:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp&hl=en")));
                    return;
                } else {
                    Toast.makeText(this, "Your device is not connected to internet, Please make sure you have internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    /**
     * Runs the pulse animation even when an ad is shown; without an ad it picks the ALL_SPD theme,
     * stores its name as the current theme and opens the gallery.
     */
    public final void openSlideShow() {
        AdManager.pulseView(layoutSlideShow);
        if (!adController.shouldShowAd()) {
            //获取   MyApplication
            MyApplication.instance.selectedTheme = SlideTheme.ALL_SPD;
            MyApplication myApp = MyApplication.instance;
            myApp.setCurrentTheme(myApp.selectedTheme.toString());
            startActivity(new Intent(this, GalleryActivity.class));
            return;
        }
        adController.showAd();
    }

    /**
     * Static entry points that let code holding a HomeActivity run the same ad-guarded flows.
     */
    public static void launchSlideShow(HomeActivity activity) {
        activity.openSlideShow();
    }

    /**
     * Same pattern as openSlideShow: pulse, then either the ad or the video editor.
     */
    public final void openEditVideo() {
        AdManager.pulseView(layoutEditVideo);
        if (!adController.shouldShowAd()) {
            startActivity(new Intent(this, EditVideoActivity.class));
            return;
        }
        adController.showAd();
    }

    public static void launchEditVideo(HomeActivity activity) {
        activity.openEditVideo();
    }

    /**
     * Queries all external images, newest first by date_added, with every column; the id and args
     * are ignored.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
    }

    //加载   Finished
    public void onLoadFinished(Loader<Cursor> arg0, Cursor mImageCursor) {
        // Rebuilt from scratch on each load, replacing the previous list object.
        MyApplication.folderList = new ArrayList<>();
        // The file path column; a missing column throws here, outside the per-row try.
        int mImagePathIndex = mImageCursor.getColumnIndexOrThrow("_data");
        Boolean folderExists = Boolean.valueOf(false);
        int j = 0;
        // Rewinds before the loop, since a delivered cursor may already have been moved by an
        // earlier pass.
        mImageCursor.moveToPosition(-1);
        // Example: paths /a/1.jpg, /b/2.jpg, /a/3.jpg in that order give two folders, /a holding 1
        // and 3 and /b holding 2; with the newest-first order, folders are ordered by their newest
        // image.
        while (mImageCursor.moveToNext()) {
            try {//图片信息
                String imagePath = mImageCursor.getString(mImagePathIndex);
                // Folders are keyed by the full parent directory path, read from the same _data
                // column.
                String folderPath = new File(mImageCursor.getString(mImageCursor.getColumnIndexOrThrow("_data"))).getParentFile().getAbsolutePath();
                int i = 0;
                // Linear search for the folder; on a match j holds its index and folderExists is
                // true, otherwise the loop ends with folderExists false.
                while (i < MyApplication.folderList.size()) {
                    if (MyApplication.folderList.get(i).name.equals(folderPath)) {
                        j = i;
                        folderExists = Boolean.valueOf(true);
                        break;
                    }
                    i++;
                    folderExists = Boolean.valueOf(false);
                }

                // Appends by copying the folder's list into a new one, so each image costs a copy
                // of the images already there.
                if (folderExists.booleanValue()) {//保存 图片文件的路径
                    ArrayList<ImageData> folderImages = new ArrayList<>();
                    ImageData image1 = new ImageData();
                    image1.imagePath = imagePath;
                    Boolean.valueOf(false);
                    image1.position = 0;
                    folderImages.addAll(MyApplication.folderList.get(j).images);
                    folderImages.add(image1);
                    MyApplication.folderList.get(j).images = folderImages;
                } else {
                    ArrayList<ImageData> newFolderImages = new ArrayList<>();
                    ImageData image2 = new ImageData();
                    image2.imagePath = imagePath;
                    Boolean.valueOf(false);
                    image2.position = 0;
                    newFolderImages.add(image2);

                    ImageFolder newFolder = new ImageFolder();
                    newFolder.name = folderPath;
                    newFolder.images = newFolderImages;
                    newFolder.path = "data";
                    MyApplication.folderList.add(newFolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    /**
     * Does not call super, so back never closes the screen directly; it shows a non-cancelable
     * exit dialog whose yes and no buttons are the only ways out.
     */
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(this);
        Objects.requireNonNull(exitDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //框架布局
        ((ShimmerFrameLayout) exitDialog.findViewById(R.id.shimmer_view_container)).startShimmer();
        //原生线性布局
        AdManager.showNativeAdWrap(HomeActivity.this, (LinearLayout) exitDialog.findViewById(R.id.nativeAdll));
        exitDialog.findViewById(R.id.bt_yes).setOnClickListener(new ExitDialogClickListener(this, exitDialog));
        exitDialog.findViewById(R.id.bt_no).setOnClickListener(new DialogDismissListener(this, exitDialog));
        exitDialog.show();
    }

    //在Activity 即将可见的时候调用。
    public void onResume() {
        super.onResume();
        // Reset to 3.0 on every resume, overriding any value set on other screens.
        this.application.applySlideDuration(3.0f);
        AdManager.loadNativeAds(this, false);
    }
}
