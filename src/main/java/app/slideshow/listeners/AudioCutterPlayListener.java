/*
 * On each click, passes the activity's current start position to its onPlay method. What playback
 * does next is left to the activity.
 */
package app.slideshow.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterPlayListener implements View.OnClickListener {
    public final AudioCutterActivity activity;

    public AudioCutterPlayListener(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        this.activity.onPlay(AudioCutterActivity.getStartPos(this.activity));
    }
}
