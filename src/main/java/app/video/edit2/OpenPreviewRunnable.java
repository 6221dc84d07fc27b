/*
 * Opens the preview screen for a finished file and then closes the current activity. The audio
 * flag picks PreviewAudioActivity, which gets the path under "path", or PreviewVideoActivity,
 * which gets it under "filepath" along with a title and the video duration. Both screens get
 * "backpressed" and "rateas" set to true. Calling finish right after startActivity takes the
 * editing screen off the back stack.
 */
package app.video.edit2;

import android.content.Intent;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

import java.io.File;

public class OpenPreviewRunnable implements Runnable {
    public final ReverseVideo video;
    public final boolean audio;
    public final File file;

    public OpenPreviewRunnable(ReverseVideo video, boolean audio, File file) {
        this.video = video;
        this.audio = audio;
        this.file = file;
    }

    @Override
    public void run() {
        Intent intent1;
        if (audio) {
            intent1 = new Intent(video.activity, PreviewAudioActivity.class);
            intent1.putExtra("path", file.getAbsolutePath());
            intent1.putExtra("backpressed", true);
        } else {
            intent1 = new Intent(video.activity, PreviewVideoActivity.class);
            intent1.putExtra("filepath", file.getAbsolutePath());
            intent1.putExtra("activitytitle", "Share Video");
            intent1.putExtra("backpressed", true);
            intent1.putExtra("duration", video.duration);
        }
        intent1.putExtra("rateas", true);

        video.activity.startActivity(intent1);
        video.activity.finish();
    }
}
