/*
 * When the media player reaches the end of its track, this calls the audio cutter's pause
 * handling. The callback is synchronized, so it runs while holding this listener's lock.
 */
package app.slideshow.listeners;

import android.media.MediaPlayer;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterCompletionListener implements MediaPlayer.OnCompletionListener {
   @Override
   public final synchronized void onCompletion(MediaPlayer arg1) {
        AudioCutterActivity.handlePause(this.activity);
    }

    public final AudioCutterActivity activity;

    public AudioCutterCompletionListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

}
