/*
 * Shows a K4LVideoTrimmer for the video path from the intent, with a next button wired to
 * OpenRandrainClickListener and a back button wired to FinishActivityClickListener. onCreate reads
 * the length with a MediaPlayer in whole seconds and gives the trimmer that value plus two seconds
 * as its limit. Error and completion callbacks from the trimmer are posted to the UI thread. The
 * pause, destroy and back paths all notify the trimmer, and onResume shows the next button again
 * and hides the progress bar.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.video.edit2.FinishActivityClickListener;
import app.video.edit2.NoOpTrimCallbackRunnable;
import app.video.edit2.NoOpTrimRunnable;
import app.video.edit2.OpenRandrainClickListener;
import app.editor.main.core.edit.tasks.trim.listeners.K4LVideoListener;
import app.editor.main.core.edit.tasks.trim.listeners.TrimVideoListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.K4LVideoTrimmer;
import com.renvifen.videoeditor.photovideomaker.R;

public class TrimVideoActivity extends AppCompatActivity implements TrimVideoListener, K4LVideoListener {
    public static Context context;
    public String tag = TrimVideoActivity.class.getSimpleName();
    public K4LVideoTrimmer trimmer;
    public int videoDuration;
    public String videoPath;
    public ImageView backButton;
    public TextView nextButton;
    public ProgressBar progressBar;


    @Override
    public void onBackPressed() {
        // The trimmer hears about the cancel before the default back handling finishes the
        // activity.
        trimmer.onCancelClicked();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trimmer);
        context = this;
        getIntent().getIntExtra("type", 0);
        videoPath = getIntent().getStringExtra("videoPath");
        trimmer = findViewById(R.id.timeLine);
        backButton = (ImageView) findViewById(R.id.btnBack);
        nextButton = (TextView) findViewById(R.id.tv_next);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        nextButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        this.nextButton.setOnClickListener(new OpenRandrainClickListener(this));
        backButton.setOnClickListener(new FinishActivityClickListener(this));
        // Without a trimmer view or a path, nothing is loaded and videoDuration stays 0.
        if (trimmer != null && videoPath != null) {
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(videoPath));
            if (mediaPlayer != null) {
                Log.e(tag, "setMaxDuration mpp3 ==> " + mediaPlayer.getDuration());
                // Truncated to whole seconds, e.g. 9400 ms gives 9; stays 0 if the player can't be
                // created.
                videoDuration = mediaPlayer.getDuration() / 1000;
                mediaPlayer.release();
            }
            Log.e(tag, "setMaxDuration ==> " + videoDuration);
            // The limit gets two seconds of slack above the truncated length.
            trimmer.setMaxDuration(videoDuration + 2);
            trimmer.setOnTrimVideoListener(this);
            trimmer.setOnK4LVideoListener(this);
            trimmer.setVideoURI(Uri.parse(videoPath), videoDuration);
        }
    }

    @Override 
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The toast is shown on the calling thread, then NoOpTrimRunnable is posted to the UI
        // thread.
        runOnUiThread(new NoOpTrimRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        trimmer.onVideoPause();
    }


    @Override
    public void onDestroy() {
        trimmer.onVideoPause();
        // Only cleared while it still points to this instance, so a newer screen's value survives.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }


    @Override
    public void onTrimComplete() {
        runOnUiThread(new NoOpTrimCallbackRunnable(this));
    }


    @Override
    public void onResume() {
        super.onResume();
        nextButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Static accessor so helper classes given this activity can reach its trimmer field.
     */
    public static K4LVideoTrimmer getTrimmer(TrimVideoActivity activity) {
        return activity.trimmer;
    }
}
