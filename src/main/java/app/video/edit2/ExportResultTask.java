/*
 * Runs an FFmpeg argument list for ReverseVideoActivity. On success, it hands the produced file's
 * path and the stored duration to reverseVideo.changeAudio. Whatever the return code, the
 * activity's waitDialog is dismissed if it exists. The three branches differ only in what they log
 * or pass on.
 */
package app.video.edit2;

import android.app.Dialog;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideoActivity;

import java.io.File;

public class ExportResultTask implements Runnable {
    public final ReverseVideoActivity activity;
    public final long duration;
    public final File outputFile;
    public final String[] commandArgs;

    @Override
    public void run() {

        // No progress is shown for the join, so a callback left by an earlier task is cleared.
        Config.resetStatistics();
        Config.enableStatisticsCallback(null);
        // Execute blocks until the command ends and returns its exit code, which selects the
        // branch below.
        int rc = FFmpeg.execute(this.commandArgs);
        Dialog dialog;
        if (rc == 0) {
            // Only a zero code reaches changeAudio, so the output file is used only after FFmpeg
            // has succeeded.
            this.activity.reverseVideo.changeAudio(this.outputFile.getAbsolutePath(), this.duration);
            dialog = this.activity.waitDialog;
            // A null waitDialog ends run early. Each branch makes this check before falling
            // through to the shared dismiss call.
            if (dialog == null) {
                return;
            }
        } else if (rc == 255) {
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            dialog = this.activity.waitDialog;
            if (dialog == null) {
                return;
            }
        } else {
            Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", new Object[]{Integer.valueOf(rc)}));
            dialog = this.activity.waitDialog;
            if (dialog == null) {
                return;
            }
        }
        dialog.dismiss();
    }

    public ExportResultTask(ReverseVideoActivity activity, String[] strArr, File file, long j) {
        this.activity = activity;
        this.commandArgs = strArr;
        this.outputFile = file;
        this.duration = j;
    }
}
