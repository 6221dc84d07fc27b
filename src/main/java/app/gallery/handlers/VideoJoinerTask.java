/*
 * Runs the FFmpeg join on the calling thread and routes the results to the UI. It resets
 * statistics and registers a callback that posts each sample to JoinerProgressRunnable. It then
 * passes inputFiles whole to FFmpeg.execute as the command's arguments. On return code 0 the
 * output file goes to the media scanner as video/mp4 and PreviewLaunchRunnable is posted; any
 * other code finishes the activity.
 */
package app.gallery.handlers;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.arthenica.mobileffmpeg.FFmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;

public class VideoJoinerTask implements Runnable
{

    public final ShowSelectedVideoActivity activity;
    public final String[] inputFiles;

    public VideoJoinerTask(ShowSelectedVideoActivity activity,String[] inputFiles)
    {

        this.activity=activity;
        this.inputFiles=inputFiles;
    }

    @Override
    public void run()
    {
        Config.resetStatistics(); Config.enableStatisticsCallback(statistics -> this.activity.runOnUiThread(new JoinerProgressRunnable(this, statistics)));

        int returnCode = FFmpeg.execute(inputFiles);
        if (returnCode == 0) {
            Log.e("TAG_ffmpeg", "onSuccess-"+ this.activity.outputPath);
            MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{this.activity.outputPath}, new String[]{"video/mp4"}, new MediaScanCompletedListener(this));
            this.activity.runOnUiThread(new PreviewLaunchRunnable(this));
        } else {
            activity.finish();
            Log.e("TAG_ffmpeg", "onFailure-");
        }

    }
}
