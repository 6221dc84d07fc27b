/*
 * Cuts the span between the Video_start and Video_end extras, given in milliseconds, into a
 * temporary Cropped.mp4 with ffmpeg on a background thread. encodeReversed builds a reversed,
 * re-encoded copy named Reverse_ plus a day-and-time stamp under the output root. runFfmpeg starts
 * ExecuteFfmpegTask on a new thread with the command, the output file and a preview flag.
 * onVideoSaved registers a finished file with the media scanner and posts OpenPreviewTask to the
 * UI thread. The static startReverse and getTag give helper tasks access to the activity, and
 * onDestroy cancels FFmpeg.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.video.edit2.ExecuteFfmpegTask;
import app.video.edit2.ExportVideoTask;
import app.video.edit2.MediaScanListener;
import app.video.edit2.OpenPreviewTask;

import com.arthenica.mobileffmpeg.FFmpeg;
import app.utils.CropDirUtils;
import app.utils.NetworkUtils;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoRandrainActivity extends AppCompatActivity {

    /**
     * Clip length in whole seconds; 0 means the extras were missing, unparseable or under one
     * second apart, and then no export starts.
     */
    public long videoDuration;
    public String tag = VideoRandrainActivity.class.getSimpleName();
    public File outputDir;
    public String inputPath;
    public ProgressBar progressBar;

    public VideoRandrainActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_randrain);
        videoDuration = 0;
        LinearLayout llAdBanner = (LinearLayout) findViewById(R.id.llAdBanner);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        outputDir = CropDirUtils.outputRoot;
        if (!outputDir.exists()) {
            outputDir.mkdirs();
            outputDir.mkdir();
        }

        outputDir = CropDirUtils.outputRoot;
        if (!outputDir.exists()) {
            outputDir.mkdirs();
            outputDir.mkdir();
        }

        outputDir = CropDirUtils.outputRoot;
        if (!outputDir.exists()) {
            outputDir.mkdirs();
            outputDir.mkdir();
        }
        Intent selectActivityIntent = getIntent();
        inputPath = NetworkUtils.resolvePath(Uri.parse(selectActivityIntent.getStringExtra("Video_Path")), this);
        String videoStart = selectActivityIntent.getStringExtra("Video_start");
        String videoEnd = selectActivityIntent.getStringExtra("Video_end");
        try {
            // Example: start 2000 and end 9500 give 7500 ms, then 7 s after the integer division;
            // a clip shorter than 1000 ms becomes 0 and is rejected below.
            videoDuration = Long.parseLong(videoEnd) - Long.parseLong(videoStart);
            videoDuration /= 1000;
        } catch (Exception e) {

            e.printStackTrace();
        }
        File cacheDir = CropDirUtils.baseDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
            cacheDir.mkdir();
        }
        // Cropped.mp4 sits in a hidden ".temp" folder under the cache directory and reuses the
        // same name on every run, so the command overwrites it.
        File tempDir = new File(CropDirUtils.baseDir, ".temp");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        File croppedFile = new File(tempDir, "Cropped.mp4");
        // Start and length go out in seconds with fractions, e.g. 3500 ms becomes "-ss 3.5", and -y
        // replaces the Cropped.mp4 of an earlier run.
        String[] args = {"-y", "-i", inputPath, "-ss", "" + (Long.parseLong(videoStart) / 1000.0), "-t", "" + ((Long.parseLong(videoEnd) - Long.parseLong(videoStart)) / 1000.0),
                "-preset", "ultrafast", croppedFile.getAbsolutePath()};
        // The cut runs only for a clip of at least one whole second; otherwise the user gets a
        // toast and nothing is written.
        if (videoDuration > 0) {
            new Thread(new ExportVideoTask(this, args, croppedFile)).start();

        } else {
            Toast.makeText(this, "Unable to process video. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    public static void onVideoSaved(VideoRandrainActivity randrainActivity, boolean isConvertToGIF, File outputFile) {
        // MediaScanListener receives the scan result, while the preview is posted to the UI thread
        // right away rather than after the scan.
        MediaScannerConnection.scanFile(randrainActivity.getApplicationContext(), new String[]{outputFile.getAbsolutePath()}, null, new MediaScanListener(randrainActivity));
        randrainActivity.runOnUiThread(new OpenPreviewTask(randrainActivity, isConvertToGIF, outputFile));
    }

    public final void encodeReversed(String inputFilePath) {
        File reverseOutputDir = CropDirUtils.outputRoot;
        if (!reverseOutputDir.exists()) {
            reverseOutputDir.mkdirs();
            reverseOutputDir.mkdir();
        }
        // The stamp is day of month plus 24-hour time, e.g. 05143012 for the 5th at 14:30:12.
        File outputFile = new File(reverseOutputDir, "Reverse_" + new SimpleDateFormat("ddHHmmss", Locale.ENGLISH).format(new Date()) + ".mp4");
        String outputPath = outputFile.getAbsolutePath();
        // -vf reverse and -af areverse reverse video and audio. The command gives both -vcodec
        // mpeg4 and a later -c:v libx264, and ffmpeg uses the later option, so the video is
        // encoded with libx264 at crf 23. The task gets false, so no preview is loaded from this
        // path.
        runFfmpeg(new StringBuilder().append("-i ").append(inputFilePath).append(" -vf reverse -af areverse -r 25 -b:v 5000k -minrate 5000k -maxrate 5000k -vcodec mpeg4 -ab 48000 -ac 2 -ar 22050").append(" -c:v ").append("libx264").append(" -crf ").append("23").append(" -preset ").append("superfast").append(" ").append(outputPath).toString(), outputFile, false);
    }

    public void runFfmpeg(String command, File outputFile, boolean loadPreview) {
        // Every call starts a new thread, so two calls run their commands at the same time.
        new Thread(new ExecuteFfmpegTask(this, command, loadPreview, outputFile)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running FFmpeg work when the screen goes away, so background exports don't
        // outlive it.
        FFmpeg.cancel();
    }

    /**
     * Static entry so helper tasks holding the activity can start the reversed encode of a
     * finished file.
     */
    public static void startReverse(VideoRandrainActivity videoRandrainActivity, String path) {
        videoRandrainActivity.encodeReversed(path);
    }

    public static String getTag(VideoRandrainActivity videoRandrainActivity) {
        return videoRandrainActivity.tag;
    }
}
