/*
 * MediaPlayer error handler that reads the editor's trim listener field and reports every error as
 * handled.
 */
package app.audio.editor.listeners;

import android.media.MediaPlayer;

import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class PlayerErrorDialogListener implements MediaPlayer.OnErrorListener {
    public final ConvertVideoToAudio editor;

    public PlayerErrorDialogListener(ConvertVideoToAudio audio) {
        editor=audio;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i1, int i2) {
        PlaybackErrorMarker dialog = editor.mOnTrimVideoListener;
        // Returning true makes MediaPlayer treat the error as handled, so its completion listener
        // is not called afterwards.
        return true;
    }
}
