/*
 * Hosts a video screen titled either for reversing or for changing audio, chosen by the
 * isFromReverse extra, and hands the video to a ReverseVideo view that reports back to this
 * activity as its listener. onCreate measures the video once with a throwaway MediaPlayer and
 * keeps the length in whole seconds. onActivityResult uses that length when the picker returns a
 * track held by MyApplication. It appends the track path to a concat list until the list covers
 * the video, then joins it into audio1.mp3 with ffmpeg on a background thread behind a blocking
 * wait dialog. The static context and activity fields expose the live instance and are cleared in
 * onDestroy.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ads.AdManager;
import app.slideshow.model.ExportTiming;
import app.video.edit2.ExportResultTask;
import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;

import app.utils.CropDirUtils;
import app.utils.NetworkUtils;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ReverseVideoActivity extends AppCompatActivity implements PlaybackErrorMarker {
    /**
     * Static references to the live screen, reachable from other classes; onDestroy clears them
     * only while they still point to this instance, so a newer screen's values survive an older
     * one being destroyed.
     */
    public static Context context;
    public static boolean isFromReverse;
    public static boolean isFromTrim;
    public static Activity activity;
    public String tag = ReverseVideoActivity.class.getSimpleName();
    public MyApplication app;
    /**
     * trimView comes from the layout, while reverseVideo is taken from the static
     * ReverseVideo.instance; playback control in onActivityResult goes through reverseVideo.
     */
    public ReverseVideo trimView;
    public TextView titleView;
    /**
     * Whole seconds, truncated, e.g. 12800 ms gives 12; stays 0 when MediaPlayer.create returns
     * null.
     */
    public int maxDuration;
    public String videoPath;
    public Dialog waitDialog;
    public ReverseVideo reverseVideo;

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // A cancelled picker or any other request code leaves the
        // video and work files untouched. The picker also answers RESULT_OK with result=false when
        // no track was cut, and then the track held from an earlier pick must not be applied.
        if (i2 == RESULT_OK) {
            if (i == 101 && intent != null && intent.getBooleanExtra("result", false) && this.app.getMusicData() != null) {
                ExportTiming d = this.app.getMusicData();
                Log.e(this.tag, "getTrack_data ==>" + d.title);
                Log.e(this.tag, "getTrack_Title ==>" + d.label);
                Log.e(this.tag, "getTrack_duration ==>" + d.duration);
                Log.e(this.tag, "getTrack_Id ==>" + d.startTime);
                Log.e(this.tag, "getTrack_displayName ==>" + d.output);
                // The isPlaying check runs after togglePlayPause, so whatever state the toggle
                // leaves, playing video is paused before the export starts.
                reverseVideo.togglePlayPause();
                if (reverseVideo.videoView.isPlaying()) {
                    reverseVideo.videoView.pause();
                }
                waitDialog = new Dialog(activity);
                // This has to be requested before setContentView.
                waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                waitDialog.setContentView(R.layout.dialog_wait);
                waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                waitDialog.setCanceledOnTouchOutside(false);
                // The dialog covers the whole screen.
                waitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                waitDialog.setCancelable(false);
                waitDialog.show();
                String trackData = d.title;
                long getLong = d.duration;
                File file = new File(CropDirUtils.baseDir, "audio.txt");
                File file2 = new File(CropDirUtils.baseDir, "audio1.mp3");
                // Old work files go first because writeConcatEntry appends to audio.txt, so a
                // leftover list would still hold entries from an earlier run.
                file.delete();
                file2.delete();
                // maxDuration is whole seconds, truncated from the real length, so one second more
                // is covered, e.g. 12 s becomes 13000.
                long j = (long) ((maxDuration + 1) * 1000);
                Log.e(tag, "joinAudio ==> " + getLong + " ==> videoDuration : " + j);
                // Repeat the track in the concat list until it covers the video length
                long total = 0;
                // Example: a 5000 ms track with j = 13000 writes entries at totals 5000, 10000 and
                // 15000, three lines, and stops once total passes j. A duration of 0 or less
                // writes exactly one entry, because the getLong > 0 test ends the loop.
                do {
                    // Single quotes in the path are escaped for the concat list format
                    String str = String.format("file '%s'",
                            trackData == null ? null : trackData.replace("'", "'\\''"));
                    writeConcatEntry(str);
                    total += getLong;
                    Log.e(tag, "======> " + total + " ==> " + j);
                } while (getLong > 0 && total <= j);//end of loop


                // "-safe 0" lets the concat demuxer accept absolute paths. The track is encoded to
                // mp3, so tracks of any format can be joined into audio1.mp3.
                String[] command = {"-f", "concat", "-safe", "0", "-i", file.getAbsolutePath(), "-c:a", "libmp3lame",
                        "-preset", "ultrafast", "-ac", "2", file2.getAbsolutePath()};
                // The wait dialog is left showing here; ExportResultTask receives the command, the
                // output file and the target length j.
                new Thread(new ExportResultTask(this, command, file2, j)).start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The pause and the null reference happen after super.onBackPressed, so later checks of
        // videoView see no view.
        if (reverseVideo != null && reverseVideo.videoView != null) {
            reverseVideo.videoView.pause();
            reverseVideo.videoView = null;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isFromTrim = getIntent().getBooleanExtra("isFromTrim", false);
        isFromReverse = getIntent().getBooleanExtra("isFromReverse", false);
        videoPath = getIntent().getStringExtra("videoPath");
        setContentView(R.layout.activity_reverse_video);
        context = this;
        activity = this;
        AdManager.loadBannerAd(this);
        app = MyApplication.instance;
        reverseVideo = ReverseVideo.instance;
        Log.e(tag, "videoPath ==> " + videoPath + " ==> " + isFromReverse);
        titleView = findViewById(R.id.tv_title);
        if (isFromReverse) {
            titleView.setText("Reverse Video");
        } else {
            titleView.setText("Change Audio");
        }
        trimView = findViewById(R.id.convertVideoToAudio);
        if (trimView != null) {
            // MediaPlayer is created only to read the duration and released at once; the path is
            // resolved from the URI first.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(NetworkUtils.resolvePath(Uri.parse(videoPath), this)));
            if (mediaPlayer != null) {
                Log.e(tag, "setMaxDuration mpp3 ==> " + mediaPlayer.getDuration());
                maxDuration = mediaPlayer.getDuration() / 1000;
                mediaPlayer.release();
            }
            Log.e(tag, "setMaxDuration ==> " + maxDuration);
            trimView.setVisibility(View.VISIBLE);
            // The view's limit gets two seconds of slack above the truncated length, e.g. 12
            // becomes 14.
            trimView.setMaxDuration(maxDuration + 2);
            trimView.setOnTrimVideoListener(this);
            trimView.setVideo(NetworkUtils.resolvePath(Uri.parse(videoPath), context), this);

        }
    }

    /**
     * Appends one line to audio.txt, creating the base directory and the file when missing. Each
     * call opens and closes its own writer. I/O errors are only printed, so a failed write leaves
     * the list shorter without stopping the caller's loop.
     */
    public void writeConcatEntry(String str) {
        if (!CropDirUtils.baseDir.exists()) {
            CropDirUtils.baseDir.mkdirs();
        }
        File file = new File(CropDirUtils.baseDir, "audio.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
            bufferedWriter.append(str);
            bufferedWriter.newLine();
            bufferedWriter.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Checked so that a second instance created later does not have its static references
        // wiped by this one.
        if (activity == this) {
            activity = null;
            context = null;
        }
        super.onDestroy();
    }
}
