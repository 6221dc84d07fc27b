package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class ZoomInClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;

    public ZoomInClickListener(ConvertVideoToAudio converter) {
        this.audio = converter;
    }

    @Override
    public void onClick(View view) {
        // Each click raises the seek position by 1.0, then passes it to seekTo and the player
        // view, both with 0 first.
        ConvertVideoToAudio.setSeekPosition(audio, ConvertVideoToAudio.getSeekPosition(audio) + 1.0f);
        audio.seekTo(0, ConvertVideoToAudio.getSeekPosition(audio));
        ConvertVideoToAudio.getPlayerView(audio).setPosition(0, ConvertVideoToAudio.getSeekPosition(audio));
    }
}
