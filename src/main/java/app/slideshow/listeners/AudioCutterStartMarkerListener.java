/*
 * A click sets the start of the cut to the current playback point, but only while audio is
 * playing. The millisecond position is converted to a waveform position, stored as the start, and
 * the display is refreshed. Unlike the end-marker click, playback is not paused.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterStartMarkerListener implements View.OnClickListener {
   public final AudioCutterActivity activity;

    public AudioCutterStartMarkerListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        if (AudioCutterActivity.isPlaying(this.activity)) {
            AudioCutterActivity.setStartPos(this.activity, AudioCutterActivity.getWaveform(this.activity).millisecondsToPosition(AudioCutterActivity.getPlayer(this.activity).getCurrentPosition()));
            AudioCutterActivity.updateDisplay(this.activity);
        }
    }
}
