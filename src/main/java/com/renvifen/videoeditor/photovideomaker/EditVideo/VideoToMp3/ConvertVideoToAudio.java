/*
 * Plays a video inside a FrameLayout and lets the user mark a time range with a two-thumb range
 * bar. It then builds ffmpeg argument arrays either to cut that range out as a video (trimVideo)
 * or to extract it as audio (startEncode), and each run happens on a new thread through a task
 * object. The selection lives in the static fields startTime and endTime (milliseconds) and in
 * startPercent and endPercent (0–100), and every callback reads and writes these. While the video
 * plays, playbackHandler polls the position every 10 ms and pushes it to mListeners.
 * setVideoSource and setMaxDuration must run before the video is first prepared, because
 * onVideoPrepared, the dialogs and the encoders depend on the fields they set.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import app.ads.AdManager;
import app.utils.StorageUtils;
import app.audio.editor.listeners.AudioFormatSpinnerListener;
import app.audio.editor.listeners.AudioTrimTask;
import app.audio.editor.listeners.BitrateSpinnerListener;
import app.audio.editor.listeners.CloseDialogListener;
import app.audio.editor.listeners.ColorSpinnerListener;
import app.audio.editor.listeners.CompletionListener;
import app.audio.editor.listeners.ContextClickListener;
import app.audio.editor.listeners.ContextLongClickListener;
import app.audio.editor.listeners.DialogDismissListener;
import app.audio.editor.listeners.DismissDialogListener;
import app.audio.editor.listeners.DurationSpinnerListener;
import app.audio.editor.listeners.EndMinusClickListener;
import app.audio.editor.listeners.EndPlusClickListener;
import app.audio.editor.listeners.GestureTouchListener;
import app.audio.editor.listeners.HideLayoutClickListener;
import app.audio.editor.listeners.LogErrorListener;
import app.audio.editor.listeners.OutputFormatSpinnerListener;
import app.audio.editor.listeners.PlayerErrorDialogListener;
import app.audio.editor.listeners.PrepareListener;
import app.audio.editor.listeners.RangeSeekListener;
import app.audio.editor.listeners.SaveNameClickListener;
import app.audio.editor.listeners.SecondSpinnerListener;
import app.audio.editor.listeners.SeekBarListener;
import app.audio.editor.listeners.ShowLayoutClickListener;
import app.audio.editor.listeners.StartMinusClickListener;
import app.audio.editor.listeners.StopPlaybackClickListener;
import app.audio.editor.listeners.TapToPauseListener;
import app.audio.editor.listeners.TextSpinnerListener;
import app.audio.editor.listeners.ThumbChangeAdapter;
import app.audio.editor.listeners.ToggleLayoutClickListener;
import app.audio.editor.listeners.VideoTrimTask;
import app.media.editor.core.convert.listeners.VolumeSeekListener;
import app.audio.editor.listeners.ZoomInClickListener;
import app.audio.editor.listeners.callbacks.PlaybackErrorMarker;
import app.audio.editor.listeners.callbacks.ProgressCallback;
import app.audio.editor.listeners.callbacks.ThumbnailHolder;
import app.media.editor.core.encode.format.AudioCodec;
import app.media.editor.core.encode.format.ContainerFormat;
import app.shared.base.util.time.format.TimeFormatter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.new_trimmer.view.TimeLineView;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.K4LProgressBarViewK4L;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Inflates layout_video_to_audio into itself and owns every child view, every spinner choice and
 * every encoder setting. Listener classes reach this state through the public fields and the
 * static accessors near the end.
 */
public class ConvertVideoToAudio extends FrameLayout implements View.OnClickListener {

    public static final String TAG = ConvertVideoToAudio.class.getSimpleName();

    public VideoView videoView;
    /**
     * Video length in milliseconds, taken from VideoView.getDuration on each prepare. It stays 0
     * until the first prepare, and while it is 0 notifyProgressUpdate and setProgressBarPosition
     * do nothing, which keeps them from dividing by zero.
     */
    public int mDuration = 0;
    public Uri mVideoUri;
    /**
     * Set by trimVideo or startEncode just before their worker thread starts. It is read back
     * through getDestinationPath and stays null until one of them has run.
     */
    public String mOutputPath;
    /**
     * Longest selection in milliseconds. If setMaxDuration is never called it stays 0, so the
     * first prepare takes the centered branch and puts both ends at the middle of the video.
     */
    public int mMaxDuration;
    public Activity mActivity;
    public Context context;
    public Spinner spinner_format;
    public Spinner spinner_bitrate;
    public PlaybackErrorMarker mOnTrimVideoListener;
    /**
     * Position matters: startEncode maps index 0 to MP3, index 1 to AAC encoding and index 2 to
     * copying the source audio stream as it is.
     */
    public String[] arr_format = {"Mp3", "AAC", "AAC (Fast)"};
    /**
     * Display labels only. startEncode reads arr_bitrate_value at the same index, so both arrays
     * must keep the same length and order.
     */
    public String[] arr_bitrate = {"32kb/s CBR", "64kb/s CBR", "128kb/s CBR", "192kb/s CBR", "256kb/s CBR",
            "320kb/s CBR", "130kb/s VBR(slow)", "190kb/s VBR(slow)", "245kb/s VBR(slow)"};
    // Bitrate values in kb/s, matching the entries of arr_bitrate
    public String[] arr_bitrate_value = {"32", "64", "128", "192", "256", "320", "130", "190", "245"};

    /**
     * Labels index-aligned with player_freq_array. The advanced dialog converts between the
     * spinner position and sampleRate through that array.
     */
    public String[] arr_frequency = {"8000Hz", "16000Hz", "22050Hz", "44100Hz", "48000Hz"};
    /**
     * Index 0 is stored as channel count "2" and index 1 as "1" when the advanced dialog is
     * confirmed.
     */
    public String[] arr_channel = {"Stereo", "Mono"};
    /**
     * Labels index-aligned with val_fade. Eleven entries map to 0 through 10 seconds, and "Off"
     * maps to 0.
     */
    public String[] arr_fadein = {"Off", "1s", "2s", "3s(Recommend)", "4s", "5s", "6s", "7s", "8s", "9s", "10s"};
    public String[] arr_fadeout = {"Off", "1s", "2s", "3s(Recommend)", "4s", "5s", "6s", "7s", "8s", "9s", "10s"};
    /**
     * Choices for the genre spinner in showTagDialog, read by the selected position.
     */
    public String[] arr_genre = {"Unknown", "Classical", "Blues", "Country", "Disco", "Hip-Hop", "Jazz", "Metal",
            "Pop", "R&B", "Rap", "Rock", "Electronic", "Other"};
    // Fade durations in seconds, shared by the fade-in and fade-out spinners
    public int[] val_fade = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Sample rates in Hz, in the same order as arr_frequency. The value picked here goes straight
     * into ffmpeg's -ar argument.
     */
    public int[] player_freq_array = {8000, 16000, 22050, 44100, 48000};
    /**
     * Order is part of the contract. initListeners adds ThumbChangeAdapter, then
     * timeVideoView_start, then timeVideoView_end, and notifyProgressUpdate(false) updates only
     * index 1.
     */
    public List<ProgressCallback> mListeners;

    /**
     * Playback seek bar whose progress is read as per-mille of mDuration. For example, progress
     * 500 on a 60,000 ms video means 30,000 ms.
     */
    public SeekBar handlerTop;
    public K4LProgressBarViewK4L timeVideoView_start;
    public K4LProgressBarViewK4L timeVideoView_end;
    /**
     * Thumb 0 is the start and thumb 1 is the end. Both are set in percent of mDuration.
     */
    public RangeSeekBarView mRangeSeekBarView;
    public RelativeLayout mLinearVideo;
    public ImageView ivPlayTrim;
    public TextView txtstartTime;
    public TextView txtendTime;
    public TextView txtrunningTime;
    public TimeLineView mTimeLineView;

    public EditText editVideoname;
    public String outputName;
    /**
     * Linear gain written into the ffmpeg volume filter, where 1.0 leaves the level unchanged. The
     * advanced dialog stores the volume seek bar's progress divided by 100.
     */
    public float volumeid = 1.0F;
    /**
     * Created anew by each showProgressDialog call and exposed to other classes through
     * getProgressDialog.
     */
    public Dialog pd;

    /**
     * Converts seconds to milliseconds, so 30 becomes 30,000. It only affects the range chosen on
     * the first prepare, so call it before the video is prepared.
     */
    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(PlaybackErrorMarker onTrimVideoListener) {
        mOnTrimVideoListener = onTrimVideoListener;
    }

    public static int getDuration(ConvertVideoToAudio cutterVideo) {
        return cutterVideo.mDuration;
    }

    /**
     * Must run before playback, encoding or any dialog. It sets mActivity, context, sourcePath and
     * editVideoname, which the later steps read without null checks. setVideoPath loads the video
     * asynchronously, so mDuration is still 0 when this returns.
     */
    public void setVideoSource(String path, Activity activity) {
        mActivity = activity;
        context = activity;
        mVideoUri = Uri.fromFile(new File(path));
        // The raw path kept here is what trimVideo and startEncode pass to ffmpeg after -i.
        sourcePath = path;
        videoView.setVideoPath(path);
        Log.e("sdhsajdkhsad", "---- " + mVideoUri + " --- " + activity + " ==> uri : " + path);
        videoView.requestFocus();
        // The timeline is given a Uri parsed from the plain path, while mVideoUri is built with
        // Uri.fromFile.
        mTimeLineView.setVideo(Uri.parse(path));

        // Looked up here rather than in the constructor, so startEncode and showTagDialog can only
        // read the name after this method has run.
        editVideoname = findViewById(R.id.editVideoname);
        // The name prefix depends on the mode. The stamp has minute resolution, so names can
        // repeat. trimVideo then adds a counter, but startEncode does not.
        if (ConvertVideoToAudioActivity.isFromTrim) {
            outputName = "VideoCutter_" + new SimpleDateFormat("dd_MM_yyyy_HHmm", Locale.ENGLISH).format(new Date());
        } else {
            outputName = "VideoToMp3_" + new SimpleDateFormat("dd_MM_yyyy_HHmm", Locale.ENGLISH).format(new Date());
        }
        // The generated name only pre-fills the field. The user may overwrite it, and startEncode
        // uses whatever text is there.
        editVideoname.setText(outputName);

        String uriPath = mVideoUri != null ? mVideoUri.getPath() : null;
        if (uriPath != null) {
            File file = new File(uriPath);
            String fileName = file.getName();
            if (fileName.contains(".")) {
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
        }
    }

    /**
     * Position poller for the playback loop. It holds the view through a WeakReference, so a
     * queued message does not keep a detached view reachable.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<ConvertVideoToAudio> mView;

        MessageHandler(ConvertVideoToAudio view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ConvertVideoToAudio view = mView.get();
            // Stops the loop quietly once the view has been collected or has no VideoView.
            if (view == null || view.videoView == null) {
                return;
            }

            // Sends the current position to every entry in mListeners, not just the progress view
            // at index 1.
            view.notifyProgressUpdate(true);
            // Re-queues itself only while the video plays. A pause, or removeMessages in the
            // playback methods, therefore ends the loop until startPlayback or togglePlayback
            // sends the first message again.
            if (view.videoView.isPlaying()) {
                sendEmptyMessageDelayed(MESSAGE_POSITION, 10);
            }
        }
    }

    public ConvertVideoToAudio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout, wires every control, then sizes the timeline views against the
     * range-bar thumbs. initListeners runs here, so mListeners exists before any playback callback
     * can fire.
     */
    public ConvertVideoToAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, the inflated views become children of this layout, which is why
        // findViewById works on this directly.
        LayoutInflater.from(context).inflate(R.layout.layout_video_to_audio, this, true);

        handlerTop = findViewById(R.id.handlerTop);
        timeVideoView_start = findViewById(R.id.timeVideoView);
        timeVideoView_end = findViewById(R.id.timeVideoView1);
        mRangeSeekBarView = findViewById(R.id.timeLineBar);
        mLinearVideo = findViewById(R.id.layout_surface_view);
        videoView = findViewById(R.id.video_loader2);
        videoView.setVisibility(View.VISIBLE);

        ivPlayTrim = findViewById(R.id.icon_video_play_trim);
        txtstartTime = findViewById(R.id.txtstartTime);
        txtendTime = findViewById(R.id.txtendTime);
        txtrunningTime = findViewById(R.id.txtrunningTime);
        mTimeLineView = findViewById(R.id.timeLineView);
        ImageView imagecutdone = findViewById(R.id.btnSaveCut);
        ImageView imgCloseCut = findViewById(R.id.imgCloseCut);

        final TextView textbitrate = findViewById(R.id.txtBitrate);
        final TextView textformat = findViewById(R.id.txtFormat);
        final LinearLayout llAudioSettings = findViewById(R.id.llAudioSettings);
        LinearLayout llTrim = findViewById(R.id.linearLayout3);
        // The close button's listener is built with the settings panel it acts on.
        imgCloseCut.setOnClickListener(new ToggleLayoutClickListener(this, llAudioSettings));

        final TextView txtAdvanced = (TextView) findViewById(R.id.txtAdvanced);

        TextView txtEditTag = findViewById(R.id.txtEditTag);

        txtEditTag.setOnClickListener(new ContextClickListener(this, context));
        txtAdvanced.setOnClickListener(new ContextLongClickListener(this, context));

        Log.e("sdasgahjdsgadhajs", " ---- " + ConvertVideoToAudioActivity.isFromTrim);

        // ConvertVideoToAudioActivity.isFromTrim is static and read once here. Changing it later
        // does not change an existing view, though setVideoSource reads it again for the name
        // prefix.
        if (ConvertVideoToAudioActivity.isFromTrim) {
            llAudioSettings.setVisibility(GONE);
            llTrim.setVisibility(VISIBLE);
        } else {
            llAudioSettings.setVisibility(VISIBLE);
        }

        TextView txtCut = findViewById(R.id.txtCut);
        txtCut.setOnClickListener(new HideLayoutClickListener(this, llAudioSettings));
        imagecutdone.setOnClickListener(new ShowLayoutClickListener(this, llAudioSettings));
        spinner_format = findViewById(R.id.spinnerFormat);
        spinner_bitrate = findViewById(R.id.spinnerBitrate);
        // The format listener is handed txtAdvanced as well as the format label. txtAdvanced
        // starts disabled further down.
        spinner_format.setOnItemSelectedListener(new DurationSpinnerListener(this, textformat, txtAdvanced));

        ArrayAdapter<String> dataAdapter_format =
                new ArrayAdapter<>(context, R.layout.item_spinner, arr_format);

        dataAdapter_format.setDropDownViewResource(R.layout.item_spinner);
        spinner_format.setAdapter(dataAdapter_format);
        // Index 2 makes "AAC (Fast)" the default, which startEncode turns into a stream copy.
        spinner_format.setSelection(2);
        spinner_bitrate.setOnItemSelectedListener(new ColorSpinnerListener(this, textbitrate));
        ArrayAdapter<String> dataAdapter_bitrate =
                new ArrayAdapter<>(context, R.layout.item_spinner, arr_bitrate);

        dataAdapter_bitrate.setDropDownViewResource(R.layout.item_spinner);

        spinner_bitrate.setAdapter(dataAdapter_bitrate);
        // Index 2 makes "128kb/s CBR" the default bitrate.
        spinner_bitrate.setSelection(2);

        // The advanced-settings text starts at half opacity and accepts no clicks.
        txtAdvanced.setClickable(false);
        txtAdvanced.setEnabled(false);
        txtAdvanced.setAlpha(0.5f);
        initListeners();

        // Align the seek bar, timeline and progress views with the range thumbs
        int rangeOffset = ((ThumbnailHolder) mRangeSeekBarView.getThumbs().get(0)).width;

        // The integer halving happens first. With a range thumb 40 px wide and a seek thumb 30 px
        // wide, the margin is 40 - 15 = 25 px on each side.
        int leftMarginPadding = rangeOffset - handlerTop.getThumb().getMinimumWidth() / 2;
        RelativeLayout.LayoutParams seekParams = (RelativeLayout.LayoutParams) handlerTop.getLayoutParams();
        seekParams.setMargins(leftMarginPadding, 0, leftMarginPadding, 0);
        handlerTop.setLayoutParams(seekParams);

        // The timeline and both progress views get the full thumb width as a margin on both sides,
        // so their content covers only the track between the two thumbs.
        RelativeLayout.LayoutParams timelineParams = (RelativeLayout.LayoutParams) mTimeLineView.getLayoutParams();
        timelineParams.setMargins(rangeOffset, 0, rangeOffset, 0);
        mTimeLineView.setLayoutParams(timelineParams);

        RelativeLayout.LayoutParams rangeSlideParams = (RelativeLayout.LayoutParams) timeVideoView_start.getLayoutParams();
        rangeSlideParams.setMargins(rangeOffset, 0, rangeOffset, 0);
        timeVideoView_start.setLayoutParams(rangeSlideParams);

        RelativeLayout.LayoutParams rangeSlideParams1 = (RelativeLayout.LayoutParams) timeVideoView_end.getLayoutParams();
        rangeSlideParams1.setMargins(rangeOffset, 0, rangeOffset, 0);
        timeVideoView_end.setLayoutParams(rangeSlideParams1);

        Button convert = findViewById(R.id.btnConvert);
        convert.setOnClickListener(new StopPlaybackClickListener(this));
        TextView txtMinusStart = (TextView) findViewById(R.id.txtMinusStart);
        TextView txtPlusStart = (TextView) findViewById(R.id.txtPlusStart);
        TextView txtMinusEnd = (TextView) findViewById(R.id.txtMinusEnd);
        TextView txtPlusEnd = (TextView) findViewById(R.id.txtPlusEnd);

        // These four buttons nudge the start or the end of the selection. Each listener only gets
        // this view, so it works on the shared start and end state.
        txtPlusStart.setOnClickListener(new ZoomInClickListener(this));

        txtMinusStart.setOnClickListener(new StartMinusClickListener(this));

        txtPlusEnd.setOnClickListener(new EndPlusClickListener(this));

        txtMinusEnd.setOnClickListener(new EndMinusClickListener(this));
    }

    /**
     * Set only by setVideoSource. trimVideo takes its extension from this path.
     */
    public String sourcePath;

    /**
     * 0 until the first prepare. Later prepares skip the range setup and keep the user's current
     * selection.
     */
    public int initialized;

    /**
     * Fits the VideoView inside mLinearVideo while keeping the aspect ratio. For a 1920x1080 video
     * (1.78) in a 1080x1920 box (0.5625), the video is wider, so it gets width 1080 and height
     * 1080 / 1.78 = 607.
     */
    public void onVideoPrepared(MediaPlayer mp, float scaleX) {

        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        float videoProportion = (float) videoWidth / (float) videoHeight;
        int screenWidth = mLinearVideo.getWidth();
        int screenHeight = mLinearVideo.getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();
        // Compares width-to-height ratios. A wider video fills the container's width, and
        // otherwise it fills the container's height.
        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) (videoProportion * (float) screenHeight);
            lp.height = screenHeight;
        }

        videoView.setLayoutParams(lp);
        mDuration = videoView.getDuration();
        if (initialized == 0) {
            initialized = 1;

            Log.e("sadhsakdjhsakjdas", " ---- " + startTime);
            // Equal lengths also take this branch. For a 60,000 ms video and a 20,000 ms maximum,
            // the selection is 20,000–40,000 ms, with thumbs at 33.3 and 66.7 percent.
            if (mDuration >= mMaxDuration) {
                // Center a selection of the maximum length inside the video
                startTime = mDuration / 2 - mMaxDuration / 2;
                endTime = mDuration / 2 + mMaxDuration / 2;
                mRangeSeekBarView.setThumbValue(0, (100 * startTime) / mDuration);
                mRangeSeekBarView.setThumbValue(1, (100 * endTime) / mDuration);

                endPercent = (100 * endTime) / mDuration;

            } else {
                // A video shorter than the maximum is selected in full, and the thumbs are not
                // moved here.
                startTime = 0;
                endTime = mDuration;
                endPercent = 100;
            }

            // Moves the seek bar and the video to the new start before selectedDuration and the
            // thumbs are refreshed.
            setProgressBarPosition(startTime);
            videoView.seekTo((int) startTime);

            selectedDuration = endTime - startTime;
            mRangeSeekBarView.refreshThumbs();
        }
        // Runs on every prepare, so each prepare refreshes the texts and starts playback with the
        // play icon hidden.
        updateTimeTexts();
        setTimeTotaltrim(selectedDuration);
        videoView.start();
        ivPlayTrim.setVisibility(View.GONE);

    }

    /**
     * Pauses a playing video through togglePlayback, which also shows the play icon. It then shows
     * a full-screen dialog that cannot be cancelled by touch or by the back key.
     */
    public void showProgressDialog() {
        if (videoView.isPlaying()) {
            togglePlayback();
        }

        pd = new Dialog(context);
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setContentView(R.layout.activity_progress);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.setCanceledOnTouchOutside(false);
        pd.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pd.setCancelable(false);
        ProgressBar progressBar = pd.findViewById(R.id.progressBar);
        progressBar.setMax(100);

        ShimmerFrameLayout container =
                pd.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        LinearLayout nativeAdll = pd.findViewById(R.id.nativeAdll);
        // Reads mActivity, so setVideoSource must have run first.
        AdManager.showNativeAdWrap(mActivity, nativeAdll);

        pd.show();

    }

    /**
     * start and end are in milliseconds. The output goes to StorageUtils.getBasePath() + "/Video",
     * named name plus the source extension, except that .webm and .mkv become .mp4.
     */
    public final void trimVideo(float start, float end, String name) {

        Activity activity = mActivity;
        String outputDir = StorageUtils.getBasePath() + "/Video";
        File outputFile = new File(outputDir);
        if (!outputFile.exists())
            outputFile.mkdirs();
        String inputFile = sourcePath;
        // Takes everything from the last dot, such as ".mp4". A source path with no dot makes
        // substring(-1) throw. The checks below are case-sensitive, so ".MKV" keeps its own
        // extension and is stream-copied.
        String inputLower = inputFile.substring(inputFile.lastIndexOf("."));
        File file = null;

        if (inputLower.equals(".webm") || inputLower.equals(".mkv")) {
            file = new File(outputFile, name + ".mp4");

        } else {
            file = new File(outputFile, name + inputLower);
        }

        int count = 0;
        // Adds a counter until the name is free. If "Clip.mp4" exists, the loop tries "Clip1.mp4",
        // then "Clip2.mp4", and so on.
        while (file.exists()) {
            count++;
            if (inputLower.equals(".webm") || inputLower.equals(".mkv")) {
                file = new File(outputFile, name + count + ".mp4");

            } else {
                file = new File(outputFile, name + count + inputLower);
            }
        }

        // mOutputPath is set before the thread starts, so the task can read the final name through
        // getDestinationPath.
        mOutputPath = file.getAbsolutePath();
        Log.e(TAG, "startTrim: src: " + inputFile);
        Log.e(TAG, "startTrim: dest: " + file.getAbsolutePath());
        Log.e(TAG, "startTrim: startMs: " + start);
        Log.e(TAG, "startTrim: endMs: " + end);

        String output_file_path = "";

        output_file_path = file.getAbsolutePath();

        String cmd[];
        String webm = ".webm";
        String mkv = ".mkv";
        String m4v = ".m4v";
        String mov = ".mov";

        // These containers are re-encoded to mpeg4; all others are stream-copied
        if (inputLower.equals(webm) || inputLower.equals(mkv) || inputLower.equals(m4v) || inputLower.equals(mov)) {
            // Here -ss comes before -i, so it acts as an input seek. Start and length are float
            // seconds: 12,750 ms becomes "12.75". Video is re-encoded to mpeg4 at a fixed bitrate,
            // and audio is set to 2 channels at 22050 Hz.
            cmd = new String[]{"-ss", "" + start / 1000, "-y", "-i", sourcePath, "-t", "" + (end - start) / 1000, "-vcodec", "mpeg4", "-b:v", "2097152", "-b:a", "48000", "-ac", "2", "-ar", "22050", "-strict", "-2", output_file_path};

        } else {
            // Here -ss comes after -i, and "-c copy" copies every stream without re-encoding. The
            // output keeps the source extension.
            cmd = new String[]{"-y", "-i", sourcePath, "-ss", "" + start / 1000, "-t", "" + (end - start) / 1000, "-c", "copy", output_file_path};
        }

        Log.e(TAG, "TrimVideo");
        // The dialog is shown on the calling thread before the worker starts, so it is visible for
        // the whole run.
        showProgressDialog();
        // The thread is not kept, so nothing here can join or interrupt the trim once it has
        // started.
        VideoTrimTask videoTrimTask = new VideoTrimTask(this, cmd);
        Thread splitthread = new Thread(videoTrimTask);
        splitthread.start();

    }

    /**
     * Thumb positions in percent, from 0 to 100. They are written by onRangeChanged and the static
     * setters.
     */
    public float startPercent;
    public float endPercent;

    /**
     * Maps milliseconds to the seek bar's per-mille scale. For example, 15,000 ms of 60,000 gives
     * progress 250.
     */
    private void setProgressBarPosition(float position) {
        if (mDuration > 0) {
            long pos = (long) (1000L * position / mDuration);
            handlerTop.setProgress((int) pos);
        }

    }

    private void setTimeVideo(float position) {

    }

    /**
     * The second %s is always empty, so the text ends with a space after the formatted time.
     */
    private void setTimeTotaltrim(float position) {

        txtrunningTime.setText(String.format("%s %s", TimeFormatter.format((int) position), ""));
    }

    /**
     * Selection length in milliseconds, recomputed whenever either end of the range changes.
     */
    public float selectedDuration;

    /**
     * Loops playback inside the selection. Once the position reaches endTime, the video jumps back
     * to startTime and plays on.
     */
    public void onPlaybackPosition(int currentPosition) {

        if (videoView != null) {

            if (currentPosition >= endTime) {
                // Loop playback back to the start of the selection
                ivPlayTrim.setVisibility(View.GONE);
                // Clears queued poll messages. A poll that is already running still queues its
                // next message, because the video is playing again when it checks.
                playbackHandler.removeMessages(MESSAGE_POSITION);
                videoView.pause();

                // Marks the next togglePlayback or startPlayback to seek to startTime before
                // playing.
                isFirst = true;
                videoView.seekTo((int) startTime);
                videoView.start();
            } else {
                if (handlerTop != null) {
                    setProgressBarPosition(currentPosition);
                }
            }

        }
    }

    /**
     * When true, the next start of playback first seeks to startTime. Both playback methods clear
     * it.
     */
    public boolean isFirst = true;

    /**
     * index 0 is the start thumb and 1 is the end. value is in percent. For example, 25 on an
     * 80,000 ms video gives 20,000 ms, and the int cast drops any fraction of a millisecond. Only
     * a start change seeks the video, but the seek bar always moves to startTime.
     */
    public void onRangeChanged(int index, float value) {

        switch (index) {
            case 0:
                startPercent = value;
                startTime = (int) ((value * mDuration) / 100L);
                videoView.seekTo((int) startTime);
                break;

            case 1:
                endTime = (int) ((value * mDuration) / 100L);
                endPercent = value;
                break;
        }
        setProgressBarPosition(startTime);

        updateTimeTexts();

        selectedDuration = endTime - startTime;
        setTimeTotaltrim(selectedDuration);
        ivPlayTrim.setVisibility(View.GONE);
    }

    /**
     * progress is per-mille. With a 60,000 ms video, progress 100 means 6,000 ms. If startTime is
     * 10,000, the bar snaps to 10,000. A position inside the selection, or clampToTrim false,
     * leaves the bar alone.
     */
    public void clampProgressBar(int progress, boolean clampToTrim) {
        long duration = getDuration(this);
        long newPosition = duration * progress / 1000L;
        if (clampToTrim) {
            if (newPosition < startTime) {
                setProgressBarPosition(startTime);

            } else if (newPosition > endTime) {
                setProgressBarPosition(endTime);
            }

        }

    }

    /**
     * Stops the poll loop and the video, then seeks to the position picked on the bar. The long
     * cast matters: a 3,600,000 ms video times progress 1000 exceeds the int range.
     */
    public void onProgressSeek(SeekBar seekBar) {
        playbackHandler.removeMessages(MESSAGE_POSITION);
        videoView.pause();
        ivPlayTrim.setVisibility(View.GONE);

        int position = (int) ((long) mDuration * seekBar.getProgress() / 1000L);
        videoView.seekTo(position);
        notifyProgressUpdate(false);
    }

    /**
     * The only message code used, so a single removeMessages call cancels every queued poll.
     */
    private static final int MESSAGE_POSITION = 2;

    /**
     * Progress is an integer percent, so position 30,000 of 120,000 gives 25. With all false, only
     * mListeners index 1 (timeVideoView_start) is updated.
     */
    public void notifyProgressUpdate(boolean all) {
        if (mDuration == 0) return;

        int position = videoView.getCurrentPosition();
        if (all) {
            for (ProgressCallback item : mListeners) {
                int progress = (position * 100) / mDuration;
                item.onProgress(position, mDuration, progress);
            }
        } else {
            ProgressCallback item = mListeners.get(1);
            int progress = (position * 100) / mDuration;
            item.onProgress(position, mDuration, progress);
        }

    }

    /**
     * Initialized before the constructor body runs. The no-argument Handler constructor binds it
     * to the looper of the thread that creates the view.
     */
    public final MessageHandler playbackHandler = new MessageHandler(this);

    /**
     * Pausing clears the poll loop and shows the play icon. Starting seeks to startTime the first
     * time, sends one poll message and plays.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            playbackHandler.removeMessages(MESSAGE_POSITION);
            videoView.pause();
            ivPlayTrim.setVisibility(View.VISIBLE);

        } else {
            if (isFirst) {
                isFirst = false;
                videoView.seekTo((int) startTime);
            }
            ivPlayTrim.setVisibility(View.GONE);

            playbackHandler.sendEmptyMessage(MESSAGE_POSITION);
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Unlike togglePlayback, this also pushes the paused position to the progress view at index 1.
     */
    public void pausePlayback() {
        playbackHandler.removeMessages(MESSAGE_POSITION);
        videoView.pause();

        ivPlayTrim.setVisibility(View.VISIBLE);

        notifyProgressUpdate(false);
    }

    /**
     * Removing messages before sending means only one poll message is queued, even if playback was
     * already running.
     */
    public void startPlayback() {
        playbackHandler.removeMessages(MESSAGE_POSITION);
        if (isFirst) {
            isFirst = false;
            videoView.seekTo((int) startTime);
        }
        playbackHandler.sendEmptyMessage(MESSAGE_POSITION);
        videoView.start();

        ivPlayTrim.setVisibility(View.GONE);
    }

    /**
     * In Hz. It should be a value in player_freq_array, otherwise the advanced dialog shows index
     * 0 (8000Hz) and saves that on OK.
     */
    public int sampleRate = 44100;
    /**
     * Fade lengths in whole seconds. 0 means off, and startEncode then leaves that afade out.
     */
    public int fadeInSeconds = 0;
    public int fadeOutSeconds = 0;
    /**
     * Passed unchanged as ffmpeg's -ac value: "2" is stereo and "1" is mono.
     */
    public String channelCountValue = "2";

    public final void updateTimeTexts() {
        txtstartTime.setText(String.format("%s %s", TimeFormatter.format(startTime), ""));
        txtendTime.setText(String.format("%s %s", TimeFormatter.format(endTime), ""));
    }

    /**
     * Builds mListeners in the order notifyProgressUpdate depends on. It then hooks error, touch,
     * range, seek, prepare and completion callbacks onto the child views.
     */
    public void initListeners() {
        mListeners = new ArrayList<>();
        mListeners.add(new ThumbChangeAdapter(this));
        mListeners.add(timeVideoView_start);
        mListeners.add(timeVideoView_end);

        // Touches on the video go through this detector, which is built with a TapToPauseListener
        // holding this view.
        final GestureDetector gestureDetector = new GestureDetector(this.getContext(),
                new TapToPauseListener(this));
        videoView.setOnErrorListener(new PlayerErrorDialogListener(this));

        videoView.setOnTouchListener(new GestureTouchListener(this, gestureDetector));

        // Three range listeners receive every change to the thumbs: one holding this view and the
        // two progress views.
        mRangeSeekBarView.addRangeListener(new RangeSeekListener(this));

        mRangeSeekBarView.addRangeListener(timeVideoView_start);
        mRangeSeekBarView.addRangeListener(timeVideoView_end);

        handlerTop.setOnSeekBarChangeListener(new SeekBarListener(this));

        videoView.setOnPreparedListener(new PrepareListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));

        videoView.setOnErrorListener(new LogErrorListener(this));

    }

    /**
     * Asks for a file name, pre-filled with "Video_cut" plus the current milliseconds. The OK
     * listener gets both the dialog and the text field, and Cancel gets only the dialog.
     */
    public final void showTitleDialog() {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settitle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        EditText editTitle = (EditText) dialog.findViewById(R.id.editTitle);
        editTitle.setText("Video_cut" + System.currentTimeMillis());

        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);

        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);

        txtCancel.setOnClickListener(new DialogDismissListener(this, dialog));

        txtOk.setOnClickListener(new SaveNameClickListener(this, dialog, editTitle));

        dialog.show();
    }

    /**
     * Static form of the advanced settings dialog. It pauses playback, pre-selects each spinner
     * from the current fields, and writes the fields back only when OK is pressed. Cancel leaves
     * all the settings as they were.
     */
    public static void showAdvancedDialog(ConvertVideoToAudio convertVideoToAudio, Context context) {

        if (convertVideoToAudio.videoView.isPlaying()) {
            convertVideoToAudio.togglePlayback();
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advance);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final TextView txtOk, txtCancel;

        final TextView txtFrequency, txtChannel, txtFadein, txtFadeOut;

        txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        txtOk = (TextView) dialog.findViewById(R.id.txtOk);

        txtFrequency = (TextView) dialog.findViewById(R.id.txtFrequency);
        txtChannel = (TextView) dialog.findViewById(R.id.txtChannel);
        txtFadein = (TextView) dialog.findViewById(R.id.txtFadein);
        txtFadeOut = (TextView) dialog.findViewById(R.id.txtFadeOut);
        final Spinner spinner_frequency = (Spinner) dialog.findViewById(R.id.spinnerFrequency);
        final Spinner spinner_channel = (Spinner) dialog.findViewById(R.id.spinnerChannel);
        final Spinner spinner_fadein = (Spinner) dialog.findViewById(R.id.spinnerFadein);
        final Spinner spinner_fadeOut = (Spinner) dialog.findViewById(R.id.spinnerFadeout);

        ArrayAdapter<String> dataAdapter_frequency =
                new ArrayAdapter<String>(context, R.layout.item_spinner, convertVideoToAudio.arr_frequency);

        dataAdapter_frequency.setDropDownViewResource(R.layout.item_spinner);
        spinner_frequency.setAdapter(dataAdapter_frequency);

        spinner_frequency.setOnItemSelectedListener(new TextSpinnerListener(convertVideoToAudio, txtFrequency));

        spinner_channel.setOnItemSelectedListener(new SecondSpinnerListener(convertVideoToAudio, txtChannel));

        spinner_fadein.setOnItemSelectedListener(new AudioFormatSpinnerListener(convertVideoToAudio, txtFadein));
        spinner_fadeOut.setOnItemSelectedListener(new OutputFormatSpinnerListener(convertVideoToAudio, txtFadeOut));

        ArrayAdapter<String> dataAdapter_channel =
                new ArrayAdapter<>(context, R.layout.item_spinner, convertVideoToAudio.arr_channel);
        dataAdapter_channel.setDropDownViewResource(R.layout.item_spinner);

        spinner_channel.setAdapter(dataAdapter_channel);

        ArrayAdapter<String> dataAdapter_fadein =
                new ArrayAdapter<>(context, R.layout.item_spinner, convertVideoToAudio.arr_fadein);
        dataAdapter_fadein.setDropDownViewResource(R.layout.item_spinner);

        spinner_fadein.setAdapter(dataAdapter_fadein);

        ArrayAdapter<String> dataAdapter_fadeout =
                new ArrayAdapter<>(context, R.layout.item_spinner, convertVideoToAudio.arr_fadeout);
        dataAdapter_fadeout.setDropDownViewResource(R.layout.item_spinner);

        spinner_fadeOut.setAdapter(dataAdapter_fadeout);
        // indexOfValue falls back to 0 when the stored value is not in the array, so an unknown
        // rate shows as the first entry.
        spinner_frequency.setSelection(indexOfValue(convertVideoToAudio.player_freq_array, convertVideoToAudio.sampleRate));
        spinner_channel.setSelection("1".equals(convertVideoToAudio.channelCountValue) ? 1 : 0);
        spinner_fadein.setSelection(indexOfValue(convertVideoToAudio.val_fade, convertVideoToAudio.fadeInSeconds));
        spinner_fadeOut.setSelection(indexOfValue(convertVideoToAudio.val_fade, convertVideoToAudio.fadeOutSeconds));

        SeekBar seekVolume = dialog.findViewById(R.id.seekVolume);

        TextView txtVolume = dialog.findViewById(R.id.txtVolume);
        seekVolume.setOnSeekBarChangeListener(new VolumeSeekListener(convertVideoToAudio, txtVolume));
        // Converts the gain to a percentage: 1.0 becomes progress 100 and 1.5 becomes 150.
        seekVolume.setProgress(Math.round(convertVideoToAudio.volumeid * 100));

        txtCancel.setOnClickListener(new DismissDialogListener(convertVideoToAudio, dialog));

        txtOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Spinner positions index straight into the value arrays, which is why labels and
                // values must stay aligned. Fade position 3 ("3s(Recommend)") stores 3.
                convertVideoToAudio.fadeOutSeconds = convertVideoToAudio.val_fade[spinner_fadeOut.getSelectedItemPosition()];
                convertVideoToAudio.fadeInSeconds = convertVideoToAudio.val_fade[spinner_fadein.getSelectedItemPosition()];
                convertVideoToAudio.sampleRate = convertVideoToAudio.player_freq_array[spinner_frequency.getSelectedItemPosition()];
                // Progress 150 is stored as a gain of 1.5.
                convertVideoToAudio.volumeid = (float) (seekVolume.getProgress()) / 100;
                convertVideoToAudio.channelCountValue = spinner_channel.getSelectedItemPosition() == 0 ? "2" : "1";

                Log.e("sadsadjahsdsa", " --- " + convertVideoToAudio.fadeOutSeconds + " innnn " + convertVideoToAudio.fadeInSeconds);
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Static, so all instances share one selection. The values are in milliseconds of the source
     * video.
     */
    public static float startTime;
    public static float endTime;

    // Builds the FFmpeg command for the selected format and runs it on a background thread
    public static void startEncode(ConvertVideoToAudio convertVideoToAudio) {

        // Starts from the dialog's sample rate, which fast mode (format index 2) overrides with
        // 22050.
        Integer sampleRate_box = convertVideoToAudio.sampleRate;
        AudioCodec codec;
        ContainerFormat container;

        // Only index 0 uses MP3. Indexes 1 and 2 both use the AAC codec and AAC container, so both
        // get the AAC extension.
        if (convertVideoToAudio.spinner_format.getSelectedItemPosition() == 0) {

            codec = AudioCodec.MP3;
            container = ContainerFormat.MP3;

        } else {

            codec = AudioCodec.AAC;
            container = ContainerFormat.AAC;

        }

        // The bitrate spinner position indexes the numeric array, so "128kb/s CBR" at position 2
        // yields 128. All entries parse as integers.
        String out_kbps = convertVideoToAudio.arr_bitrate_value[convertVideoToAudio.spinner_bitrate.getSelectedItemPosition()];
        Integer bitrate_box = Integer.parseInt(out_kbps);

        if (convertVideoToAudio.spinner_format.getSelectedItemPosition() == 2) {

            sampleRate_box = 22050;
            bitrate_box = 128;

        }

        String channelCount = convertVideoToAudio.channelCountValue;

        Activity activity = ConvertVideoToAudioActivity.currentActivity;
        String inputMusicFullname;
        String parseName = StorageUtils.getBasePath() + "/" + "Audio";
        File parentFolder = new File(parseName);
        Log.e("adasjdksajda", " ---- " + parentFolder.exists() + " ==> " + parentFolder.getAbsolutePath());

        // A failed mkdirs is only logged. The command still runs and writes into that folder.
        if (!parentFolder.exists()) {
            if (!parentFolder.mkdirs()) {
                Log.w(TAG, "Unable to create destination dir: " + parentFolder.getAbsolutePath());

            }
        }

        // The file name is whatever editVideoname holds now. A same-named file is overwritten,
        // because the command starts with ffmpeg's -y flag.
        String string2 = convertVideoToAudio.editVideoname.getText().toString();
        Log.e("sadaskjdhsajd", " ---> " + convertVideoToAudio.sourcePath);

        inputMusicFullname = convertVideoToAudio.sourcePath;
        String extension = "." + container.extension;
        String audFormat = string2 + extension;

        File innerDir = new File(parentFolder, audFormat);

        // Stored before the thread starts, so getDestinationPath returns this path during the
        // encode.
        convertVideoToAudio.mOutputPath = innerDir.getAbsolutePath();
        String finalOutput = convertVideoToAudio.mOutputPath;

        Log.e("sadsahdkjshkdsa", "---- " + ((ThumbnailHolder) convertVideoToAudio.mRangeSeekBarView.getThumbs().get(0)).leftOffset + " ---- " + ((ThumbnailHolder) convertVideoToAudio.mRangeSeekBarView.getThumbs().get(1)).leftOffset);

        // Seconds with fractions: a start of 12,750 ms and an end of 30,400 ms give -ss 12.75 and
        // -t 17.65. The fades use the same seconds.
        float int_starting = startTime / 1000;
        float int_end = endTime / 1000;
        float int_duration = int_end - int_starting;

        Log.e("sadsajdlksada", "-- - " + int_duration + " ==== " + int_starting + " ====> " + int_end);
        Log.e("sdlksahdkjahd", " --- " + int_starting + " ---> " + int_end);
        List commands;
        // Fast mode copies the source audio stream unchanged and cuts only by time. Volume, fades,
        // sample rate, channels and bitrate are not applied, although the output still gets the
        // AAC extension.
        if (convertVideoToAudio.spinner_format.getSelectedItemPosition() == 2) {

            commands = new LinkedList();
            commands.add("-y");
            commands.add("-i");
            commands.add(inputMusicFullname);
            commands.add("-ss");
            commands.add(Float.toString(int_starting));
            commands.add("-t");
            commands.add(Float.toString(int_duration));
            commands.add("-vn");
            commands.add("-acodec");
            commands.add("copy");

        } else {
            commands = new LinkedList();
            commands.add("-y");
            commands.add("-i");
            commands.add(inputMusicFullname);

            commands.add("-af");
            // One filter chain, as ffmpeg keeps only the last -af. The fades run on the input's
            // times: an end of 30 s with a 3 s fade gives st=27. A fade that is off is left out.
            float int_afterfad = int_end - convertVideoToAudio.fadeOutSeconds;
            float int_beforefad = int_duration - convertVideoToAudio.fadeInSeconds;
            // With gain 1.0, a 2 s fade-in from 12.0 s and a 3 s fade-out ending at 30.0 s, the
            // filter reads "volume=1.0,afade=t=in:st=12.0:d=2,afade=t=out:st=27.0:d=3".
            String audioFilter = "volume=" + convertVideoToAudio.volumeid;
            if (convertVideoToAudio.fadeInSeconds > 0) {
                audioFilter += ",afade=t=in:st=" + int_starting + ":d=" + convertVideoToAudio.fadeInSeconds;
            }
            if (convertVideoToAudio.fadeOutSeconds > 0) {
                audioFilter += ",afade=t=out:st=" + int_afterfad + ":d=" + convertVideoToAudio.fadeOutSeconds;
            }
            commands.add(audioFilter);

            // These come after -i, so they act as output options. They cut the filtered audio to
            // the selection, and -vn drops video.
            commands.add("-ss");
            commands.add(Float.toString(int_starting));
            commands.add("-t");
            commands.add(Float.toString(int_duration));
            commands.add("-vn");

            // codec is MP3 or AAC here, so the -an branch is reached only if the container lists
            // no codecs.
            if (container.codecs.size() > 0 && codec != AudioCodec.NONE) {
                commands.add("-acodec");
                commands.add(codec.encoderName);
                // Encoder-specific arguments go right after the encoder name, before the rate,
                // channel and bitrate options.
                commands.addAll(codec.extraArgs);
                commands.add("-ar");
                commands.add(Integer.toString(sampleRate_box));
                commands.add("-ac");
                commands.add(channelCount);
                commands.add("-b:a");
                // The bitrate gets a "k" suffix, so 128 becomes "128k".
                commands.add(bitrate_box + "k");
            } else {
                commands.add("-an");
            }

            commands.add("-preset");
            commands.add("veryfast");
        }
        // The output path is always the last argument, after both branches, as ffmpeg expects.
        commands.add(finalOutput);

        // The raw list is cast only to log each argument on its own line.
        for (String command : (List<String>) commands) {
            Log.e(TAG, "startEncode ==> " + command);
        }

        int_duration = int_end - int_starting;

        String[] commandArray = new String[commands.size()];
        commands.toArray(commandArray);

        Log.e(TAG, "Duration ==> " + int_duration);
        // The task receives the duration in milliseconds together with the arguments.
        AudioTrimTask task = new AudioTrimTask(convertVideoToAudio, (int) (endTime - startTime), commandArray);
        // The thread is not kept. Nothing here can join or stop the encode once it has started.
        new Thread(task).start();

    }

    public float zoomScale = 1.0f;

    /**
     * Linear search that returns the first matching position. A missing value returns 0: a
     * sampleRate of 32000, for example, selects "8000Hz".
     */
    private static int indexOfValue(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The static setters and getters below give the listener classes access to this view's fields.
     * Each setter returns the value it stored.
     */
    public static float setStartPercent(ConvertVideoToAudio cutterVideo, float v) {
        return cutterVideo.startPercent = v;
    }

    /**
     * Passes start and end through unchanged, in milliseconds, to trimVideo.
     */
    public static void runTrim(ConvertVideoToAudio cutterVideo, float i, float i1, String name) {
        cutterVideo.trimVideo(i, i1, name);
    }

    public static float setEndPercent(ConvertVideoToAudio cutterVideo, float v) {
        return cutterVideo.endPercent = v;
    }

    /**
     * Null until trimVideo or startEncode has set an output path.
     */
    public static String getDestinationPath(ConvertVideoToAudio cutterVideo) {
        return cutterVideo.mOutputPath;
    }

    public static Context getContext(ConvertVideoToAudio cutterVideo) {
        return cutterVideo.context;
    }

    public static Activity getActivity(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.mActivity;
    }

    /**
     * Returns the dialog from the latest showProgressDialog call, or null if none has been shown.
     */
    public static Dialog getProgressDialog(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.pd;
    }

    public static Spinner getBitrateSpinner(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.spinner_bitrate;
    }

    public static void openTitleDialog(ConvertVideoToAudio convertVideoToAudio) {
        convertVideoToAudio.showTitleDialog();
    }

    public static float getStartPercent(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.startPercent;
    }

    public static float getEndPercent(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.endPercent;
    }

    public static RangeSeekBarView getRangeSeekBar(ConvertVideoToAudio convertVideoToAudio) {
        return convertVideoToAudio.mRangeSeekBarView;
    }

    /**
     * Static tag dialog. It pauses playback and pre-fills the title from editVideoname. On OK, the
     * title is written to outputName and back into editVideoname, which startEncode uses as the
     * output file name.
     */
    public static void showTagDialog(ConvertVideoToAudio convertVideoToAudio, Context context) {
        if (convertVideoToAudio.videoView.isPlaying()) {
            convertVideoToAudio.togglePlayback();
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tag);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        final Spinner spinnerGenre = dialog.findViewById(R.id.spinnerGenre);

        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        TextView txtGenre = dialog.findViewById(R.id.txtGenre);

        ArrayAdapter<String> dataAdapter_genre =
                new ArrayAdapter<>(context, R.layout.item_spinner, convertVideoToAudio.arr_genre);
        dataAdapter_genre.setDropDownViewResource(R.layout.item_spinner);
        spinnerGenre.setAdapter(dataAdapter_genre);
        // The genre spinner is wired before the title field is filled, and its listener also
        // receives the genre label.
        spinnerGenre.setOnItemSelectedListener(new BitrateSpinnerListener(convertVideoToAudio, txtGenre));

        EditText editAlbum = dialog.findViewById(R.id.editAlbum);
        EditText editArtist = dialog.findViewById(R.id.editArtist);
        EditText editTitle = dialog.findViewById(R.id.editTitle);
        // Reads editVideoname, so setVideoSource must have run before this dialog opens.
        editTitle.setText(convertVideoToAudio.editVideoname.getText().toString());

        txtCancel.setOnClickListener(new CloseDialogListener(convertVideoToAudio, dialog));

        txtOk.setOnClickListener(view -> {
            convertVideoToAudio.outputName = editTitle.getText().toString();
            editArtist.getText().toString();
            editAlbum.getText().toString();
            // The genre is read by the spinner position from arr_genre, so a valid selection must
            // exist when OK is pressed.
            String genreName = convertVideoToAudio.arr_genre[spinnerGenre.getSelectedItemPosition()];
            convertVideoToAudio.editVideoname.setText(convertVideoToAudio.outputName);
            dialog.dismiss();

        });

        dialog.show();
    }
}
