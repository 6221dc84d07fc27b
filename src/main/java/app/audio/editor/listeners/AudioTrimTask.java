/*
 * Runs an FFmpeg command on the calling thread, with TrimProgressListener reporting progress
 * against the given duration. On success it posts ShareAudioRunnable to the UI thread, and on
 * cancellation or failure it only logs and dismisses the progress dialog. Statistics are reset
 * before the callback is installed, so figures from an earlier run do not carry into this one.
 */
package app.audio.editor.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class AudioTrimTask implements Runnable {

    public final ConvertVideoToAudio audio;
    /**
     * Expected output length in milliseconds. TrimProgressListener divides by it, so a zero here
     * makes every statistics update throw ArithmeticException.
     */
    public final int duration;
    public final String[] command;

    public AudioTrimTask(final ConvertVideoToAudio audio, final int duration, final String[] command) {
        this.audio = audio;
        this.duration = duration;
        this.command = command;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback(new TrimProgressListener(this));
        // FFmpeg.execute blocks until the command ends, so run must be called off the UI thread. A
        // return code of 0 means success and 255 means cancellation.
        final int rc = FFmpeg.execute(command);

        if (rc == 0) {
            // On success the dialog is not dismissed here; ShareAudioRunnable does that on the UI
            // thread.
            ConvertVideoToAudio.getActivity(audio).runOnUiThread(new ShareAudioRunnable(this));
        } else if (rc == 255) {
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            if (ConvertVideoToAudio.getProgressDialog(audio) != null) {
                ConvertVideoToAudio.getProgressDialog(audio).dismiss();
            }
        } else {
            Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            if (ConvertVideoToAudio.getProgressDialog(audio) != null) {
                ConvertVideoToAudio.getProgressDialog(audio).dismiss();
            }
        }
    }
}
