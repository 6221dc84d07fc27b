/*
 * Runs an FFmpeg argument array, shows progress through ProgressUpdateRunnableB, and then picks
 * the next step from the screen's audio path. With an empty audio path, the output goes straight
 * to ReverseVideo.reverseVideoFor. Otherwise ReverseVideo.appendAudioFor gets the audio path, the
 * current video path, the duration and the output path. A failure only dismisses the progress
 * dialog.
 */
package app.video.edit2;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

import java.io.File;

public class FFmpegReverseTaskB implements Runnable {
    public final ReverseVideo video;
    public final String[] commandArgs;
    public final File outputFile;

    public FFmpegReverseTaskB(ReverseVideo video, String[] commandArgs, File outputFile) {
        this.video = video;
        this.commandArgs = commandArgs;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback((s) -> {
            if (video.duration > 0) {
                int timeInMilliseconds = (int) (video.duration * 1000);
                int progress = (int) (s.getTime() * 100) / timeInMilliseconds;
                if (progress < 100) {
                    video.activity.runOnUiThread(new ProgressUpdateRunnableB(this, progress));
                }
            }
        });
        int rc = FFmpeg.execute(commandArgs);

        if (rc == 0) {
            // Both tests hold only for the empty string, so any non-empty audioPath takes the
            // append branch. A null audioPath would throw NullPointerException here.
            if (video.audioPath.isEmpty() && video.audioPath.equals("")) {
                ReverseVideo.reverseVideoFor(video, outputFile.getAbsolutePath());
            } else {
                ReverseVideo.appendAudioFor(video, video.audioPath, ReverseVideo.getVideoPath(video), video.duration, outputFile.getAbsolutePath());
            }
        } else {
            ReverseVideo.getProgressDialog(video).dismiss();
        }
    }
}
