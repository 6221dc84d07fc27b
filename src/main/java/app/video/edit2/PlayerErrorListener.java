/*
 * Playback error handler that reports every MediaPlayer error as handled by returning true, so the
 * player does not go on to call its completion listener.
 */
package app.video.edit2;

import android.media.MediaPlayer;

import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final ReverseVideo video;

    public PlayerErrorListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlaybackErrorMarker m = video.trimVideoListener;
        return true;
    }
}
