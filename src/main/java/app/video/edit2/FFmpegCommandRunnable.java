/*
 * Executes an FFmpeg argument array, reports progress through DurationProgressListener, and then
 * branches on the return code. On success it posts ShareVideoPreviewTask to the UI thread. On
 * cancellation (255) or any other failure it dismisses the progress dialog when one exists and
 * logs the outcome. Failures also dump the last command output at INFO level.
 */
package app.video.edit2;

import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class FFmpegCommandRunnable implements Runnable {

	public final ReverseVideo video;
	public final long duration;
	public final String[] commandArgs;
	public final String outputPath;

	public FFmpegCommandRunnable(
			ReverseVideo video,
			long duration,
			String[] commandArgs,
			String outputPath) {
		this.video = video;
		this.duration = duration;
		this.commandArgs = commandArgs;
		this.outputPath = outputPath;
	}

	@Override
	public void run() {
		// Clearing statistics before the listener is registered keeps a previous run's time from
		// being reported for this one.
		Config.resetStatistics();
		Config.enableStatisticsCallback(new DurationProgressListener(this));
		int rc = FFmpeg.execute(commandArgs);

		// 0: success, 255: cancelled by the user
		if (rc == 0) {
			video.activity.runOnUiThread(new ShareVideoPreviewTask(this));
		} else if (rc == 255) {
			if (ReverseVideo.getProgressDialog(video) != null)
				ReverseVideo.getProgressDialog(video).dismiss();
			Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
		} else {
			if (ReverseVideo.getProgressDialog(video) != null)
				ReverseVideo.getProgressDialog(video).dismiss();
			Log.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
			Config.printLastCommandOutput(android.util.Log.INFO);
		}
	}
}
