/*
 * Plays back one saved video, offers sharing, and shows a one-time rate prompt. The "filepath"
 * intent extra becomes VideoPath, which feeds the player, the Glide thumbnail, the FileProvider
 * share intents and the progress cleanup on exit. The "backpressed" extra sets fromBackPressed,
 * which decides four things: which home button is visible, whether playback starts at once,
 * whether the rate dialog may appear, and whether leaving only finishes this screen or opens
 * HomeActivity and finishes the whole affinity. The pause, resume and destroy callbacks hand off
 * to the player's static helpers, and a nested listener logs every player user action.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import cn.jzvd.JZVideoPlayerManager;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;

import app.ads.AdManager;

import cn.jzvd.JZVideoPlayerStandard;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.Objects;

public class PreviewVideoActivity extends AppCompatActivity implements View.OnClickListener {
    public String tag = PreviewVideoActivity.class.getSimpleName();
    /**
     * Absolute form of the "filepath" extra; onClick, onBackPressed and onDestroy read it after
     * onCreate sets it.
     */
    public String VideoPath;
    public ImageView whatsappButton, facebookButton, instagramButton, moreButton;

    public JZVideoPlayerStandard videoPlayer;
    /**
     * True when the caller passed "backpressed", meaning this screen was opened from inside the
     * app rather than right after saving a video.
     */
    public boolean fromBackPressed = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_video);

        Log.e(tag, "filepath ==> " + getIntent().getStringExtra("filepath"));
        // getStringExtra returns null when the extra is absent, and new File(null) throws
        // NullPointerException, so callers must always supply "filepath".
        VideoPath = new File(getIntent().getStringExtra("filepath")).getAbsolutePath();

        Log.e(tag, "VideoPath ==> " + VideoPath);
        getIntent().getStringExtra("activitytitle");
        this.fromBackPressed = getIntent().getBooleanExtra("backpressed", false);

        whatsappButton = findViewById(R.id.iv_whatsapp);
        facebookButton = findViewById(R.id.iv_facebook);
        instagramButton = findViewById(R.id.iv_instagram);
        moreButton = findViewById(R.id.iv_more);

        TextView textView = findViewById(R.id.tv_title);

        ImageView homeButton = findViewById(R.id.iv_back);
        ImageView appHomeButton = findViewById(R.id.iv_home);

        // Installs a VM policy built with no detections or penalties, replacing whatever
        // process-wide policy was set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        videoPlayer = findViewById(R.id.video_view_lib);

        // Binds the player to the local path in the normal (non-fullscreen) window; the object
        // array carries one empty string, which the listener below prints as the title.
        videoPlayer.setUp(VideoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, new Object[]{""});
        // Glide decodes a frame from the video file into the player's thumbnail view, so a still
        // shows before playback starts.
        Glide.with(PreviewVideoActivity.this).load(VideoPath).into(videoPlayer.thumbImageView);

        // The user action is static, so the listener from the last screen to set it is the one in effect.
        JZVideoPlayer.setJzUserAction(new PreviewVideoActivity.PlayerEventListener());

        // Opened from inside the app: show the back arrow and start playing at once; otherwise
        // show the home icon and wait for the user to press play.
        if (fromBackPressed) {
            appHomeButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.VISIBLE);
            JZVideoPlayerStandard videoPlayerStandard = this.videoPlayer;
            // videoPlayer comes from findViewById and is null if the layout lacks video_view_lib,
            // so playback is only started when the view exists.
            if (videoPlayerStandard != null) {
                videoPlayerStandard.startVideo();
            }
        } else {
            appHomeButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
        }

        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        // The back arrow only finishes when fromBackPressed is true; otherwise it behaves like the
        // home icon below.
        homeButton.setOnClickListener(v -> {
            if (this.fromBackPressed) {
                PreviewVideoActivity.this.finish();
            } else {
                startActivity(new Intent(PreviewVideoActivity.this, HomeActivity.class));
                PreviewVideoActivity.this.finish();
                PreviewVideoActivity.this.finishAffinity();
            }
        });
        appHomeButton.setOnClickListener(v -> {
            startActivity(new Intent(PreviewVideoActivity.this, HomeActivity.class));
            PreviewVideoActivity.this.finish();
            PreviewVideoActivity.this.finishAffinity();
        });

        // The preference defaults to true, so the dialog shows on the first save. Only the rate
        // button stores false. For example, pressing "later" leaves the value true, so the dialog
        // appears again after the next save, while pressing "rate" stops it for good. It never
        // shows when fromBackPressed is true.
        if (Boolean.valueOf(getSharedPreferences("Rate_As", Context.MODE_PRIVATE).getBoolean("checkRateas", true)).booleanValue() && !this.fromBackPressed) {
            Dialog dialog = new Dialog(PreviewVideoActivity.this, android.R.style.Theme_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requireNonNull throws if the dialog has no window, before any of the window calls
            // below can run.
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This later call sets the window background again, so the dialog_back colour is the
            // background in effect.
            dialog.getWindow().setBackgroundDrawableResource(R.color.dialog_back);
            dialog.setContentView(R.layout.save_and_rate_dialog);
            // Touching outside does not close the dialog, so the user must choose one of its two
            // buttons or press back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.bt_rate).setOnClickListener(v -> {
                PreviewVideoActivity.this.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + PreviewVideoActivity.this.getPackageName())));
                // apply writes the flag asynchronously; the dialog closes without waiting for the
                // write.
                PreviewVideoActivity.this.getSharedPreferences("Rate_As", Context.MODE_PRIVATE).edit().putBoolean("checkRateas", Boolean.valueOf(false)).apply();
                dialog.dismiss();
            });

            dialog.findViewById(R.id.bt_later).setOnClickListener(v -> {
                dialog.dismiss();
            });

            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // When the current player is in the fullscreen window, back becomes a click on the player's back button
        // and the screen stays open.
        if(JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN)
        {
            videoPlayer.backButton.performClick();
        }
        else
        {
            // Drops the playback position the player stored for this path, then releases every
            // player, before the screen closes.
            JZVideoPlayer.clearSavedProgress(PreviewVideoActivity.this, VideoPath);
            JZVideoPlayer.releaseAllVideos();
            // Same split as the back arrow: inside the app it simply returns; after a save it goes
            // home.
            if (fromBackPressed) {
                finish();
            } else {
                // Like the home buttons, this path starts HomeActivity and finishes this activity
                // together with the activities below it that share its affinity.
                startActivity(new Intent(PreviewVideoActivity.this, HomeActivity.class));
                finish();
                finishAffinity();
            }
        }
    }

    @Override
    public void onClick(View v) {
        AdManager.pulseView(v);
        String pkgName;
        // The same file object backs every share target; a content URI for it is built when a
        // button is tapped.
        File file = new File(VideoPath);
        // The three app buttons route to shareToApp with a fixed package name; the "more" button
        // instead opens the system chooser with no package set.
        switch (v.getId()){
            case R.id.iv_whatsapp:
                AdManager.pulseView(whatsappButton);
                pkgName = "com.whatsapp";
                shareToApp(file, pkgName);
                break;
            case R.id.iv_facebook:
                AdManager.pulseView(facebookButton);
                pkgName = "com.facebook.katana";
                shareToApp(file, pkgName);
                break;
            case R.id.iv_instagram:
                AdManager.pulseView(instagramButton);
                pkgName = "com.instagram.android";
                shareToApp(file, pkgName);
                break;
            case R.id.iv_more:
                AdManager.pulseView(moreButton);

                try {
                    // getUriForFile needs this authority to match a provider that the app
                    // registers, and the file must lie under one of that provider's configured
                    // paths.
                    Uri imageUri = FileProvider.getUriForFile(this,
                            "com.renvifen.videoeditor.photovideomaker.fileprovider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    // Without this flag the receiving app could not open the content URI carried
                    // in EXTRA_STREAM.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    String appName = "\n" + getResources().getString(R.string.app_name) + ", Present Your Creativity\n\n ";
                    share.putExtra(Intent.EXTRA_TEXT,appName + "Download Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(share, "Share Video using"));

                } catch (ActivityNotFoundException activityNotFoundException) {
                    activityNotFoundException.printStackTrace();
                }

            default:
                break;
        }
    }

    /**
     * Sends the video and a store-link text to a single app: setPackage limits resolution to
     * pkgName. When that app is not installed, startActivity throws ActivityNotFoundException,
     * which turns into a short toast instead of a crash.
     */
    public void shareToApp(File file, String pkgName){
        try {
            Uri imageUri = FileProvider.getUriForFile(this,
                    "com.renvifen.videoeditor.photovideomaker.fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.setPackage(pkgName);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.putExtra(Intent.EXTRA_TEXT,
                    "Downlaod App :https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(share);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
            activityNotFoundException.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs however the activity ends, including the finishAffinity paths from the home
        // buttons, which skip the cleanup in onBackPressed.
        JZVideoPlayer.clearSavedProgress(PreviewVideoActivity.this, VideoPath);
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hands the pause to the player library so the current video stops while the screen is
        // hidden; onResume below resumes it.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
        Log.e("adsadsahdjgsahd", "[==== ");
    }

    /**
     * Registered at onCreate as the player's static user-action callback. It turns each action
     * code into a single log line under the tag USER_EVENT.
     */
    public class PlayerEventListener implements JZUserAction {

        /**
         * i is the action code, str the URL, i2 the screen mode, and objArr[0], when present, the
         * title. For example, ON_CLICK_PAUSE with URL /v.mp4, screen 0 and an empty title logs
         * "ON_CLICK_PAUSE title is :  url is : /v.mp4 screen is : 0".
         */
        public void onEvent(int i, Object str, int i2, Object... objArr) {
            StringBuilder stringBuilder;
            String str2;
            if (i == JZUserAction.ON_CLICK_START_ICON) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_CLICK_START_ICON title is : ");
                // An empty objArr gives an empty title instead of an index error; every branch
                // below repeats this guard.
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_CLICK_START_ERROR) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_CLICK_START_ERROR title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_CLICK_START_AUTO_COMPLETE) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_CLICK_START_AUTO_COMPLETE title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_CLICK_PAUSE) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_CLICK_PAUSE title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_CLICK_RESUME) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_CLICK_RESUME title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_SEEK_POSITION) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_SEEK_POSITION title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_AUTO_COMPLETE) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_AUTO_COMPLETE title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_ENTER_FULLSCREEN) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_ENTER_FULLSCREEN title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_QUIT_FULLSCREEN) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_QUIT_FULLSCREEN title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_ENTER_TINYSCREEN) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_ENTER_TINYSCREEN title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_QUIT_TINYSCREEN) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_QUIT_TINYSCREEN title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i == JZUserAction.ON_TOUCH_SCREEN_SEEK_VOLUME) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_TOUCH_SCREEN_SEEK_VOLUME title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            } else if (i != JZUserAction.ON_TOUCH_SCREEN_SEEK_POSITION) {
                switch (i) {
                    case JZUserActionStandard.ON_CLICK_START_THUMB:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("ON_CLICK_START_THUMB title is : ");
                        stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                        stringBuilder.append(" url is : ");
                        stringBuilder.append(str);
                        stringBuilder.append(" screen is : ");
                        stringBuilder.append(i2);
                        str2 = stringBuilder.toString();
                        break;
                    case JZUserActionStandard.ON_CLICK_BLANK:
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("ON_CLICK_BLANK title is : ");
                        stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                        stringBuilder.append(" url is : ");
                        stringBuilder.append(str);
                        stringBuilder.append(" screen is : ");
                        stringBuilder.append(i2);
                        str2 = stringBuilder.toString();
                        break;
                    default:
                        str2 = "unknow";
                        break;
                }
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append("ON_TOUCH_SCREEN_SEEK_POSITION title is : ");
                stringBuilder.append(objArr.length == 0 ? "" : objArr[0]);
                stringBuilder.append(" url is : ");
                stringBuilder.append(str);
                stringBuilder.append(" screen is : ");
                stringBuilder.append(i2);
                str2 = stringBuilder.toString();
            }
            Log.i("USER_EVENT", str2);
        }
    }
}
