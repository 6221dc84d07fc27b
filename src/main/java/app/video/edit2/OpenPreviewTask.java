/*
 * Opens a preview screen for a saved file and then closes VideoRandrainActivity. The boolean
 * chooses the audio or the video preview. Both get backpressed and rateas set to true, and finish
 * runs only after startActivity has been called.
 */
package app.video.edit2;

import android.content.Intent;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;

import java.io.File;

public class OpenPreviewTask implements Runnable {
    public final VideoRandrainActivity activity;
    public final File file;
    public final boolean isAudio;

    @Override
    public void run() {
        Intent intent;
        if (this.isAudio) {
            // Audio goes to PreviewAudioActivity under "path"; video goes to
            // PreviewVideoActivity under "filepath".
            intent = new Intent(this.activity.getApplicationContext(), PreviewAudioActivity.class);
            intent.putExtra("path", this.file.getAbsolutePath());
            intent.putExtra("backpressed", true);
        } else {
            // The application context only names the target class; the activity itself starts the
            // intent, so no new-task flag is needed.
            intent = new Intent(this.activity.getApplicationContext(), PreviewVideoActivity.class);
            intent.putExtra("filepath", this.file.getAbsolutePath());
            intent.putExtra("activitytitle", "Share Video");
            intent.putExtra("backpressed", true);
            // Only the video preview receives the Share Video title and the activity's
            // videoDuration.
            intent.putExtra("duration", this.activity.videoDuration);
        }
        // rateas is shared by both branches, so it is set after the if.
        intent.putExtra("rateas", true);
        this.activity.startActivity(intent);
        // Finishing after startActivity takes this screen off the back stack, so back from the
        // preview does not return here.
        this.activity.finish();
    }

    /**
     * The boolean is stored as isAudio; true selects PreviewAudioActivity.
     */
    public OpenPreviewTask(VideoRandrainActivity activity, boolean z, File file) {
        this.activity = activity;
        this.isAudio = z;
        this.file = file;
    }
}
