/*
 * Shows a saved image, given by the "path" extra, fit-centred in a preview with its path printed
 * below. The screen's buttons are wired to listener classes for wallpaper, open-with, more apps,
 * share and three per-app share cards, each given this activity and the file or path. Back
 * finishes this screen along with the editor and picker screens held in static fields. Static
 * helpers open the image in another app through a FileProvider URI, check whether any app handles
 * an intent, and get or set the loading dialog field.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import app.ads.AdManager;
import app.ui.listeners.MoreAppsClickListener;
import app.ui.listeners.PreviewFileClickListener;
import app.ui.listeners.PreviewPhotoBackListener;
import app.ui.listeners.PreviewPhotoHomeListener;
import app.ui.listeners.ScanFileClickOne;
import app.ui.listeners.ScanFileClickTwo;
import app.ui.listeners.ScanFileClickThree;
import app.ui.listeners.ScanFileClickFour;
import app.ui.listeners.WallpaperClickListener;
import app.utils.LoadingDialogFragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SharePreferenceUtil;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;

public class PreviewPhotoActivity extends AppCompatActivity {
    public ImageView exitButton, homeButton;
    public LinearLayout facebookCard;
    public LinearLayout instaCard;
    public ImageView previewImage;
    /**
     * Loading dialog reached only through the static getter and setter below; nothing in this
     * class creates it.
     */
    public LoadingDialogFragment loadingDialog;
    public LinearLayout shareLayout;
    public LinearLayout whatsappCard;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // After finishing itself, it also finishes EditImageActivity and PhotoPickerEditActivity
        // through their static references when they are set, so back leaves the whole edit flow
        // instead of stepping back into it.
        if (EditImageActivity.instance != null) {
            EditImageActivity.instance.finish();
        }
        if (PhotoPickerEditActivity.currentActivity != null) {
            PhotoPickerEditActivity.currentActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_and_share_layout);
        ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container)).startShimmer();
        AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lyNative), true);
        // getExtras() is null when the intent has no extras, which makes this line throw
        // NullPointerException. The "type" extra on the next line is read and discarded.
        String path = getIntent().getExtras().getString("path");
        getIntent().getExtras().getString("type");
        File file = new File(path);
        this.previewImage = (ImageView) findViewById(R.id.preview);
        this.previewImage.setVisibility(View.VISIBLE);
        // Glide loads the file with the application context, so the request is not tied to this
        // activity's lifecycle, and fits the image centred in the preview.
        RequestBuilder previewRequest = Glide.with(getApplicationContext()).asDrawable();
        previewRequest.load(file);
        previewRequest.apply(new RequestOptions().fitCenter()).into(this.previewImage);
        this.exitButton = (ImageView) findViewById(R.id.exitEditMode);
        this.exitButton.setOnClickListener(new PreviewPhotoBackListener(this));
        this.shareLayout = (LinearLayout) findViewById(R.id.llShare);
        LinearLayout llGift = (LinearLayout) findViewById(R.id.card_more);
        this.instaCard = (LinearLayout) findViewById(R.id.card_insta);
        this.whatsappCard = (LinearLayout) findViewById(R.id.card_whatsapp);
        this.facebookCard = (LinearLayout) findViewById(R.id.card_fb);
        this.homeButton = (ImageView) findViewById(R.id.img_home);
        this.homeButton.setOnClickListener(new PreviewPhotoHomeListener(this));
        // The wallpaper and open-with listeners get the File, while the share listeners below get
        // the path string.
        findViewById(R.id.llSetas).setOnClickListener(new WallpaperClickListener(this, file));
        findViewById(R.id.llOpenwith).setOnClickListener(new PreviewFileClickListener(this, file));
        findViewById(R.id.llGift).setOnClickListener(new MoreAppsClickListener(this));
        this.shareLayout.setOnClickListener(new ScanFileClickOne(this,path));
        this.instaCard.setOnClickListener(new ScanFileClickTwo(this,path));
        this.facebookCard.setOnClickListener(new ScanFileClickThree(this,path));
        this.whatsappCard.setOnClickListener(new ScanFileClickFour(this,path));
        ((TextView) findViewById(R.id.path)).setText(path);
        // The preference utility is initialised last, with the application context, after all
        // views are wired.
        SharePreferenceUtil.init(getApplicationContext());
    }

    public static LoadingDialogFragment getLoadingDialog(PreviewPhotoActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Returns the dialog it stores, so a caller can assign it and use it in one expression.
     */
    public static LoadingDialogFragment setLoadingDialog(PreviewPhotoActivity activity, LoadingDialogFragment dialog) {
        activity.loadingDialog = dialog;
        return dialog;
    }

    public static void openImage(PreviewPhotoActivity activity, File file) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(androidx.core.content.FileProvider.getUriForFile(activity.getApplicationContext(),
                "com.renvifen.videoeditor.photovideomaker.fileprovider", file), "image/*");
        intent.addFlags(3);
        activity.startActivity(intent);
    }

    /**
     * Delegates to hasHandler, which queries the package manager of target rather than of the
     * passed PreviewPhotoActivity.
     */
    public static boolean canHandleIntent(PreviewPhotoActivity activity, Activity target, Intent intent) {
        return activity.hasHandler(target, intent);
    }

    // True when at least one installed app can handle the intent
    public final boolean hasHandler(Activity activity, Intent intent) {
        // Only activities accepting CATEGORY_DEFAULT count. These
        // are the same ones an implicit startActivity can launch.
        return activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this id finishes the screen and reports the event as handled; every
        // other item goes to the superclass.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
