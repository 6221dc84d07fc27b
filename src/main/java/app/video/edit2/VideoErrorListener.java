/*
 * Logs the first error code from the media player and returns false. The player then treats the
 * error as unhandled and calls its completion listener, if one is set.
 */
package app.video.edit2;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public VideoErrorListener(ReverseVideo video) {
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Log.e("sdajsadlksajdskj", " --->errrror " + i);
        return false;
    }
}
