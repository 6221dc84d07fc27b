/*
 * Runs a screen that reads a video path and a trim flag from the launching intent, titles itself
 * by that flag, and loads a banner ad. It measures the video's length with a short-lived
 * MediaPlayer. It then gives that length plus two seconds, itself as playback error listener, and
 * the path to the ConvertVideoToAudio view in the layout. The activity and its context are also
 * stored in static fields.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.ads.AdManager;
import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;

import com.renvifen.videoeditor.photovideomaker.R;

public class ConvertVideoToAudioActivity extends AppCompatActivity implements PlaybackErrorMarker {


    /**
     * Static references, reassigned on each onCreate, so they point at the most recently created
     * instance of this screen.
     */
    public static Activity currentActivity = null;
    public static Context appContext = null;
    public static boolean isFromTrim = false;
    public String logTag = ConvertVideoToAudioActivity.class.getSimpleName();
    public TextView titleView;
    public String videoPath;
    public int durationSeconds = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Defaults to false when the extra is absent, which selects the "Video to Mp3" title
        // below.
        isFromTrim = getIntent().getBooleanExtra("isFromTrim", false);
        videoPath = getIntent().getStringExtra("path");
        setContentView(R.layout.activity_convert_video_to_audio);
        titleView = findViewById(R.id.tv_title);
        if (isFromTrim) {
            titleView.setText("Video Cutter");
        } else {
            titleView.setText("Video to Mp3");
        }
        AdManager.loadBannerAd(this);
        appContext = this;
        currentActivity = this;
        ConvertVideoToAudio trimVideo = findViewById(R.id.convertVideoToAudio);
        if (trimVideo != null) {
            // MediaPlayer.create returns null when the source cannot be prepared; durationSeconds
            // then stays 0 and the view's max duration becomes 2.
            MediaPlayer mediaPlayer = MediaPlayer.create(appContext, Uri.parse(videoPath));
            if (mediaPlayer != null) {
                Log.e(logTag, "setMaxDuration mpp3 ==> " + mediaPlayer.getDuration());
                // getDuration is in milliseconds and integer division truncates, e.g. 90500 ms
                // gives 90 s, so setMaxDuration receives 92.
                durationSeconds = mediaPlayer.getDuration() / 1000;
                // The player is only needed to read the duration, so it is released at once.
                mediaPlayer.release();
            }
            Log.e(logTag, "setMaxDuration ==> " + durationSeconds);
            trimVideo.setVisibility(View.VISIBLE);
            trimVideo.setMaxDuration(durationSeconds + 2);
            // The listener is set before setVideoSource, so it is in place when loading begins.
            trimVideo.setOnTrimVideoListener(this);
            trimVideo.setVideoSource(videoPath, this);
        }
    }
}
