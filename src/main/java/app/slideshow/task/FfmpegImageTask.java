/*
 * FFmpeg.execute blocks, so the join runs entirely on the thread calling run. The statistics
 * callback and return code live in the static Config, so statistics are reset and the callback
 * registered before execution. Progress reaches the screen only through AudioJoinUpdater on
 * ProgressActivity's UI thread.
 */
package app.slideshow.task;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

/**
 * Runs the FFmpeg command that joins the audio, reporting its progress to ProgressActivity.
 * On success it continues with ImageCreatorService.runCreateVideo, otherwise the service stops.
 */
public class FfmpegImageTask implements Runnable {
    /**
     * FFmpeg command as a string.
     */
    public final StringBuilder command;

    public final ImageCreatorService service;

    public FfmpegImageTask(ImageCreatorService imageCreatorService, StringBuilder command) {
        this.service = imageCreatorService;
        this.command = command;
    }

    @Override
    public void run() {
        // Clears statistics left by an earlier command so times start from this one.
        Config.resetStatistics();
        Config.enableStatisticsCallback(statistics -> {
            // Recomputed on each callback from the service's audio duration in seconds; 9.0
            // seconds gives 9000.
            int durationMs = (int) (ImageCreatorService.getAudioDuration(FfmpegImageTask.this.service) * 1000.0f);
            // Example: statistics.getTime() of 4500 against 9000 ms gives 50; integer division truncates.
            int percent = (statistics.getTime() * 100) / durationMs;
            // Values of 100 or more are not posted, and nothing is posted without a live
            // ProgressActivity.
            if (percent < 100 && ProgressActivity.instance != null) {
                ProgressActivity.instance.runOnUiThread(new AudioJoinUpdater(FfmpegImageTask.this, percent));
            }
        });
        FFmpeg.execute(this.command.toString());
        // Return code 0 means the command succeeded.
        int returnCode = Config.getLastReturnCode();

        if (returnCode == 0) {
            // Video creation continues synchronously on this same thread.
            ImageCreatorService.runCreateVideo(FfmpegImageTask.this.service);
            return;
        }
        String message;
        // Both failure branches clear the running flag and stop the service; only the logged
        // message differs, with 255 meaning cancel.
        if (returnCode == 255) {
            MyApplication.isServiceRunning = false;
            FfmpegImageTask.this.service.stopSelf();
            message = "Command execution cancelled by user.";
        } else {
            MyApplication.isServiceRunning = false;
            FfmpegImageTask.this.service.stopSelf();
            // A return code of 1 gives "Command execution failed with rc=1 and the output below."
            message = String.format("Command execution failed with rc=%d and the output below.", new Object[]{Integer.valueOf(returnCode)});
        }

        String tag = "mobile-ffmpeg";
        Log.i(tag, message);
    }
}
