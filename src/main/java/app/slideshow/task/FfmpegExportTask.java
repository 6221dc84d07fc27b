package app.slideshow.task;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.io.File;

/**
 * Runs the FFmpeg export command, reporting its progress to ProgressActivity.
 * On success the given file is deleted and ExportCompletionTask runs on the UI thread, otherwise the service stops.
 */
public class FfmpegExportTask implements Runnable {
    /**
     * FFmpeg command as a string.
     */
    public final StringBuilder command;

    public final ImageCreatorService service;
    /**
     * This file is deleted after a successful export, not written by this class.
     */
    public final File outputFile;

    public FfmpegExportTask(ImageCreatorService imageCreatorService, StringBuilder command, File file) {
        this.service = imageCreatorService;
        this.command = command;
        this.outputFile = file;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        // The callback is installed before execute so progress can be reported while it runs.
        Config.enableStatisticsCallback(statistics -> {
            int durationMs = (int) (ImageCreatorService.getAudioDuration(FfmpegExportTask.this.service) * 1000.0f);
            // Example: statistics.getTime() of 4500 against 9000 ms gives 50; integer division truncates.
            int percent = (statistics.getTime() * 100) / durationMs;
            // Values of 100 or more are dropped, so this step never shows 100 percent.
            if (percent < 100 && ProgressActivity.instance != null) {
                ProgressActivity.instance.runOnUiThread(new ExportProgressUpdater(FfmpegExportTask.this, percent));
            }
        });
        FFmpeg.execute(this.command.toString());
        // The return code is read only after execute returns; 0 is success.
        int returnCode = Config.getLastReturnCode();

        if (returnCode == 0) {
            // Deletion happens before the completion task is posted, so the file is gone when
            // preview opens.
            if (this.outputFile.exists()) {
                this.outputFile.delete();
            }
            // The completion task shows views and ads, so it is posted to the UI thread.
            if (ProgressActivity.instance != null) {
                ProgressActivity.instance.runOnUiThread(new ExportCompletionTask(FfmpegExportTask.this));
            }
            Log.e("onFinish: ", "onFinish");
            return;
        }

        String tag = "mobile-ffmpeg";
        // On failure the running flag is cleared and the service stops, as after a failed audio join.
        MyApplication.isServiceRunning = false;
        this.service.stopSelf();
        Log.i(tag, returnCode == 255 ? "Command execution cancelled by user." : "Command execution cancelled");
    }
}
