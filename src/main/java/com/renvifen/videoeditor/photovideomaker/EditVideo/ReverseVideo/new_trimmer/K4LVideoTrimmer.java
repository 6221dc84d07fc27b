/*
 * Lets the user pick a time range of a video and preview playback inside it. Drags on the
 * RangeSeekBarView come back as percents through the RangeCallback methods, and setRange turns
 * them into startPosition and endPosition. setVideoURI starts loading. onVideoPrepared then takes
 * the player's real length, places the thumbs and fires onTrimComplete. While the video plays, a
 * main-thread Handler reruns updateProgress every 100 ms to move the 0–1000 SeekBar and the
 * progress view; onVideoPause and release cancel it. The range lives in statics, so all instances
 * share one range.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.audio.editor.listeners.callbacks.RangeCallback;
import app.editor.main.core.edit.tasks.trim.listeners.K4LVideoListener;
import app.editor.main.core.edit.tasks.trim.listeners.TrimVideoListener;
import app.shared.base.util.time.format.TimeFormatter;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view.TimeLineView;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.K4LProgressBarViewK4L;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;
import com.renvifen.videoeditor.photovideomaker.R;

/**
 * Trimmer view: plays the video over a strip of its frames and a two-thumb range bar. The chosen
 * range is kept in the static startPosition and endPosition, in milliseconds.
 */
public class K4LVideoTrimmer extends FrameLayout implements RangeCallback {

    /**
     * Static, so every trimmer instance reads and writes the same range; set by onVideoPrepared
     * and by setRange.
     */
    public static int startPosition;
    public static int endPosition;

    public VideoView videoView;
    public ImageView playView;
    public SeekBar handlerTop;
    public TimeLineView timeLineView;
    public RangeSeekBarView rangeSeekBarView;
    public K4LProgressBarViewK4L progressView;
    public TextView selectionText;
    public TrimVideoListener trimVideoListener;
    public K4LVideoListener k4lVideoListener;
    // Both in milliseconds.
    public int maxDuration;
    public int duration;
    /**
     * Bound to the main looper, so updateProgress always runs on the UI thread, where the views
     * may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single Runnable instance so removeCallbacks can cancel exactly the updates that
     * were posted.
     */
    public final Runnable progressUpdater = this::updateProgress;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_k4l_trimmer, this, true);
        videoView = findViewById(R.id.video_loader);
        playView = findViewById(R.id.icon_video_play);
        handlerTop = findViewById(R.id.handlerTop);
        timeLineView = findViewById(R.id.timeLineView);
        rangeSeekBarView = findViewById(R.id.timeLineBar);
        progressView = findViewById(R.id.timeVideoView);
        selectionText = findViewById(R.id.textTimeSelection);

        // The listeners are called in the order they were added, so this trimmer's setRange runs
        // before progressView hears the same event.
        rangeSeekBarView.addRangeListener(this);
        rangeSeekBarView.addRangeListener(progressView);
        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnCompletionListener(mp -> onVideoPause());
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (trimVideoListener != null) {
                trimVideoListener.onError("Unable to play this video (" + what + ")");
            }
            return true;
        });
        playView.setOnClickListener(v -> togglePlayback());
        videoView.setOnClickListener(v -> togglePlayback());
        // SeekBar progress is in thousandths of the video length.
        handlerTop.setMax(1000);
        handlerTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing on touch stops updateProgress from moving the bar under the user's
                // finger.
                onVideoPause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The long cast keeps a long video from overflowing int. For example, with
                // duration 90,000 ms and progress 250, the target is 22,500 ms; with a range of
                // 30,000–60,000, the clamp seeks to 30,000.
                int position = (int) ((long) duration * seekBar.getProgress() / 1000L);
                videoView.seekTo(Math.max(startPosition, Math.min(endPosition, position)));
            }
        });
    }

    /**
     * Seconds; the longest range that may be selected.
     */
    public void setMaxDuration(int seconds) {
        // The default of 0 means no limit, because onVideoPrepared only applies maxDuration when
        // it is greater than 0.
        maxDuration = seconds * 1000;
    }

    public void setOnTrimVideoListener(TrimVideoListener listener) {
        trimVideoListener = listener;
    }

    public void setOnK4LVideoListener(K4LVideoListener listener) {
        k4lVideoListener = listener;
    }

    /**
     * seconds is the length the caller measured; the player's own length replaces it once the
     * video is prepared.
     */
    public void setVideoURI(Uri uri, int seconds) {
        // Used only until onVideoPrepared replaces it with the player's reported length.
        duration = seconds * 1000;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        timeLineView.setVideo(uri);
    }

    public void onVideoPrepared(MediaPlayer mp) {
        duration = videoView.getDuration();
        // An unknown length (0 or less) leaves the range, thumbs and text as they were.
        if (duration <= 0) {
            return;
        }
        // A video longer than the limit gets a centred range of the limit's length.
        if (maxDuration > 0 && duration > maxDuration) {
            // For example, duration 100,000 ms with a limit of 30,000 gives a range of
            // 35,000–65,000.
            startPosition = duration / 2 - maxDuration / 2;
            endPosition = startPosition + maxDuration;
        } else {
            startPosition = 0;
            endPosition = duration;
        }
        // Thumbs take percents: 35,000 of 100,000 is 35. refreshThumbs then reports both thumbs
        // through onRangeEnd, which runs setRange and turns the percents back into milliseconds;
        // the int cast in setRange truncates any float remainder.
        rangeSeekBarView.setThumbValue(0, startPosition * 100f / duration);
        rangeSeekBarView.setThumbValue(1, endPosition * 100f / duration);
        rangeSeekBarView.refreshThumbs();
        // Shows the first frame of the range.
        videoView.seekTo(startPosition);
        updateSelectionText();
        if (k4lVideoListener != null) {
            // Fires after every successful prepare, once the range and its text are set.
            k4lVideoListener.onTrimComplete();
        }
    }

    public void togglePlayback() {
        if (videoView.isPlaying()) {
            onVideoPause();
            return;
        }
        int position = videoView.getCurrentPosition();
        // A position outside the range, or at its end, restarts playback from the range start.
        if (position < startPosition || position >= endPosition) {
            videoView.seekTo(startPosition);
        }
        videoView.start();
        playView.setVisibility(View.GONE);
        // post rather than postDelayed, so the first progress update runs at once.
        handler.post(progressUpdater);
    }

    /**
     * Follows playback every 100 ms and stops at the end of the range.
     */
    public void updateProgress() {
        if (duration <= 0) {
            return;
        }
        int position = videoView.getCurrentPosition();
        // Reaching the range end pauses playback and rewinds to the start, ready for the next
        // play.
        if (position >= endPosition) {
            onVideoPause();
            videoView.seekTo(startPosition);
            return;
        }
        // The long factor avoids int overflow, as in the seek listener.
        handlerTop.setProgress((int) (1000L * position / duration));
        progressView.onProgress(position, duration, position * 100f / duration);
        // Reposts only while the video plays, so a pause or completion ends the loop.
        if (videoView.isPlaying()) {
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public void onVideoPause() {
        handler.removeCallbacks(progressUpdater);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        playView.setVisibility(View.VISIBLE);
    }

    /**
     * Back on the trim screen: playback stops, the range is left as it is.
     */
    public void onCancelClicked() {
        release();
    }

    /**
     * Frees the player once the range has been handed on.
     */
    public void release() {
        handler.removeCallbacks(progressUpdater);
        // stopPlayback releases the player; playing again needs a new setVideoURI.
        videoView.stopPlayback();
    }

    public void updateSelectionText() {
        selectionText.setText(TimeFormatter.format(startPosition) + " - " + TimeFormatter.format(endPosition));
    }

    public void setRange(int index, float value) {
        // value is a percent of duration, so 25 of 80,000 ms gives 20,000. The order of the two
        // ends is kept by the clamping in RangeSeekBarView's drag handling, not here.
        int position = (int) (duration * value / 100f);
        if (index == 0) {
            startPosition = position;
        } else {
            endPosition = position;
        }
        updateSelectionText();
    }

    /**
     * Called once after the bar's first measure, with the thumbs' initial values; ignoring it
     * leaves the range to onVideoPrepared.
     */
    @Override
    public void onRangeDown(RangeSeekBarView rangeSeekBar, int index, float value) {
    }

    @Override
    public void onRangeMove(RangeSeekBarView rangeSeekBar, int index, float value) {
        setRange(index, value);
    }

    @Override
    public void onRangeUp(RangeSeekBarView rangeSeekBar, int index, float value) {
        // RangeSeekBarView sends onRangeUp when a drag begins, so playback stops as soon as a
        // thumb is grabbed.
        onVideoPause();
    }

    @Override
    public void onRangeEnd(RangeSeekBarView rangeSeekBar, int index, float value) {
        // Takes the final value, then shows the range start even when the end thumb was the one
        // moved.
        setRange(index, value);
        videoView.seekTo(startPosition);
    }
}
