// Stand-in for AudioWife (not served): a small working replacement. One MediaPlayer bound to the
// play and pause views, the seek bar and the run time / total time views it is given.
package nl.changer.audiowife;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Lazily creates one shared instance. init prepares the player synchronously and throws
 * IllegalStateException if the uri cannot be opened. play posts a main-thread updater that
 * refreshes the seek bar and run time every 200 ms while playing, and completion rewinds to zero
 * and shows the play view again. Views may be bound before or after init, and each setter
 * refreshes them from the current player if there is one.
 */
public class AudioWife {
    private static final int UPDATE_MS = 200;
    private static AudioWife instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private View playView, pauseView;
    private SeekBar seekBar;
    private TextView runtimeView, totalTimeView;

    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (player == null) return;
            updateProgress();
            if (player.isPlaying()) handler.postDelayed(this, UPDATE_MS);
        }
    };

    public static AudioWife getInstance() {
        if (instance == null) instance = new AudioWife();
        return instance;
    }

    /** Prepares a new player for the uri, replacing any earlier one. */
    public AudioWife init(Context context, Uri uri) {
        if (uri == null) throw new IllegalArgumentException("Uri cannot be null");
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open " + uri, e);
        }
        player.setOnCompletionListener(mp -> {
            mp.seekTo(0);
            showPlay(true);
            updateProgress();
        });
        showTotalTime();
        if (seekBar != null) seekBar.setMax(player.getDuration());
        updateProgress();
        return this;
    }

    public AudioWife setPlayView(View view) {
        playView = view;
        view.setOnClickListener(v -> play());
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setPauseView(View view) {
        pauseView = view;
        view.setOnClickListener(v -> pause());
        showPlay(player == null || !player.isPlaying());
        return this;
    }

    public AudioWife setSeekBar(SeekBar bar) {
        seekBar = bar;
        if (player != null) bar.setMax(player.getDuration());
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser && player != null) {
                    player.seekTo(progress);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        updateProgress();
        return this;
    }

    public AudioWife setRuntimeView(TextView view) {
        runtimeView = view;
        updateProgress();
        return this;
    }

    public AudioWife setTotalTimeView(TextView view) {
        totalTimeView = view;
        showTotalTime();
        return this;
    }

    public void play() {
        if (player == null) throw new IllegalStateException("Call init() before play()");
        if (player.isPlaying()) return;
        player.start();
        showPlay(false);
        handler.post(updater);
    }

    public void pause() {
        if (player == null || !player.isPlaying()) return;
        player.pause();
        showPlay(true);
        updateProgress();
    }

    /** Stops and frees the player; the views stay bound until the next init. */
    public void release() {
        releasePlayer();
        instance = null;
    }

    private void releasePlayer() {
        handler.removeCallbacks(updater);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void showPlay(boolean playVisible) {
        if (playView != null) playView.setVisibility(playVisible ? View.VISIBLE : View.GONE);
        if (pauseView != null) pauseView.setVisibility(playVisible ? View.GONE : View.VISIBLE);
    }

    private void updateProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        if (seekBar != null) seekBar.setProgress(position);
        if (runtimeView != null) runtimeView.setText(format(position));
    }

    private void showTotalTime() {
        if (player != null && totalTimeView != null) totalTimeView.setText(format(player.getDuration()));
    }

    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
