package app.video.edit2;

import android.media.MediaPlayer;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

import java.io.IOException;

/**
 * Reloads the video and plays the chosen audio file alongside it.
 */
public class ChangeAudioTask implements Runnable {

    public final String audioPath;
    public final ReverseVideo video;

    public ChangeAudioTask(ReverseVideo video, String str) {
        this.video = video;
        this.audioPath = str;
    }

    @Override
    public void run() {
        try {
            this.video.videoView.setVideoPath(ReverseVideo.getVideoPath(this.video));
            this.video.videoView.requestFocus();
            // Replaces the video's prepared listener, so this load goes through
            // AudioPreparedListener.
            this.video.videoView.setOnPreparedListener(new AudioPreparedListener(this));
            // The player of an earlier pick is released before a new one is stored in audioPlayer.
            if (this.video.audioPlayer != null) {
                this.video.audioPlayer.release();
            }
            this.video.audioPlayer = new MediaPlayer();
            this.video.audioPlayer.setDataSource(this.audioPath);
            // prepare() blocks until the file is ready. An IOException from here or setDataSource
            // is printed and the unprepared player is released.
            this.video.audioPlayer.prepare();
            this.video.audioPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            if (this.video.audioPlayer != null) {
                this.video.audioPlayer.release();
                this.video.audioPlayer = null;
            }
        }
    }
}
