/*
 * A click sets the end of the cut to the current playback point, but only while audio is playing.
 * The player's millisecond position is converted to a waveform position and stored as the end. The
 * display is then refreshed and playback is paused.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterEndMarkerListener implements View.OnClickListener {
    public final AudioCutterActivity activity;

    public AudioCutterEndMarkerListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        if (AudioCutterActivity.isPlaying(this.activity)) {
            AudioCutterActivity.setEndPos(this.activity, AudioCutterActivity.getWaveform(this.activity).millisecondsToPosition(AudioCutterActivity.getPlayer(this.activity).getCurrentPosition()));
            AudioCutterActivity.updateDisplay(this.activity);
            AudioCutterActivity.handlePause(this.activity);
        }
    }
}
