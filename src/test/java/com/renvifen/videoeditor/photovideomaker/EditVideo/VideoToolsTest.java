/*
 * Tests the Edit Video tools that convert a clip to MP3 or AAC, cut a range, and merge clips,
 * under Robolectric with the ffmpeg and ffprobe commands on the path. The static helpers are
 * shared with ReverseToolsTest. clip builds a coloured test video and gives it to the device, and
 * editVideo and pick walk from the home screen to a tool with its video prepared. drag moves a
 * range-bar thumb with touch events, and until and started poll for background work to end. probe,
 * loudness and colour inspect the files written. Each test then checks the launched preview's file
 * against the choices made on screen.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.editor.listeners.callbacks.ThumbnailHolder;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.ShowSelectedVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.mp3_trimmer.RangeSeekBarView;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home → Edit Video → video to MP3/AAC, video cutter, merge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class VideoToolsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins right after Host.install.
        Host.install();
    }

    /**
     * A 160x120 video of one second per colour, with a tone when sound is asked for; given to the device. Like a phone's
     * camera video it has a key frame each second and no B-frames.
     */
    static Uri clip(String name, boolean sound, String... colours) throws Exception {
        // Each colour is its own lavfi input of 1 s at 10 fps, labelled for concat by index. For
        // example, red, green, blue gives inputs 0 to 2 and the filter [0:v][1:v][2:v]concat=n=3.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < colours.length; i++) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "color=c=" + colours[i] + ":s=160x120:r=10:d=1"));
            concat.append('[').append(i).append(":v]");
        }
        // The sine input is added after all the colours, so its index equals colours.length, and
        // its duration equals the video's length in seconds.
        if (sound) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + colours.length));
        }
        // Only the concatenated, yuv420p-converted [v] is mapped for video. With sound, the audio
        // of input colours.length is mapped as well.
        cmd.addAll(Arrays.asList("-filter_complex", concat + "concat=n=" + colours.length + ":v=1:a=0,format=yuv420p[v]", "-map", "[v]"));
        if (sound) {
            cmd.addAll(Arrays.asList("-map", colours.length + ":a"));
        }
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        // -g 10 at r=10 makes the key-frame interval exactly one colour segment, and -bf 0
        // disables B-frames.
        cmd.addAll(Arrays.asList("-g", "10", "-bf", "0", f.getPath()));
        // A failed ffmpeg run stops the test here, instead of surfacing later as a missing file.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return Host.give(f);
    }

    /**
     * Polls done up to 400 times, sleeping 50 ms and calling Host.idle(0) between checks (about 20
     * s at most), then idles once more. It never fails on its own, so callers assert the outcome
     * afterwards.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        Host.idle(0);
    }

    /** Home → Edit Video → the row; returns the Edit Video screen. */
    static Activity editVideo() throws Exception {
        // setup() takes Home through its full start-up before its Edit Video row is tapped.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity edit = Host.tap(home, "layoutEditVideo");
        assertTrue(edit instanceof EditVideoActivity);
        return edit;
    }

    /** Edit Video → the row → the picked video → the screen the row opens, with its video prepared. */
    static Activity pick(String row, Uri uri) throws Exception {
        Activity edit = editVideo();
        // The row starts a picker; Host.answerPick replies with uri, and Host.follow returns the
        // screen Edit Video opens from that reply.
        Host.tap(edit, row);
        Host.answerPick(edit, uri);
        Activity a = Host.follow(edit);
        // video_loader2 is prepared before returning, so callers can drag or convert at once.
        Host.prepare(a.findViewById(R.id.video_loader2));
        return a;
    }

    /** Drags a thumb of the range bar to the given percent, as a finger does. */
    static void drag(RangeSeekBarView bar, int thumb, float percent) {
        ThumbnailHolder t = bar.getThumbs().get(thumb);
        // x is the thumb's centre. The target moves it by (percent - frameTime) scaled by
        // trackWidth/100: a thumb at 100 on a 300 px track sent to 200/3 moves left by about 100
        // px.
        float x = t.leftOffset + t.width / 2f;
        float to = x + (percent - t.frameTime) * bar.trackWidth() / 100f;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and y = 5, so only x changes between down and move.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 5, 0));
        Host.idle(0);
    }

    /** The intent the screen started once its ffmpeg work ended. */
    static Intent started(Activity a) throws Exception {
        // Waits with peek, which leaves the intent queued, then takes it. The assert fails if
        // nothing started within until's roughly 20 s.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    /** ffprobe's value of one stream entry (e.g. "a:0", "channels"). */
    static String probe(String path, String stream, String entry) throws Exception {
        // -of default=nw=1:nk=1 prints bare values with no keys or section wrappers, so the first
        // line read is the entry's value. readLine gives null if ffprobe printed nothing.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries",
                "stream=" + entry, "-of", "default=nw=1:nk=1", path).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            return r.readLine();
        }
    }

    /** The mean loudness (dB) of the sound between two times (s). */
    static double loudness(String path, double from, double to) throws Exception {
        // -ss and -t before -i limit the input to the window from..to. volumedetect reports on
        // stderr, which redirectErrorStream merges into the stream read below.
        Process p = new ProcessBuilder("ffmpeg", "-ss", "" + from, "-t", "" + (to - from), "-i", path, "-af", "volumedetect",
                "-f", "null", "-").redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.contains("mean_volume:")) {
                    // The regex keeps only the number: a line ending "mean_volume: -23.4 dB" gives
                    // -23.4.
                    return Double.parseDouble(line.replaceAll(".*mean_volume: (-?[0-9.]+) dB.*", "$1"));
                }
            }
        }
        // Reaching here means ffmpeg printed no mean_volume line, so there was no sound to
        // measure.
        throw new AssertionError("no sound in " + path);
    }

    /** "red", "green" or "blue": the colour in the middle of the first (or last) frame. */
    static String colour(String path, boolean last) throws Exception {
        File png = File.createTempFile("frame", ".png");
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        // -sseof -0.3 starts reading 0.3 s before the end, and -update 1 keeps overwriting the
        // single PNG, so it ends up holding the last frame decoded.
        if (last) cmd.addAll(Arrays.asList("-sseof", "-0.3"));
        cmd.addAll(Arrays.asList("-i", path, "-update", "1"));
        // For the first frame, -frames:v 1 stops after one frame. The exit code is not checked.
        if (!last) cmd.addAll(Arrays.asList("-frames:v", "1"));
        cmd.add(png.getPath());
        new ProcessBuilder(cmd).inheritIO().start().waitFor();
        Bitmap b = BitmapFactory.decodeFile(png.getPath());
        // The centre pixel is classed by its strongest channel. Red wins only if it beats both
        // others; otherwise green is compared with blue, so a tie goes to blue.
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        int r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
        return r > g && r > bl ? "red" : g > bl ? "green" : "blue";
    }

    static void select(Spinner s, int position) {
        s.setSelection(position);
        // The idle lets the spinner's selection callback run before the next step reads the
        // choice.
        Host.idle(0);
    }

    @Test
    public void videoToMp3WritesTheChosenRangeAndOpensPreviewAudio() throws Exception {
        Activity a = pick("layoutVideoToMp3", clip("clip.mp4", true, "red", "green", "blue"));
        assertTrue(a instanceof ConvertVideoToAudioActivity);
        // Format 0 with bitrate 1 is checked below as MP3 at 64000 bit/s.
        select(a.findViewById(R.id.spinnerFormat), 0);
        select(a.findViewById(R.id.spinnerBitrate), 1);
        // Thumb 0 moved to 100/3 percent keeps 1 s to 3 s of the three-second clip, hence about
        // 2000 ms.
        drag(a.findViewById(R.id.timeLineBar), 0, 100f / 3);
        a.findViewById(R.id.btnConvert).performClick();
        Intent preview = started(a);
        assertEquals(PreviewAudioActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("path");
        // The file must sit under Host.STORAGE/PhotoVideoMaker/Audio, named VideoToMp3_ with the
        // .mp3 extension.
        assertTrue(out, out.startsWith(Host.STORAGE + "/PhotoVideoMaker/Audio/VideoToMp3_") && out.endsWith(".mp3"));
        long[] f = Host.facts(out);
        assertEquals(2000, f[0], 150);
        assertEquals(0, f[1]);
        assertEquals("mp3", probe(out, "a:0", "codec_name"));
        assertEquals("64000", probe(out, "a:0", "bit_rate"));
        // A successful conversion finishes the screen, unlike the failed case below.
        assertTrue(a.isFinishing());
    }

    @Test
    public void advancedSettingsGiveTheChosenChannelsAndRate() throws Exception {
        Activity a = pick("layoutVideoToMp3", clip("clip.mp4", true, "red", "blue"));
        // Format 1 with frequency 2, channel 1 and fade-in 1 is checked below as AAC with 22050
        // and 1 in the stream facts, plus a fade at the start.
        select(a.findViewById(R.id.spinnerFormat), 1);
        a.findViewById(R.id.txtAdvanced).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        select(d.findViewById(R.id.spinnerFrequency), 2);
        select(d.findViewById(R.id.spinnerChannel), 1);
        select(d.findViewById(R.id.spinnerFadein), 1);
        d.findViewById(R.id.txtOk).performClick();
        // opened again, the dialog keeps the choices made
        a.findViewById(R.id.txtAdvanced).performClick();
        // Confirming without touching the spinners must keep the earlier picks. If the reopened
        // dialog reset them, the checks below would see defaults.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        a.findViewById(R.id.btnConvert).performClick();
        String out = started(a).getStringExtra("path");
        assertEquals("aac", probe(out, "a:0", "codec_name"));
        long[] f = Host.facts(out);
        assertEquals(2000, f[0], 150);
        assertEquals(22050, f[4]);
        assertEquals(1, f[5]);
        // a one-second fade in: the start is far quieter than the rest
        assertTrue(loudness(out, 0, 0.2) < loudness(out, 1.2, 1.8) - 10);
    }

    @Test
    public void aFailedConversionLeavesTheScreenUsable() throws Exception {
        // "AAC (Fast)" copies the audio stream, and this video has none
        Activity a = pick("layoutVideoToMp3", clip("mute.mp4", false, "red", "blue"));
        // No format is chosen, so the screen's default is used, and with no audio stream the
        // conversion fails.
        a.findViewById(R.id.btnConvert).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits up to about 20 s for the progress dialog to close.
        until(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cutterWritesTheNamedCutAndOpensPreviewVideo() throws Exception {
        Activity a = pick("layoutVideoCutter", clip("clip.mp4", true, "red", "green", "blue"));
        // Thumb 1 moved to 200/3 percent keeps 0 s to 2 s of the three-second clip.
        drag(a.findViewById(R.id.timeLineBar), 1, 200f / 3);
        a.findViewById(R.id.btnSaveCut).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTitle)).setText("myCut");
        // The title typed in the dialog becomes the file name under PhotoVideoMaker/Video.
        d.findViewById(R.id.txtOk).performClick();
        Intent preview = started(a);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        assertEquals(Host.STORAGE + "/PhotoVideoMaker/Video/myCut.mp4", out);
        long[] f = Host.facts(out);
        assertEquals(2000, f[0], 150);
        assertEquals(160, f[1]);
        assertEquals(1, f[3]);
        // a taken name is never overwritten
        a.findViewById(R.id.btnSaveCut).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editTitle)).setText("myCut");
        again.findViewById(R.id.txtOk).performClick();
        // The second cut gets the title with 1 appended, so myCut.mp4 from the first save is left
        // in place.
        assertEquals(Host.STORAGE + "/PhotoVideoMaker/Video/myCut1.mp4", started(a).getStringExtra("filepath"));
    }

    /**
     * Clicks llMain in the first attached row whose title starts with name. Only current children
     * are searched, so a row not laid out is not found and the assertion fires.
     */
    static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtTitle)).getText().toString().startsWith(name)) {
                row.findViewById(R.id.llMain).performClick();
                Host.idle(0);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void mergeJoinsThePicksInOrderAndOpensPreviewVideo() throws Exception {
        clip("red.mp4", false, "red"); // no sound: silence of its length stands in
        // Two seconds of blue with a tone. Tapping blue before red sets the merge order.
        clip("blue.mp4", true, "blue", "blue");
        Activity gallery = Host.tap(editVideo(), "layoutMergeVideo");
        assertTrue(gallery instanceof GalleryActivity);
        RecyclerView list = gallery.findViewById(R.id.listVideo);
        tapRow(list, "blue");
        tapRow(list, "red");
        Activity selected = Host.tap(gallery, "imgDone");
        assertTrue(selected instanceof ShowSelectedVideoActivity);
        RecyclerView rows = selected.findViewById(R.id.listVideo);
        // The selected list keeps tap order: blue first at 00:02, then red at 00:01.
        assertEquals("00:02", ((TextView) rows.getChildAt(0).findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("00:01", ((TextView) rows.getChildAt(1).findViewById(R.id.txtDuration)).getText().toString());
        selected.findViewById(R.id.txtMerge).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTitle)).setText("joined");
        d.findViewById(R.id.txtOk).performClick();
        Intent preview = started(selected);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        assertEquals(Host.STORAGE + "/PhotoVideoMaker/Video/joined.mp4", out);
        long[] f = Host.facts(out);
        // 2 s plus 1 s gives about 3000 within 200, starting blue and ending red.
        assertEquals(3000, f[0], 200);
        assertEquals(1, f[3]);
        assertEquals("blue", colour(out, false));
        assertEquals("red", colour(out, true));
    }

    @Test
    public void mergeNeedsTwoVideos() throws Exception {
        clip("red.mp4", true, "red");
        Activity gallery = Host.tap(editVideo(), "layoutMergeVideo");
        tapRow(gallery.findViewById(R.id.listVideo), "red");
        // With a single pick, imgDone starts nothing new, so Host.tap returns the gallery itself
        // and the toast explains why.
        assertEquals(gallery, Host.tap(gallery, "imgDone"));
        assertEquals("Please select minimum 2 videoes to Merge", ShadowToast.getTextOfLatestToast());
    }
}
