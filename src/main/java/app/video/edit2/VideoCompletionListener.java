/*
 * When the video reaches its end, calls ReverseVideo.startPlayback, the same call
 * ReverseVideoRangeListener makes when a range drag ends.
 */
package app.video.edit2;

import android.media.MediaPlayer;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ReverseVideo viewPager;

    public VideoCompletionListener(ReverseVideo video) {
        this.viewPager = video;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.viewPager.startPlayback();
    }
}
