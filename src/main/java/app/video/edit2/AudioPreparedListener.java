/*
 * Installed by ChangeAudioTask on the video view. Once the video is prepared, its own sound is
 * silenced. The player is then passed to ReverseVideo.onVideoPreparedFor with 0.0f, and playback
 * starts.
 */
package app.video.edit2;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ChangeAudioTask task;

    public AudioPreparedListener(ChangeAudioTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e(ReverseVideo.logTag, "changeNewAudio ==> onPrepared");
        // Zero on both channels, so the sound comes from the separate audio player that
        // ChangeAudioTask starts.
        mp.setVolume(0.0f, 0.0f);
        ReverseVideo.onVideoPreparedFor(this.task.video, mp, 0.0f);
        this.task.video.videoView.start();
    }
}
