/*
 * MediaPlayer error handler that only writes the first error code to the log.
 */
package app.audio.editor.listeners;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class LogErrorListener implements MediaPlayer.OnErrorListener {
    public LogErrorListener(ConvertVideoToAudio audio) {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i1, int i2) {
        Log.e("sdajsadlksajdskj", " --->errrror " + i1);
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener if one is set.
        return false;
    }
}
