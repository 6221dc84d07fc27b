/*
 * Runs the trim-and-save screen. The constructor inflates the layout, wires its buttons to
 * app.video.edit2 listeners and registers progress and range listeners. setVideo loads the source,
 * and handleVideoPrepared sets the selected range once and starts looped playback inside it. The
 * range lives in the static startPosition and endPosition, mirrored as startPercent and
 * endPercent, while handlerTop shows playback on a 0..1000 scale. Saving builds ffmpeg argument
 * lists with rangeCommand and muxCommand and hands each to a task run on a new Thread.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.ads.AdManager;
import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;
import app.audio.editor.listeners.callbacks.ProgressCallback;
import app.shared.base.util.time.format.TimeFormatter;
import app.utils.CropDirUtils;
import app.utils.StorageUtils;
import app.video.edit2.ChangeAudioTask;
import app.video.edit2.DetectorTouchListener;
import app.video.edit2.DismissDialogListener;
import app.video.edit2.EmptyScanListener;
import app.video.edit2.FFmpegAudioTask;
import app.video.edit2.FFmpegCommandRunnable;
import app.video.edit2.FFmpegCommandWithLog;
import app.video.edit2.FFmpegReverseTask;
import app.video.edit2.FFmpegReverseTaskB;
import app.video.edit2.FfmpegTrimTask;
import app.video.edit2.HideLayoutClickListener;
import app.video.edit2.MusicPickerClickListener;
import app.video.edit2.OpenPreviewRunnable;
import app.video.edit2.PlaybackResetClickListener;
import app.video.edit2.PlayerErrorListener;
import app.video.edit2.ProgressListener;
import app.video.edit2.RenameClickListener;
import app.video.edit2.ReverseVideoRangeListener;
import app.video.edit2.SecondStepBackwardClickListener;
import app.video.edit2.SecondStepForwardClickListener;
import app.video.edit2.SecondaryActionClickListener;
import app.video.edit2.StepBackwardClickListener;
import app.video.edit2.StepForwardClickListener;
import app.video.edit2.TapToggleGestureListener;
import app.video.edit2.ToggleLayoutClickListener;
import app.video.edit2.ToggleLayoutClickListener2;
import app.video.edit2.VideoCompletionListener;
import app.video.edit2.VideoPreparedListener;
import app.video.edit2.VideoSeekListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view.TimeLineView;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.K4LProgressBarViewK4L;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Reverse Video / Change Audio screen's view: the video with its timeline, range bar and
 * 1 % step buttons. Saving runs ffmpeg on threads through the app.video.edit2 tasks:
 * Reverse trims the range, adds the picked track if there is one, then reverses;
 * Change Audio trims the range and puts the picked track under it.
 */
public class ReverseVideo extends FrameLayout {

    /**
     * Set by the constructor and cleared in onDetachedFromWindow only when it still points at this
     * view, so an older view detaching does not clear a newer one.
     */
    public static ReverseVideo instance;
    public static final String logTag = ReverseVideo.class.getSimpleName();
    // The selected range in milliseconds.
    public static float startPosition;
    /**
     * Static, so every ReverseVideo shares one range, and a new view's first prepare overwrites
     * it.
     */
    public static float endPosition;

    public Activity activity;
    public Context context;
    public VideoView videoView;
    public MediaPlayer audioPlayer;
    public ProgressBar progressBar;
    // The picked track after it was looped to the video's length; "" while none is picked.
    public String audioPath = "";
    // Length of the range being saved, in seconds.
    public float duration;
    public float playbackSpeed = 1.0f;
    public PlaybackErrorMarker trimVideoListener;

    public String sourcePath;
    public String outputPath;
    // Both in milliseconds.
    public int videoDuration;
    /**
     * Stays 0 until setMaxDuration is called, and 0 means no limit, so the whole video is
     * selected.
     */
    public int maxDuration;
    public float startPercent;
    /**
     * Starts at 100 so the start clamp in onHandleMoved lets the start handle move before the end
     * handle is ever touched.
     */
    public float endPercent = 100;
    public boolean initialized;
    public Dialog progressDialog;
    public ImageView playIcon;
    public SeekBar handlerTop;
    public TimeLineView timeLineView;
    public RangeSeekBarView rangeSeekBarView;
    public K4LProgressBarViewK4L progressView;
    public TextView startText;
    public TextView endText;
    public TextView runningText;
    /**
     * Each listener gets onProgress(position, duration, percent) from updatePosition, in the order
     * the listeners were added.
     */
    public final List<ProgressCallback> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so positionUpdater runs on the UI thread whichever thread posts
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks can cancel the pending update before a new one is
     * posted.
     */
    public final Runnable positionUpdater = this::updatePosition;

    public ReverseVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        instance = this;
        this.context = context;
        // Inflated with attach set to true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_reverse_video, this, true);
        videoView = findViewById(R.id.video_loader2);
        playIcon = findViewById(R.id.icon_video_play_trim);
        handlerTop = findViewById(R.id.handlerTop);
        timeLineView = findViewById(R.id.timeLineView);
        rangeSeekBarView = findViewById(R.id.timeLineBar);
        progressView = findViewById(R.id.timeVideoView);
        startText = findViewById(R.id.txtstartTime);
        endText = findViewById(R.id.txtendTime);
        runningText = findViewById(R.id.txtrunningTime);

        // llActions covers the cut controls; Cut hides it, done and close bring it back.
        LinearLayout llActions = findViewById(R.id.llActions);
        findViewById(R.id.txtCut).setOnClickListener(new HideLayoutClickListener(this, llActions));
        findViewById(R.id.btnSaveCut).setOnClickListener(new ToggleLayoutClickListener(this, llActions));
        findViewById(R.id.imgCloseCut).setOnClickListener(new ToggleLayoutClickListener2(this, context, llActions));
        // ReverseVideoActivity's static flags are read only here, so they must be set before this
        // view is inflated or the wrong controls show.
        if (ReverseVideoActivity.isFromTrim) {
            llActions.setVisibility(GONE);
        }
        findViewById(R.id.txtMusic).setOnClickListener(new MusicPickerClickListener(this));
        TextView txtReverse = findViewById(R.id.txtReverse);
        TextView txtSave = findViewById(R.id.txtSave);
        txtReverse.setOnClickListener(new PlaybackResetClickListener(this));
        txtSave.setOnClickListener(new SecondaryActionClickListener(this));
        // Exactly one of Reverse and Save is visible, chosen by isFromReverse.
        txtReverse.setVisibility(ReverseVideoActivity.isFromReverse ? VISIBLE : GONE);
        txtSave.setVisibility(ReverseVideoActivity.isFromReverse ? GONE : VISIBLE);

        findViewById(R.id.txtMinusStart).setOnClickListener(new StepBackwardClickListener(this));
        findViewById(R.id.txtPlusStart).setOnClickListener(new StepForwardClickListener(this));
        findViewById(R.id.txtMinusEnd).setOnClickListener(new SecondStepBackwardClickListener(this));
        findViewById(R.id.txtPlusEnd).setOnClickListener(new SecondStepForwardClickListener(this));

        listeners.add(new ProgressListener(this));
        listeners.add(progressView);
        GestureDetector detector = new GestureDetector(context, new TapToggleGestureListener(this));
        // Touches on the video go to the GestureDetector through DetectorTouchListener, with
        // TapToggleGestureListener handling the gestures.
        videoView.setOnTouchListener(new DetectorTouchListener(this, detector));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        // Both this view's listener and progressView are registered, so each range change reaches
        // both.
        rangeSeekBarView.addRangeListener(new ReverseVideoRangeListener(this));
        rangeSeekBarView.addRangeListener(progressView);
        // 1000 steps give 0.1 % resolution; checkHandleBounds, seekToProgress and
        // setProgressBarPosition all convert with this same 1000.
        handlerTop.setMax(1000);
        handlerTop.setOnSeekBarChangeListener(new VideoSeekListener(this));
    }

    /**
     * Seconds; a longer video starts with a centred range of this length.
     */
    public void setMaxDuration(int seconds) {
        // Example: 30 gives 30000 ms. It must be called before the video is prepared, because
        // after the first prepare the range is fixed and the limit has no effect.
        maxDuration = seconds * 1000;
    }

    public void setOnTrimVideoListener(PlaybackErrorMarker listener) {
        trimVideoListener = listener;
    }

    public void setVideo(String path, Activity activity) {
        this.activity = activity;
        // The activity replaces the constructor's context, so dialogs created later are built on
        // the activity.
        context = activity;
        sourcePath = path;
        videoView.setVideoPath(path);
        videoView.requestFocus();
        // The timeline gets a Uri parsed from the same path string the VideoView plays.
        timeLineView.setVideo(Uri.parse(path));
    }

    public void handleVideoPrepared(MediaPlayer mp, float speed) {
        // getDuration is not positive while the length is unknown; in that case no range is set
        // and playback does not start.
        videoDuration = videoView.getDuration();
        if (videoDuration <= 0) {
            return;
        }
        // Only the first prepare sets the range; a reload for the picked track keeps it.
        if (!initialized) {
            initialized = true;
            // Example: a 100000 ms video with maxDuration 30000 gives startPosition 35000 and
            // endPosition 65000, so the percents are 35 and 65.
            if (maxDuration > 0 && videoDuration > maxDuration) {
                startPosition = videoDuration / 2f - maxDuration / 2f;
                endPosition = startPosition + maxDuration;
            } else {
                startPosition = 0;
                endPosition = videoDuration;
            }
            startPercent = 100 * startPosition / videoDuration;
            endPercent = 100 * endPosition / videoDuration;
            rangeSeekBarView.setThumbValue(0, startPercent);
            rangeSeekBarView.setThumbValue(1, endPercent);
            rangeSeekBarView.refreshThumbs();
        }
        updateTimeTexts();
        startPlayback();
    }

    /**
     * index 0 moves the start and 1 the end, value is a percent of the video; the start stays at
     * or before the end.
     */
    public void onHandleMoved(int index, float value) {
        if (index == 0) {
            // Clamped into 0..endPercent, so the start can meet the end but not pass it; with the
            // end at 60, a value of 75 gives a start of 60.
            startPercent = Math.max(0, Math.min(endPercent, value));
            startPosition = videoDuration * startPercent / 100;
            // Moving the start seeks the video there and restarts the picked track from 0.
            videoView.seekTo((int) startPosition);
            if (audioPlayer != null) {
                audioPlayer.seekTo(0);
            }
        } else {
            // Clamped into startPercent..100; moving the end does not seek the video.
            endPercent = Math.max(startPercent, Math.min(100, value));
            endPosition = videoDuration * endPercent / 100;
        }
        // After either move, the bar marker goes to the start of the range.
        setProgressBarPosition(startPosition);
        updateTimeTexts();
    }

    /**
     * progress is on handlerTop's 0..1000 scale; a position dragged outside the range is put
     * back on its edge.
     */
    public void checkHandleBounds(int progress, boolean fromUser) {
        // The long cast keeps videoDuration times progress from overflowing int on long videos;
        // for example, 120000 ms at progress 500 gives 60000 ms.
        float position = (long) videoDuration * progress / 1000f;
        // Only user drags are corrected; setProgressBarPosition's own setProgress reports fromUser
        // as false, so the correction does not loop.
        if (fromUser) {
            if (position < startPosition) {
                setProgressBarPosition(startPosition);
            } else if (position > endPosition) {
                setProgressBarPosition(endPosition);
            }
        }
    }

    public void seekToProgress(SeekBar seekBar) {
        float position = (long) videoDuration * seekBar.getProgress() / 1000f;
        // The seek target is clamped into the range, so releasing outside it lands on the nearest
        // edge.
        position = Math.max(startPosition, Math.min(endPosition, position));
        videoView.seekTo((int) position);
        // Reports the new position to the listeners at once; the update loop reposts only while
        // playing.
        updatePosition();
    }

    /**
     * Playing past the end of the range goes back to its start.
     */
    public void onPlaybackProgress(int position) {
        if (videoView == null) {
            return;
        }
        // Reaching endPosition exactly counts as past the end, so playback loops from start up to,
        // but not including, the end.
        if (position >= endPosition) {
            videoView.seekTo((int) startPosition);
            if (audioPlayer != null) {
                audioPlayer.seekTo(0);
            }
        } else {
            setProgressBarPosition(position);
        }
    }

    public void updatePosition() {
        // Before prepare, videoDuration is 0, and the percent below would divide by it.
        if (videoView == null || videoDuration <= 0) {
            return;
        }
        int position = videoView.getCurrentPosition();
        for (ProgressCallback listener : listeners) {
            // Example: position 30000 of 120000 reports 25 %.
            listener.onProgress(position, videoDuration, position * 100f / videoDuration);
        }
        // Reposts every 100 ms while playing and stops by itself once the video is paused or
        // finished.
        if (videoView != null && videoView.isPlaying()) {
            handler.postDelayed(positionUpdater, 100);
        }
    }

    public void togglePlayPause() {
        if (videoView.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    public void startPlayback() {
        // Any pending update is cancelled first, so starting twice does not run two update loops.
        handler.removeCallbacks(positionUpdater);
        int position = videoView.getCurrentPosition();
        // A position outside the range, including one exactly at the end, restarts from
        // startPosition before playing.
        if (position < startPosition || position >= endPosition) {
            videoView.seekTo((int) startPosition);
            if (audioPlayer != null) {
                audioPlayer.seekTo(0);
            }
        }
        videoView.start();
        if (audioPlayer != null) {
            audioPlayer.start();
        }
        playIcon.setVisibility(GONE);
        // Starts the update loop that updatePosition keeps reposting while the video plays.
        handler.post(positionUpdater);
    }

    public void pausePlayback() {
        // The loop stops before pausing; the final updatePosition reports the paused position once
        // and does not repost, because the video no longer plays.
        handler.removeCallbacks(positionUpdater);
        videoView.pause();
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        playIcon.setVisibility(VISIBLE);
        updatePosition();
    }

    public void setProgressBarPosition(float position) {
        if (videoDuration > 0) {
            // 1000L forces long arithmetic; for example, position 45000 of 90000 ms sets progress
            // 500.
            handlerTop.setProgress((int) (1000L * position / videoDuration));
        }
    }

    public void updateTimeTexts() {
        startText.setText(TimeFormatter.format(startPosition));
        endText.setText(TimeFormatter.format(endPosition));
        // The running text shows the range length; 35000 to 65000 shows 30000 ms, formatted.
        runningText.setText(TimeFormatter.format(endPosition - startPosition));
    }

    /**
     * The progress dialog cannot be cancelled; the tasks dismiss it when ffmpeg ends.
     */
    public void showProgressDialog() {
        // Playback pauses first, so the video does not play behind the dialog.
        if (videoView.isPlaying()) {
            togglePlayPause();
        }
        // Built on the context that setVideo set to the activity.
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.activity_progress);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressBar = progressDialog.findViewById(R.id.progressBar);
        // A maximum of 100 makes the bar a percent scale.
        progressBar.setMax(100);
        ShimmerFrameLayout shimmer = progressDialog.findViewById(R.id.shimmer_view_container);
        shimmer.startShimmer();
        // The ad goes into nativeAdll inside the dialog; activity must already be set by setVideo.
        AdManager.showNativeAdWrap(activity, progressDialog.findViewById(R.id.nativeAdll));
        progressDialog.show();
    }

    /**
     * Asks for the output name, then trims the range under it.
     */
    public void showSettingsDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        EditText editTitle = dialog.findViewById(R.id.editTitle);
        // The default name uses the current time in milliseconds, so each opening suggests a new
        // name.
        editTitle.setText("Video_cut" + System.currentTimeMillis());
        dialog.findViewById(R.id.txtCancel).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.findViewById(R.id.txtOk).setOnClickListener(new RenameClickListener(this, dialog, editTitle));
        dialog.show();
    }

    /**
     * Reverse: the range goes to the work folder, then FFmpegReverseTaskB adds the picked track if
     * there is one and reverses.
     */
    public void cropForReverse() {
        // A fixed name in the work folder: each reverse replaces the previous intermediate file,
        // which -y in rangeCommand allows.
        File out = new File(workDir(), "reverse_trim.mp4");
        new Thread(new FFmpegReverseTaskB(this, rangeCommand(startPosition, endPosition, out), out)).start();
    }

    /**
     * Change Audio: the range goes to the work folder, then FFmpegReverseTask puts the picked
     * track under it.
     */
    public void cropForNewAudio() {
        // Without a picked track there is nothing to put under the video; the progress dialog is
        // dismissed here, so showProgressDialog must have run first.
        if (audioPath.isEmpty()) {
            progressDialog.dismiss();
            Toast.makeText(context, R.string.select_music_first, Toast.LENGTH_SHORT).show();
            return;
        }
        File out = new File(workDir(), "audio_trim.mp4");
        new Thread(new FFmpegReverseTask(this, rangeCommand(startPosition, endPosition, out), out)).start();
    }

    /**
     * Trims the range into the Video folder under the given name; name1, name2... when taken.
     */
    public void startTrim(float start, float end, String name) {
        File dir = new File(StorageUtils.getBasePath() + "/Video");
        dir.mkdirs();
        File file = new File(dir, name + ".mp4");
        // Example: with the name clip, if clip.mp4 and clip1.mp4 exist, the output is clip2.mp4.
        for (int count = 1; file.exists(); count++) {
            file = new File(dir, name + count + ".mp4");
        }
        // Stored for getOutputPath.
        outputPath = file.getAbsolutePath();
        new Thread(new FfmpegTrimTask(this, rangeCommand(start, end, file))).start();
    }

    /**
     * Cuts start..end (ms) out of the video and encodes it again, so the cut is frame exact.
     * Sets duration to the cut's length.
     */
    public String[] rangeCommand(float start, float end, File out) {
        // duration is overwritten on every call, so later steps see the latest range; for example,
        // start 35000 and end 65000 give duration 30.0 and the arguments -ss 35.000 -t 30.000.
        duration = (end - start) / 1000f;
        // -ss placed before -i seeks the input, and -y overwrites an existing output file.
        return new String[]{"-y", "-ss", seconds(start / 1000f), "-i", sourcePath, "-t", seconds(duration),
                "-preset", "ultrafast", out.getAbsolutePath()};
    }

    /**
     * The video of videoPath with the track of audio under it, both from their starts.
     */
    public String[] muxCommand(String videoPath, String audio, float length, File out) {
        // Maps the first video stream of input 0 and the first audio stream of input 1, so the
        // clip's own sound is dropped; the video is copied without re-encoding, the audio is
        // encoded to AAC, and the result is cut to length seconds.
        return new String[]{"-y", "-i", videoPath, "-i", audio, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy",
                "-c:a", "aac", "-t", seconds(length), out.getAbsolutePath()};
    }

    /**
     * Reverse with a picked track: the trimmed range gets the track, then CommandSuccessRunnable
     * reverses the result.
     */
    public void appendAudio(String audio, String video, float length, String trimmedPath) {
        Log.e(logTag, "appendAudio ==> " + audio + " under the range of " + video);
        File out = new File(workDir(), "reverse_audio.mp4");
        // The length goes to the task as whole seconds, at least 1; for example, 0.4 s becomes 1
        // and 12.7 s becomes 12.
        new Thread(new FFmpegCommandWithLog(this, Math.max(1L, (long) length), muxCommand(trimmedPath, audio, length, out), out.getAbsolutePath())).start();
    }

    /**
     * Change Audio: the trimmed range gets the picked track and ShareVideoPreviewTask shows it.
     */
    public void applyChangedAudio(String trimmedPath) {
        File out = new File(outputDir(), "ChangeAudio_" + stamp() + ".mp4");
        // Uses the duration from the last rangeCommand, so this must follow the crop that produced
        // trimmedPath.
        new Thread(new FFmpegCommandRunnable(this, Math.max(1L, (long) duration), muxCommand(trimmedPath, audioPath, duration, out), out.getAbsolutePath())).start();
    }

    public void reverseVideo(String inputPath) {
        File out = new File(outputDir(), "Reverse_" + stamp() + ".mp4");
        // The command of VideoRandrainActivity.encodeReversed; -y because the name only changes
        // every second.
        String command = "-y -i " + inputPath + " -vf reverse -af areverse -r 25 -b:v 5000k -minrate 5000k -maxrate 5000k -vcodec mpeg4 -ab 48000 -ac 2 -ar 22050 -c:v libx264 -crf 23 -preset superfast " + out.getAbsolutePath();
        new Thread(new FFmpegAudioTask(this, command, false, out)).start();
    }

    /**
     * Called on the ffmpeg thread with the finished file.
     */
    public void onFfmpegResult(boolean isAudio, File file) {
        // Indexes the new file so the media store lists it, then posts the preview to the UI
        // thread; activity must be set.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new EmptyScanListener(this));
        activity.runOnUiThread(new OpenPreviewRunnable(this, isAudio, file));
    }

    /**
     * path is the picked track, already looped to the video's length. It is heard with the muted
     * video until the screen is saved or left. Called off the UI thread.
     */
    public void changeAudio(String path, long lengthMs) {
        Log.e(logTag, "changeAudio ==> " + path + " ==> " + lengthMs);
        // Stored before the UI work is posted, so cropForNewAudio sees the track as soon as this
        // returns.
        audioPath = path;
        activity.runOnUiThread(new ChangeAudioTask(this, path));
    }

    /**
     * The picked track plays in its own player, which stops when the screen goes, by back or by
     * opening the preview.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the position loop, so the handler does not keep updating a detached view.
        handler.removeCallbacks(positionUpdater);
        if (instance == this) {
            instance = null;
        }
        if (audioPlayer != null) {
            // Released and set to null, so the null checks elsewhere treat the track as gone.
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public static File workDir() {
        // Both folders come from CropDirUtils; mkdirs on each call makes sure they exist before
        // ffmpeg writes there.
        File dir = CropDirUtils.tempDir;
        dir.mkdirs();
        return dir;
    }

    public static File outputDir() {
        File dir = CropDirUtils.outputRoot;
        dir.mkdirs();
        return dir;
    }

    public static String stamp() {
        // Eight digits: day of month, hour, minute and second, with no month or year.
        return new SimpleDateFormat("ddHHmmss", Locale.ENGLISH).format(new Date());
    }

    public static String seconds(float value) {
        // Locale.US keeps a dot as the decimal separator in the ffmpeg arguments; for example,
        // 35.5 becomes 35.500.
        return String.format(Locale.US, "%.3f", value);
    }

    /**
     * Static accessors and forwarders that take the view explicitly; each reads, writes or calls
     * the matching member of the given view.
     */
    public static Dialog getProgressDialog(ReverseVideo video) {
        return video.progressDialog;
    }

    public static Context getVideoContext(ReverseVideo video) {
        return video.context;
    }

    public static float getStartPercent(ReverseVideo video) {
        return video.startPercent;
    }

    public static void setStartPercent(ReverseVideo video, float value) {
        video.startPercent = value;
    }

    public static float getEndPercent(ReverseVideo video) {
        return video.endPercent;
    }

    public static void setEndPercent(ReverseVideo video, float value) {
        video.endPercent = value;
    }

    public static RangeSeekBarView getRangeSeekBar(ReverseVideo video) {
        return video.rangeSeekBarView;
    }

    public static String getOutputPath(ReverseVideo video) {
        return video.outputPath;
    }

    public static String getVideoPath(ReverseVideo video) {
        return video.sourcePath;
    }

    /**
     * Returned as a float although it is stored as int milliseconds.
     */
    public static float getVideoDuration(ReverseVideo video) {
        return video.videoDuration;
    }

    public static void onVideoPreparedFor(ReverseVideo video, MediaPlayer mp, float speed) {
        video.handleVideoPrepared(mp, speed);
    }

    public static void showSettingsDialogFor(ReverseVideo video) {
        video.showSettingsDialog();
    }

    public static void startTrimFor(ReverseVideo video, float start, float end, String name) {
        video.startTrim(start, end, name);
    }

    /**
     * cropStartFor runs cropForReverse, and cropEndFor runs cropForNewAudio.
     */
    public static void cropStartFor(ReverseVideo video) {
        video.cropForReverse();
    }

    public static void cropEndFor(ReverseVideo video) {
        video.cropForNewAudio();
    }

    public static void reverseVideoFor(ReverseVideo video, String inputPath) {
        video.reverseVideo(inputPath);
    }

    public static void appendAudioFor(ReverseVideo video, String audio, String videoPath, float length, String trimmedPath) {
        video.appendAudio(audio, videoPath, length, trimmedPath);
    }

    public static void applyChangedAudioFor(ReverseVideo video, String trimmedPath) {
        video.applyChangedAudio(trimmedPath);
    }

    public static void handleFfmpegResult(ReverseVideo video, boolean isAudio, File file) {
        video.onFfmpegResult(isAudio, file);
    }
}
