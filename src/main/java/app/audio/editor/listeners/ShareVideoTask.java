/*
 * Opens PreviewVideoActivity with the output path and the title "Video Share" once the
 * interstitial closes, matching the no-ad branch of ShareVideoRunnable.
 */
package app.audio.editor.listeners;

import android.content.Intent;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class ShareVideoTask extends AdListener {

    public final ShareVideoRunnable task;

    public ShareVideoTask(ShareVideoRunnable task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        // showInterstitial is called with false before navigating, and its result is ignored.
        AdManager.showInterstitial(ConvertVideoToAudio.getContext(task.trimTask.audio), false);
        Intent intent = new Intent(ConvertVideoToAudio.getContext(task.trimTask.audio), PreviewVideoActivity.class);
        intent.putExtra("filepath", ConvertVideoToAudio.getDestinationPath(task.trimTask.audio));
        intent.putExtra("activitytitle", "Video Share");
        ConvertVideoToAudio.getContext(task.trimTask.audio).startActivity(intent);
    }

}
