/*
 * Opens PreviewVideoActivity for an FFmpegCommandRunnable's output path with share, back-press,
 * duration and rate extras. It then closes the ReverseVideo's activity and dismisses its progress
 * dialog if there is one.
 */
package app.video.edit2;

import android.content.Intent;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class ShareVideoPreviewTask implements Runnable {

    public final FFmpegCommandRunnable context;

    public ShareVideoPreviewTask(FFmpegCommandRunnable fFmpegCommandRunnable) {
        this.context = fFmpegCommandRunnable;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.context.video.activity, PreviewVideoActivity.class);
        intent.putExtra("filepath", this.context.outputPath);
        intent.putExtra("activitytitle", "Share Video");
        intent.putExtra("backpressed", true);
        // The duration comes from the ReverseVideo, not from the runnable.
        intent.putExtra("duration", this.context.video.duration);
        intent.putExtra("rateas", true);
        this.context.video.activity.startActivity(intent);
        this.context.video.activity.finish();
        // getProgressDialog may return null, so dismiss is guarded. The dismiss runs after finish
        // has been requested.
        if (ReverseVideo.getProgressDialog(this.context.video) != null) {
            ReverseVideo.getProgressDialog(this.context.video).dismiss();
        }
    }
}
