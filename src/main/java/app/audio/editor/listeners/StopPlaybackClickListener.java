/*
 * Turns a click into a conversion start. The converter's togglePlayback is called only while the
 * video view is playing, so a paused video is left alone. The progress dialog is then shown, and
 * after that the static startEncode runs with the same converter.
 */
package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class StopPlaybackClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;


    public StopPlaybackClickListener(ConvertVideoToAudio converter) {
        this.audio = converter;
    }

    /**
     * Pauses playback when playing, then shows the progress dialog and starts the conversion.
     */
    @Override
    public void onClick(View view) {
        if (audio.videoView.isPlaying()) {
            audio.togglePlayback();
        }
        audio.showProgressDialog();
        ConvertVideoToAudio.startEncode(audio);
    }
}
