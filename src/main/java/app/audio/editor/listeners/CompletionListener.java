/*
 * Restarts playback in the converter screen each time its MediaPlayer reports that the current
 * media has played to the end.
 */
package app.audio.editor.listeners;

import android.media.MediaPlayer;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final ConvertVideoToAudio editor;

    public CompletionListener(ConvertVideoToAudio audio) {
        editor = audio;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        editor.startPlayback();
    }
}
