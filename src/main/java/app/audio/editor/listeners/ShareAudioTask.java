/*
 * Completes the deferred navigation once the interstitial closes. It calls showInterstitial again
 * with false, then opens PreviewAudioActivity with the output path and the bitrate text. It
 * reaches the converter through the chain ShareAudioRunnable, then AudioTrimTask, then the
 * converter.
 */
package app.audio.editor.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.AdManager;
import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;

public class ShareAudioTask extends AdListener {

    public final ShareAudioRunnable task;

    public ShareAudioTask(ShareAudioRunnable task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        // The return value is ignored here; navigation below always follows.
        AdManager.showInterstitial(ConvertVideoToAudio.getContext(task.trimTask.audio), false);
        Intent intent = new Intent(ConvertVideoToAudio.getContext(task.trimTask.audio), PreviewAudioActivity.class);
        intent.putExtra("path", ConvertVideoToAudio.getDestinationPath(task.trimTask.audio));
        // The spinner position indexes arr_bitrate, so both must list options in the same order.
        intent.putExtra("bit", task.trimTask.audio.arr_bitrate[ConvertVideoToAudio.getBitrateSpinner(task.trimTask.audio).getSelectedItemPosition()]);
        ConvertVideoToAudio.getContext(task.trimTask.audio).startActivity(intent);
        // The cast requires appContext to be an Activity; when it is null, the converter activity
        // stays open.
        if (ConvertVideoToAudioActivity.appContext != null) {
            ((Activity) ConvertVideoToAudioActivity.appContext).finish();
        }
    }

}
