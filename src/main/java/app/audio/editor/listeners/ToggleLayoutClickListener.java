/*
 * Handles a click according to the activity's static isFromTrim flag. When coming from trim, it
 * finishes the activity held in appContext; otherwise it resets the shared start and end times to
 * cover the full duration and shows the layout.
 */
package app.audio.editor.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;

/**
 * From trim, a click finishes the activity; otherwise it selects the whole video again, then
 * shows the layout.
 */
public class ToggleLayoutClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;
    public final LinearLayout layout;

    public ToggleLayoutClickListener(ConvertVideoToAudio audio, LinearLayout linearLayout) {
        this.audio = audio;
        layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        // appContext is cast to Activity, so it must hold one whenever isFromTrim is true.
        if (ConvertVideoToAudioActivity.isFromTrim) {
            ((Activity) ConvertVideoToAudioActivity.appContext).finish();
        } else {
            // startTime and endTime are static, so every converter instance sees this reset; a
            // duration of 12.5 gives a range from 0 to 12.5.
            ConvertVideoToAudio.endTime = ConvertVideoToAudio.getDuration(audio);
            ConvertVideoToAudio.startTime = 0.0F;
            layout.setVisibility(View.VISIBLE);
        }
    }
}
