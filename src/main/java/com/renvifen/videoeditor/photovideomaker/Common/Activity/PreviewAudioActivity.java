/*
 * Previews an audio file whose path arrives in the "path" extra. It shows the file's name and
 * formatted size, and plays it through the AudioWife singleton, which is wired to the play, pause,
 * seek bar and time views. Playback is set up in onCreate and again in every onResume, each time
 * after releasing any player the singleton already holds. onPause pauses playback and onDestroy
 * releases the player. Four buttons hand off to listener classes for ringtone, share, open-with
 * and more apps. Setting a ringtone may first go through the system write-settings screen and come
 * back via onActivityResult with request code 10023.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.audio.editor.listeners.RingtoneUtils;
import app.ui.listeners.PreviewAudioOneClickListener;
import app.ui.listeners.PreviewAudioTwoClickListener;
import app.ui.listeners.PreviewAudioThreeClickListener;
import app.ui.listeners.MoreAppsAudioClickListener;
import app.ui.listeners.PreviewAudioBackListener;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvifen.videoeditor.photovideomaker.R;

import nl.changer.audiowife.AudioWife;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PreviewAudioActivity extends AppCompatActivity {
    public String tag = PreviewAudioActivity.class.getSimpleName();
    /**
     * The file from the intent. onActivityResult reads its absolute path again when it sets the
     * ringtone.
     */
    public File audioFile;
    public String filePath;
    public ImageView playButton, pauseButton, backButton;
    public TextView durationView, fileNameView, sizeMbView, sizeView;
    public SeekBar seekBar;

    /**
     * Static accessor for filePath that takes the activity as an argument.
     */
    public static String getFilePath(PreviewAudioActivity activity) {
        return activity.filePath;
    }

    /**
     * Picks a unit from the byte length in 1024-based steps, divides, rounds to two decimals and
     * appends the unit. Every unit except Bytes carries a trailing comma. For example, 1536 bytes
     * gives 1.5 and "KB,", so "1.5KB,", and 500 bytes gives "500.0Bytes". Anything that is not a
     * regular file, including a missing path, gives "Unknown".
     */
    public String formatFileSize(File file) {
        String unit = "MB,";
        String gbUnit = "GB,";
        String kbUnit = "KB,";
        String bytesUnit = "Bytes";
        if (file.isFile()) {
            double length = (double) file.length();
            String sizeText;
            if (length < 1024.0d) {
                sizeText = Double.toString(length);
                unit = bytesUnit;
            } else if (length >= 1024.0d && length < 1048576.0d) {
                sizeText = Double.toString(roundTwoDecimals(length / 1024.0d));
                unit = kbUnit;
            } else if (length > 1024.0d && length < 1.073741824E9d) {
                sizeText = Double.toString(roundTwoDecimals(length / 1048576.0d));
            } else if (length > 1024.0d && length < 1.099511627776E12d) {
                sizeText = Double.toString(roundTwoDecimals(length / 1.073741824E9d));
                unit = gbUnit;
            } else {
                sizeText = Double.toString(roundTwoDecimals(length / 1.099511627776E12d));
                unit = "TB,";
            }
            return sizeText.concat(unit);
        }
        return "Unknown";
    }

    /**
     * Formats with the pattern #.## under US symbols, so the decimal separator is always a dot
     * that Double.valueOf can parse, whatever the device locale. DecimalFormat's default HALF_EVEN
     * rounding applies, so 1.23456 becomes 1.23 and trailing zeros are dropped.
     */
    public double roundTwoDecimals(double d2) {
        return Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d2)).doubleValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_converted_video_preview);
        // A missing "path" extra makes new File(null) throw NullPointerException, which ends
        // onCreate.
        this.audioFile = new File(getIntent().getStringExtra("path"));
        Log.e(this.tag, "filePath :: " + this.audioFile.getPath());
        this.filePath = this.audioFile.getAbsolutePath();
        ((ShimmerFrameLayout) findViewById(R.id.shimmer_view_container)).startShimmer();
        // The shimmer started just above is the placeholder for the native ad requested here into
        // the lyNative container.
        AdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.lyNative), true);
        this.playButton = (ImageView) findViewById(R.id.ic_play);
        this.pauseButton = (ImageView) findViewById(R.id.ic_pause);
        this.durationView = (TextView) findViewById(R.id.tv_Duration);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.fileNameView = (TextView) findViewById(R.id.tv_filename);
        this.sizeMbView = (TextView) findViewById(R.id.tv_mb);
        this.sizeView = (TextView) findViewById(R.id.tv_size);
        this.seekBar = findViewById(R.id.seekbar);
        LinearLayout llSetas = (LinearLayout) findViewById(R.id.llSetas);
        LinearLayout shareAudioLayout = (LinearLayout) findViewById(R.id.llShare);
        LinearLayout openAudioLayout = (LinearLayout) findViewById(R.id.llOpenwith);
        LinearLayout moreAppAudioLayout = (LinearLayout) findViewById(R.id.llGift);
        // Tints only the seek bar's progress drawable with the audio_cutter colour.
        this.seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.audio_cutter), PorterDuff.Mode.SRC_IN);
        File file = new File(this.filePath);
        this.fileNameView.setText(file.getName());
        this.sizeMbView.setText(formatFileSize(file));
        // The singleton may still hold a player from an earlier screen, so it is released before
        // init. A failure here is printed and setup continues.
        try {
            AudioWife.getInstance().release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // Total duration goes to the tv_size view and running time to the tv_Duration view,
            // and play starts at once. Any exception is printed and the remaining setup calls are
            // skipped.
            AudioWife taskManager = AudioWife.getInstance();
            taskManager.init(getApplicationContext(), Uri.parse(this.filePath));
            taskManager.setPlayView(this.playButton);
            taskManager.setPauseView(this.pauseButton);
            taskManager.setSeekBar(this.seekBar);
            taskManager.setTotalTimeView(this.sizeView);
            taskManager.setRuntimeView(this.durationView);
            taskManager.play();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Each action button gets its own listener object holding this activity.
        llSetas.setOnClickListener(new PreviewAudioOneClickListener(this));
        shareAudioLayout.setOnClickListener(new PreviewAudioTwoClickListener(this));
        openAudioLayout.setOnClickListener(new PreviewAudioThreeClickListener(this));
        moreAppAudioLayout.setOnClickListener(new MoreAppsAudioClickListener(this));
        this.backButton.setOnClickListener(new PreviewAudioBackListener(this));
    }

    public void openWithAudioApp(File file) {
        String str = "audio/*";
        String str2 = "com.renvifen.videoeditor.photovideomaker.fileprovider";
        // On N and later the method returns after this attempt; older versions run the block
        // below, which builds the same intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), str2, file);
                Intent intent = new Intent("android.intent.action.VIEW");
                // Lets the receiving app read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, str);
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
            return;
        }
        try {
            Uri uri2 = FileProvider.getUriForFile(getApplicationContext(), str2, file);
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.setDataAndType(uri2, str);
            startActivity(intent2);
        } catch (android.content.ActivityNotFoundException exception2) {
            exception2.printStackTrace();
        }

    }

    /**
     * Sets an empty StrictMode VM policy, which turns off VM-level checks for the whole process
     * from this point on. With write-settings access, the file's media id is looked up and set as
     * the ringtone at once. Without it, the system screen for granting that access to this package
     * opens, and its result returns with request code 10023.
     */
    public void setAsRingtone(File file) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (Settings.System.canWrite(this)) {
            RingtoneUtils.setRingtone(this, (int) RingtoneUtils.getAudioId(file.getAbsolutePath(), this));
            Toast.makeText(this, "Set as ringtone", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, 10023);
    }

    public void shareAudio(File file) {
        String str = "audio/*";
        String str2 = "com.renvifen.videoeditor.photovideomaker.fileprovider";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), str2, file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType(str);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
                startActivity(Intent.createChooser(intent, "Share Video using"));
            } catch (android.content.ActivityNotFoundException exception) {
                exception.printStackTrace();
            }
            return;
        }
        try {
            Uri uri2 = FileProvider.getUriForFile(getApplicationContext(), str2, file);
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType(str);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.putExtra("android.intent.extra.STREAM", uri2);
            startActivity(Intent.createChooser(intent2, "Share Video using"));
        } catch (android.content.ActivityNotFoundException exception2) {
            exception2.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // canWrite is checked again because the user can return from settings
        // without granting the permission.
        if (resultCode == RESULT_OK && requestCode == 10023 && Settings.System.canWrite(this)) {
            // Runs the same ringtone steps as setAsRingtone, but only after the grant has been
            // confirmed.
            RingtoneUtils.setRingtone(this, (int) RingtoneUtils.getAudioId(this.audioFile.getAbsolutePath(), this));
            Toast.makeText(this, "Set as ringtone", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the singleton's player, so onResume can release and rebuild it.
        AudioWife.getInstance().pause();
    }

    @Override
    public void onDestroy() {
        // Releases the shared player before the superclass teardown; a failure is printed.
        try {
            AudioWife.getInstance().release();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the player built there is
        // released and built again here, and play is called once more.
        if (this.filePath != null) {
            try {
                AudioWife.getInstance().release();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                AudioWife taskManager = AudioWife.getInstance();
                taskManager.init(getApplicationContext(), Uri.parse(this.filePath));
                taskManager.setPlayView(this.playButton);
                taskManager.setPauseView(this.pauseButton);
                taskManager.setSeekBar(this.seekBar);
                taskManager.setTotalTimeView(this.sizeView);
                taskManager.setRuntimeView(this.durationView);
                taskManager.play();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
