/*
 * Decodes a chosen track, lets the user mark a range on its waveform, plays that range and saves
 * it as a new file. onCreate binds each control to a listener object that gets this activity, and
 * those objects and the worker threads reach the private fields through the static accessors at
 * the bottom. loadFromFile shows a cancellable progress dialog and starts a load thread and a
 * decode thread. onSoundFileLoaded then sets the full-track selection and starts the repeating UI
 * timer. updateDisplay keeps the markers in range and stops playback at the end marker. onSave
 * starts a save thread, and onSaved records the result and closes the screen.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.slideshow.listeners.AudioCutterCompletionListener;
import app.slideshow.listeners.AudioCutterDecodeThread;
import app.slideshow.listeners.AudioCutterEndMarkerListener;
import app.slideshow.listeners.AudioCutterForwardListener;
import app.slideshow.listeners.AudioCutterLoadThread;
import app.slideshow.listeners.AudioCutterPlayListener;
import app.slideshow.listeners.AudioCutterRewindListener;
import app.slideshow.listeners.AudioCutterSaveThread;
import app.slideshow.listeners.AudioCutterSeekListener;
import app.slideshow.listeners.AudioCutterStartMarkerListener;
import app.slideshow.listeners.AudioCutterTimeWatcher;
import app.slideshow.listeners.AudioCutterUiUpdater;
import app.slideshow.model.ExportTiming;
import app.slideshow.sound.MarkerView;
import app.slideshow.sound.SoundFile;
import app.slideshow.sound.WaveformView;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.Locale;

/**
 * The audio cutter: started by MusicTabActivity with the track's path ("pos") and name ("name"). It decodes the track,
 * shows its waveform with start and end markers, plays the marked range, and saves it as a new file that becomes the
 * app's music (RESULT_OK with result=true).
 */
public class AudioCutterActivity extends AppCompatActivity {
    /**
     * The cutter whose dialog onLoadProgress updates. loadFromFile sets it before the threads
     * start, and onDestroy clears it only if it still points at this instance, so a newer cutter's
     * registration is left alone.
     */
    private static AudioCutterActivity loading;

    private File file;
    private String title;
    private SoundFile soundFile;
    private MediaPlayer player;
    private ProgressDialog progressDialog;
    /**
     * Built while the activity is constructed on the main thread, so it posts to the main looper;
     * timerTask is posted on it.
     */
    private final Handler handler = new Handler();
    private boolean loadingKeepGoing = true;
    private boolean canSeekAccurately;
    private boolean playing;
    /**
     * Waveform positions, not milliseconds; convert them with positionToMilliseconds. After
     * updateDisplay, 0 <= startPos <= endPos <= waveform.maxPos().
     */
    private int startPos;
    private int endPos;
    /**
     * Start at -1, outside the 0..maxPos range that positions are clamped to.
     */
    private int lastDisplayedStartPos = -1;
    private int lastDisplayedEndPos = -1;
    /**
     * Playback bounds in milliseconds, fixed when onPlay starts playing.
     */
    private int playStartMs;
    private int playEndMs;
    private WaveformView waveform;
    private MarkerView startMarker;
    private MarkerView endMarker;
    private EditText startText;
    private EditText endText;
    private TextView playButton;
    private Runnable timerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cutter);
        // The caller must pass the track path as "pos"; File's constructor throws
        // NullPointerException on a null path.
        file = new File(getIntent().getStringExtra("pos"));
        title = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.txtSongName)).setText(title);
        waveform = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startText = findViewById(R.id.starttext);
        endText = findViewById(R.id.endtext);
        playButton = findViewById(R.id.play);
        // Both time fields get their own watcher, each tied to this activity.
        startText.addTextChangedListener(new AudioCutterTimeWatcher(this));
        endText.addTextChangedListener(new AudioCutterTimeWatcher(this));
        playButton.setOnClickListener(new AudioCutterPlayListener(this));
        findViewById(R.id.rew).setOnClickListener(new AudioCutterRewindListener(this));
        findViewById(R.id.ffwd).setOnClickListener(new AudioCutterForwardListener(this));
        findViewById(R.id.mark_start).setOnClickListener(new AudioCutterStartMarkerListener(this));
        findViewById(R.id.mark_end).setOnClickListener(new AudioCutterEndMarkerListener(this));
        findViewById(R.id.save).setOnClickListener(v -> onSave());
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Must exist before loadFromFile, because onSoundFileLoaded posts it on the handler.
        timerTask = new AudioCutterUiUpdater(this);
        loadFromFile();
    }

    private void loadFromFile() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.cutter_loading);
        progressDialog.setCancelable(true);
        // Cancelling the dialog only clears loadingKeepGoing, which isLoadingKeepGoing exposes;
        // the dialog itself just closes.
        progressDialog.setOnCancelListener(d -> loadingKeepGoing = false);
        progressDialog.show();
        // Registered before the threads start, so progress reported from the first block already
        // finds this dialog.
        loading = this;
        new AudioCutterLoadThread(this).start();
        new AudioCutterDecodeThread(this, AudioCutterSeekListener.instance).start();
    }

    /** Progress of the decode, shown in the loading dialog of the cutter being loaded. */
    public static void onLoadProgress(double fractionComplete) {
        // The static is read once into a local, so the null check and the update see the same
        // instance even if onDestroy clears it in between.
        AudioCutterActivity a = loading;
        if (a != null && a.progressDialog != null) {
            // Fraction scaled to the dialog's max, truncated by the cast; with a max of 100, 0.375
            // shows 37.
            a.progressDialog.setProgress((int) (a.progressDialog.getMax() * fractionComplete));
        }
    }

    public static void onSoundFileLoaded(AudioCutterActivity a) {
        // The waveform gets the decoded sound before maxPos is read, so the initial selection
        // covers the whole track.
        a.waveform.setSoundFile(a.soundFile);
        a.startPos = 0;
        a.endPos = a.waveform.maxPos();
        updateDisplay(a);
        // First run of the timer task, 100 ms after the first display.
        a.handler.postDelayed(a.timerTask, 100);
    }

    public static void updateDisplay(AudioCutterActivity a) {
        // The player is started from playStartMs and would run past the end marker, so each
        // refresh checks the position and pauses once it reaches playEndMs.
        if (a.playing && a.player != null) {
            int now = a.player.getCurrentPosition();
            a.waveform.setPlayback(a.waveform.millisecondsToPosition(now));
            if (now >= a.playEndMs) {
                handlePause(a);
            }
        }
        int max = a.waveform.maxPos();
        // Clamps both markers. For example, with max 500, startPos 600 becomes 500 and endPos 450
        // becomes max(500, 450) = 500. An end marker is never left before the start.
        a.startPos = Math.max(0, Math.min(a.startPos, max));
        a.endPos = Math.max(a.startPos, Math.min(a.endPos, max));
        a.waveform.setParameters(a.startPos, a.endPos);
        // Markers are moved by translation to the x coordinate the waveform gives for each
        // position.
        a.startMarker.setTranslationX(a.waveform.positionToX(a.startPos));
        a.endMarker.setTranslationX(a.waveform.positionToX(a.endPos));
    }

    /** Plays from the given position to the end marker; a tap while playing pauses. */
    public synchronized void onPlay(int startPosition) {
        // The same button toggles: a call while playing only pauses.
        if (playing) {
            handlePause(this);
            return;
        }
        // Nothing is playable until a player has been set through setPlayer.
        if (player == null) {
            return;
        }
        // The end is always the end marker, whatever startPosition the caller passes.
        playStartMs = waveform.positionToMilliseconds(startPosition);
        playEndMs = waveform.positionToMilliseconds(endPos);
        // The completion listener is set again on each play, before seeking and starting.
        player.setOnCompletionListener(new AudioCutterCompletionListener(this));
        player.seekTo(playStartMs);
        player.start();
        playing = true;
        playButton.setText(R.string.cutter_pause);
        updateDisplay(this);
    }

    public static synchronized void handlePause(AudioCutterActivity a) {
        // Pauses only a player that is actually playing, since MediaPlayer rejects pause in other
        // states; the flags and button are reset either way.
        if (a.player != null && a.player.isPlaying()) {
            a.player.pause();
        }
        a.playing = false;
        a.waveform.setPlayback(-1);
        a.playButton.setText(R.string.cutter_play);
    }

    /**
     * Redraws the markers at their clamped positions; the marker argument does not change the
     * result.
     */
    public void focusMarker(MarkerView marker) {
        updateDisplay(this);
    }

    private void onSave() {
        // Playback stops before saving so the player is not running during the save thread.
        if (playing) {
            handlePause(this);
        }
        // The base name drops only the last extension: "my.song.mp3" gives "my.song", and a title
        // without a dot stays as it is.
        String name = title.contains(".") ? title.substring(0, title.lastIndexOf('.')) : title;
        // The extension comes from the real file name, dot included, so "/x/track.m4a" gives
        // ".m4a". The file name must contain a dot, or substring(-1) throws.
        String ext = file.getName().substring(file.getName().lastIndexOf('.'));
        File dir = new File(getExternalFilesDir(null), "Music");
        dir.mkdirs();
        // For example "song_cut.m4a" inside the app's own external "Music" folder, which mkdirs
        // creates when needed.
        String path = new File(dir, name + "_cut" + ext).getPath();
        // The save thread gets the range in milliseconds and a mode of 0.
        new AudioCutterSaveThread(this, path, waveform.positionToMilliseconds(startPos),
                waveform.positionToMilliseconds(endPos), 0).start();
    }

    /** The cut file becomes the app's music, and the caller is told so. */
    public static void onSaved(AudioCutterActivity a, CharSequence title, String path, File outFile, int mode) {
        ExportTiming music = new ExportTiming();
        // setTitle receives the saved path and setOutput the display title, as these setters are
        // used here.
        music.setTitle(path);
        music.setOutput(title.toString());
        // The duration is the converted length of the selection, endPos - startPos.
        music.setDuration(a.waveform.positionToMilliseconds(a.endPos - a.startPos));
        MyApplication.instance.setMusicData(music);
        // The caller sees RESULT_OK with result=true only after the music data has been stored.
        a.setResult(RESULT_OK, new Intent().putExtra("result", true));
        a.finish();
    }

    public static void showError(AudioCutterActivity a, String tag, CharSequence message, Exception e) {
        // Logged with the tag and exception, then shown as a dialog that cannot be cancelled, so
        // only OK closes it, and that also finishes the cutter.
        Log.e("AudioCutter", tag, e);
        new AlertDialog.Builder(a).setTitle(R.string.cutter_failure).setMessage(message)
                .setPositiveButton(R.string.cutter_ok, (d, w) -> a.finish()).setCancelable(false).show();
    }

    public static String formatTime(AudioCutterActivity a, int pos) {
        // Seconds with two decimals; Locale.US keeps the decimal point a dot, so 12340 ms gives
        // "12.34".
        return String.format(Locale.US, "%.2f", a.waveform.positionToMilliseconds(pos) / 1000.0);
    }

    @Override
    protected void onDestroy() {
        // Clears the flag first, then dismisses the dialog so it does not outlive its window.
        // After that it stops the timer and releases the player.
        loadingKeepGoing = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handler.removeCallbacks(timerTask);
        if (player != null) {
            player.release();
        }
        if (loading == this) {
            loading = null;
        }
        super.onDestroy();
    }

    /**
     * The static accessors below let the listener and thread classes, which hold only the activity
     * reference, read and change its private state. The position setters do not clamp;
     * updateDisplay does.
     */
    public static File getFile(AudioCutterActivity a) {
        return a.file;
    }

    public static SoundFile getSoundFile(AudioCutterActivity a) {
        return a.soundFile;
    }

    public static void setSoundFile(AudioCutterActivity a, SoundFile soundFile) {
        a.soundFile = soundFile;
    }

    public static ProgressDialog getProgressDialog(AudioCutterActivity a) {
        return a.progressDialog;
    }

    public static Handler getHandler(AudioCutterActivity a) {
        return a.handler;
    }

    public static boolean isLoadingKeepGoing(AudioCutterActivity a) {
        return a.loadingKeepGoing;
    }

    public static void setCanSeekAccurately(AudioCutterActivity a, boolean canSeekAccurately) {
        a.canSeekAccurately = canSeekAccurately;
    }

    public static MediaPlayer getPlayer(AudioCutterActivity a) {
        return a.player;
    }

    public static void setPlayer(AudioCutterActivity a, MediaPlayer player) {
        a.player = player;
    }

    public static boolean isPlaying(AudioCutterActivity a) {
        return a.playing;
    }

    public static WaveformView getWaveform(AudioCutterActivity a) {
        return a.waveform;
    }

    public static int getStartPos(AudioCutterActivity a) {
        return a.startPos;
    }

    public static void setStartPos(AudioCutterActivity a, int pos) {
        a.startPos = pos;
    }

    public static int getEndPos(AudioCutterActivity a) {
        return a.endPos;
    }

    public static void setEndPos(AudioCutterActivity a, int pos) {
        a.endPos = pos;
    }

    public static int getPlayStartMs(AudioCutterActivity a) {
        return a.playStartMs;
    }

    public static int getPlayEndMs(AudioCutterActivity a) {
        return a.playEndMs;
    }

    public static MarkerView getStartMarker(AudioCutterActivity a) {
        return a.startMarker;
    }

    public static MarkerView getEndMarker(AudioCutterActivity a) {
        return a.endMarker;
    }

    public static EditText getStartText(AudioCutterActivity a) {
        return a.startText;
    }

    public static EditText getEndText(AudioCutterActivity a) {
        return a.endText;
    }

    public static int getLastDisplayedStartPos(AudioCutterActivity a) {
        return a.lastDisplayedStartPos;
    }

    public static void setLastDisplayedStartPos(AudioCutterActivity a, int pos) {
        a.lastDisplayedStartPos = pos;
    }

    public static int getLastDisplayedEndPos(AudioCutterActivity a) {
        return a.lastDisplayedEndPos;
    }

    public static void setLastDisplayedEndPos(AudioCutterActivity a, int pos) {
        a.lastDisplayedEndPos = pos;
    }

    public static Runnable getTimerTask(AudioCutterActivity a) {
        return a.timerTask;
    }
}
