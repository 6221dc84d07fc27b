/*
 * Once MediaPlayer finishes preparing, logs the event and passes the prepared player together with
 * the editor's current zoomScale to onVideoPrepared.
 */
package app.audio.editor.listeners;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class PrepareListener implements MediaPlayer.OnPreparedListener {
    public final ConvertVideoToAudio editor;

    public PrepareListener(ConvertVideoToAudio audio) {
        editor=audio;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("sdajsadlksajdskj", " --->prepareed ");
                editor.onVideoPrepared(mediaPlayer, editor.zoomScale);
    }
}
