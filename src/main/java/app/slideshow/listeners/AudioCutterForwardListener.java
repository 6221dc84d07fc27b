/*
 * Handles the forward button. While audio is playing it jumps ahead five seconds. When playback is
 * stopped it gives focus to the end marker and calls the activity's focusMarker with it.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterForwardListener implements View.OnClickListener {
    public final AudioCutterActivity activity;

    public AudioCutterForwardListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        if (AudioCutterActivity.isPlaying(this.activity)) {
            int newPos = AudioCutterActivity.getPlayer(this.activity).getCurrentPosition() + 5000;
            // The target is clamped to the play end. For example, at 58000 ms with an end of 60000
            // ms, the target 63000 becomes 60000, so the seek never passes the selected range.
            if (newPos > AudioCutterActivity.getPlayEndMs(this.activity)) {
                newPos = AudioCutterActivity.getPlayEndMs(this.activity);
            }
            AudioCutterActivity.getPlayer(this.activity).seekTo(newPos);
            return;
        }
        AudioCutterActivity.getEndMarker(this.activity).requestFocus();
        this.activity.focusMarker(AudioCutterActivity.getEndMarker(this.activity));
    }
}
