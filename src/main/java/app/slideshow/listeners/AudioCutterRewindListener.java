/*
 * Handles the rewind button. While audio is playing it jumps back five seconds. When playback is
 * stopped it gives focus to the start marker and calls the activity's focusMarker with it.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterRewindListener implements View.OnClickListener {


    public final AudioCutterActivity activity;

    public AudioCutterRewindListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        if (AudioCutterActivity.isPlaying(this.activity)) {
            int newPos = AudioCutterActivity.getPlayer(this.activity).getCurrentPosition() - 5000;
            // The target is clamped to the play start. For example, at 3000 ms with a start of
            // 1000 ms, the target of -2000 becomes 1000, so the seek never lands before the
            // selected range.
            if (newPos < AudioCutterActivity.getPlayStartMs(this.activity)) {
                newPos = AudioCutterActivity.getPlayStartMs(this.activity);
            }
            AudioCutterActivity.getPlayer(this.activity).seekTo(newPos);
            return;
        }
        AudioCutterActivity.getStartMarker(this.activity).requestFocus();
        this.activity.focusMarker(AudioCutterActivity.getStartMarker(this.activity));
    }
}
