/*
 * Runs an FFmpeg video command on the calling thread with a statistics callback that ignores
 * updates. It dismisses the progress dialog whatever the outcome, logs the return code and
 * destination path, and on success posts ShareVideoRunnable to the UI thread. A code of 255, or
 * any other non-zero code, is only logged.
 */
package app.audio.editor.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class VideoTrimTask implements Runnable {

    public final ConvertVideoToAudio audio;
    public final String[] command;

    public VideoTrimTask(ConvertVideoToAudio audio, String[] commands) {
        this.audio = audio;
        this.command = commands;
    }


    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback(new NoopStatisticsListener(this));
        // Blocks until FFmpeg returns, so run must be called off the UI thread.
        final int rc = FFmpeg.execute(command);
        // The dialog is dismissed before the code is checked, so success, cancellation and failure
        // all close it.
        if (ConvertVideoToAudio.getProgressDialog(audio) != null) {
            ConvertVideoToAudio.getProgressDialog(audio).dismiss();
        }

        Log.e(ConvertVideoToAudio.TAG, "TrimVideo ==> " + rc + " ==> destinationPath :  " + ConvertVideoToAudio.getDestinationPath(audio));

        if (rc == 0) {
            ConvertVideoToAudio.getActivity(audio).runOnUiThread(new ShareVideoRunnable(this));
        } else if (rc == 255) {
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
        } else {
            Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
        }
    }
}
