/*
 * Settings screen in which every row goes through a single onClick switch: back, a gift row that
 * opens either the in-app app list or a store developer page, rate-us that opens the store
 * listing, and share that sends a text recommendation. onCreate also sets a fixed version label
 * and starts a shimmer placeholder next to the native ad slot that AdManager fills.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.utils.NetworkUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView versionText;
    public ImageView backButton;
    public LinearLayout giftLayout, rateUsLayout, shareLayout, aboutUsLayout;
    private String tag = SettingActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        versionText = findViewById(R.id.txtVersion);
        backButton = findViewById(R.id.iv_back);
        giftLayout = findViewById(R.id.layoutGift);
        rateUsLayout = findViewById(R.id.layoutRateUs);
        shareLayout = findViewById(R.id.layoutShareWithFriends);
        aboutUsLayout = findViewById(R.id.layoutAboutUs);

        backButton.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);

        // The label is a fixed string; it does not read the installed package version.
        String str = "Version 1.5";
        versionText.setText(str);

        // The shimmer container animates in the layout, while lyNative is the slot handed to
        // AdManager.showNativeAd.
        ShimmerFrameLayout shimmerPreview = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        shimmerPreview.startShimmer();
        LinearLayout lyNativeAdPlace = (LinearLayout) findViewById(R.id.lyNative);
        AdManager.showNativeAd(this, lyNativeAdPlace, true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layoutGift:
                // When offline, only a toast appears and nothing opens.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // moreAppList is SplashActivity's static list. It starts empty and only gains
                    // entries when a parsed catalogue has a flag other than "false", so an empty
                    // list falls back to the store developer page.
                    if (SplashActivity.moreAppList.size() > 0) {
                        Intent intent = new Intent(SettingActivity.this, MoreAppActivity.class);
                        intent.putExtra("isFromMoreApps", true);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                    }
                } else {
                    Toast.makeText(this, "Your device is not connected to internet, Please make sure you have internet connection!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layoutRateUs:
                Uri uri = Uri.parse("market://details?id=com.renvifen.videoeditor.photovideomaker");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store page off the back stack; MULTIPLE_TASK with
                // NEW_DOCUMENT opens it in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.renvifen.videoeditor.photovideomaker")));
                }
                break;

            case R.id.layoutShareWithFriends:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=" + "com.renvifen.videoeditor.photovideomaker" + "\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
