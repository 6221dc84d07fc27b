package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class StopPlaybackClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;


    public StopPlaybackClickListener(ConvertVideoToAudio converter) {
        this.audio = converter;
    }

    /**
     * Stops playback only when playing, then always resets and prepares the player again.
     */
    @Override
    public void onClick(View view) {
        if (audio.player.isPlaying()) {
            audio.stopPlayback();
        }
        ConvertVideoToAudio.resetPlayer(audio);
        audio.preparePlayer();
    }
}
