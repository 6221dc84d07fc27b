/*
 * Runs on the UI thread after a successful audio run and first dismisses the progress dialog. If
 * an interstitial is reported as shown, it leaves navigation to ShareAudioTask. Otherwise it opens
 * PreviewAudioActivity at once, with the output path and the selected bitrate text as extras.
 */
package app.audio.editor.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;

public class ShareAudioRunnable implements Runnable {
    public final AudioTrimTask trimTask;

    public ShareAudioRunnable(AudioTrimTask task) {
        this.trimTask = task;
}

    @Override
    public void run() {
        if (ConvertVideoToAudio.getProgressDialog(trimTask.audio) != null) {
            ConvertVideoToAudio.getProgressDialog(trimTask.audio).dismiss();
        }
        // When showInterstitial returns true, navigation waits for the ad listener's onAdClosed;
        // otherwise it happens right here.
        if(AdManager.showInterstitial(ConvertVideoToAudio.getContext(trimTask.audio), true)){
            AdManager.interstitialAd.setAdListener(new ShareAudioTask(this));
        }else{
            Intent intent = new Intent(ConvertVideoToAudio.getContext(trimTask.audio), PreviewAudioActivity.class);
            intent.putExtra("path", ConvertVideoToAudio.getDestinationPath(trimTask.audio));
            // The spinner's current position indexes arr_bitrate, so both must list the options in
            // the same order.
            intent.putExtra("bit", trimTask.audio.arr_bitrate[ConvertVideoToAudio.getBitrateSpinner(trimTask.audio).getSelectedItemPosition()]);
            ConvertVideoToAudio.getContext(trimTask.audio).startActivity(intent);
            // appContext is cast to Activity, so it must hold an Activity whenever it is non-null;
            // when it is null, the finish is skipped.
            if (ConvertVideoToAudioActivity.appContext != null) {
                ((Activity) ConvertVideoToAudioActivity.appContext).finish();
            }
        }
    }
}
