/*
 * Once the video is prepared, logs the event and passes the player, with ReverseVideo's current
 * playbackSpeed, to handleVideoPrepared.
 */
package app.video.edit2;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ReverseVideo viewPager;

    public VideoPreparedListener(ReverseVideo video) {
        this.viewPager = video;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("sdajsadlksajdskj", " --->prepareed ");
        // playbackSpeed is read when preparing completes, not when this listener is built.
        this.viewPager.handleVideoPrepared(mediaPlayer, this.viewPager.playbackSpeed);
    }
}
