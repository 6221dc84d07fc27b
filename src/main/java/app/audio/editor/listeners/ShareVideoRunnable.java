/*
 * Runs on the UI thread after a successful video run. If an interstitial is reported as shown, it
 * hands navigation to ShareVideoTask; otherwise it opens PreviewVideoActivity at once with the
 * output path and the fixed title "Video Share". Unlike the audio path, it finishes no activity.
 */
package app.audio.editor.listeners;

import android.content.Intent;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class ShareVideoRunnable implements Runnable {
    public final VideoTrimTask trimTask;

    public ShareVideoRunnable(VideoTrimTask task) {
        this.trimTask = task;
    }

    @Override
    public void run() {
        // When showInterstitial returns true, the preview opens only after the ad closes.
        if(AdManager.showInterstitial(ConvertVideoToAudio.getContext(trimTask.audio), true)){
            AdManager.interstitialAd.setAdListener(new ShareVideoTask(this));
        }else{
            Intent intent = new Intent(ConvertVideoToAudio.getContext(trimTask.audio), PreviewVideoActivity.class);
            intent.putExtra("filepath", ConvertVideoToAudio.getDestinationPath(trimTask.audio));
            intent.putExtra("activitytitle", "Video Share");
            ConvertVideoToAudio.getContext(trimTask.audio).startActivity(intent);
        }
    }
}
