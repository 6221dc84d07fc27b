/*
 * Prepares playback of the activity's file on a background thread. It first runs the seek-accuracy
 * test against the activity's private preferences and stores the result. It then creates a media
 * player on the music stream, prepares it synchronously and hands it to the activity. On an
 * IOException the partly built player is released and a read error is posted to the activity's
 * handler.
 */
package app.slideshow.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.slideshow.seek.SeekTest;

import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

import java.io.IOException;

public class AudioCutterLoadThread extends Thread {
    public final AudioCutterActivity activity;

    public AudioCutterLoadThread(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioCutterActivity.setCanSeekAccurately(this.activity, SeekTest.canSeekAccurately(this.activity.getPreferences(Context.MODE_PRIVATE)));
        System.out.println("Seek test done, creating media player.");
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(AudioCutterActivity.getFile(this.activity).getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks until the data source is ready. The player is handed to the
            // activity only after this call returns without an exception.
            player.prepare();
            AudioCutterActivity.setPlayer(this.activity, player);
        } catch (final IOException e) {
            if (player != null) {
                player.release();
            }
            AudioCutterActivity.getHandler(this.activity).post(new Runnable() {
                @Override
                public void run() {
                    AudioCutterActivity.showError(AudioCutterLoadThread.this.activity, "ReadError", AudioCutterLoadThread.this.activity.getResources().getText(R.string.read_error), e);
                }
            });
        }
    }
}
