/*
 * Tests the Edit Video reverse and change-audio screens, and trim followed by reverse, under
 * Robolectric with real ffmpeg runs. Clips come from VideoToolsTest.clip, and screens are reached
 * through its pick helper. Ranges are set with its drag helper, and each finished run is found by
 * waiting in started for the launched PreviewVideoActivity. The file that activity names is then
 * read back through Host.facts and colour. answerMusic and track play the music picker's part: a
 * tone is made with ffmpeg, stored as the music data on MyApplication.instance, and returned as
 * the activity result.
 */
package com.renvifen.videoeditor.photovideomaker.EditVideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.TrimVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.slideshow.model.ExportTiming;

import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.clip;
import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.colour;
import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.drag;
import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.pick;
import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.started;
import static com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToolsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home → Edit Video → reverse, change audio; trim then reverse. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class ReverseToolsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test begins right after Host.install.
        Host.install();
    }

    @Test
    public void reverseWritesTheReversedRangeAndOpensPreviewVideo() throws Exception {
        // Three one-second colours. Dragging thumb 1 to 200/3 percent keeps 0 s to 2 s (red,
        // green), so the reversed output lasts about 2000 ms, starts green and ends red.
        Activity a = pick("layoutReverseVideo", clip("clip.mp4", true, "red", "green", "blue"));
        assertTrue(a instanceof ReverseVideoActivity);
        drag(a.findViewById(R.id.timeLineBar), 1, 200f / 3);
        a.findViewById(R.id.txtReverse).performClick();
        Intent preview = started(a);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        long[] f = Host.facts(out);
        assertEquals(2000, f[0], 150);
        assertEquals(1, f[3]);
        assertEquals("green", colour(out, false));
        assertEquals("red", colour(out, true));
    }

    @Test
    public void aFailedReverseLeavesTheScreenUsable() throws Exception {
        Uri uri = clip("clip.mp4", true, "red", "blue");
        Activity a = pick("layoutReverseVideo", uri);
        // The clip is deleted after the screen has prepared it, so the reverse job has no input
        // and fails.
        new File(Host.path(uri)).delete();
        a.findViewById(R.id.txtReverse).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // until polls up to 400 times, 50 ms apart, so a progress dialog still up after about 20 s
        // fails the assert below.
        until(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        // A failed run must start nothing and must leave the screen open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /** The music picker answers as the audio cutter does: the cut track is the music data, result=true. */
    static void answerMusic(Activity a, String track, boolean result) {
        // Consumes the next start-for-result, which must target MusicTabActivity. The reply below
        // is sent back against this same intent.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MusicTabActivity.class.getName(), asked.getComponent().getClassName());
        // Only a successful pick stores an ExportTiming, titled with the track path and timed by
        // its first Host.facts value. With result false the music data is left as it was.
        if (result) {
            ExportTiming t = new ExportTiming();
            t.setTitle(track);
            t.setDuration(Host.facts(track)[0]);
            MyApplication.instance.setMusicData(t);
        }
        // receiveResult delivers the boolean extra as the screen's activity result, and the idle
        // lets the work it triggers run.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("result", result));
        Host.idle(0);
    }

    /**
     * Makes an 880 Hz sine of the given length with ffmpeg, letting the .m4a name choose the
     * container. It fails the test on a nonzero exit and returns the path Host reports for the
     * given file.
     */
    static String track(String name, int seconds) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=880:duration=" + seconds,
                f.getPath()).inheritIO().start().waitFor());
        return Host.path(Host.give(f));
    }

    @Test
    public void changeAudioPutsThePickedTrackUnderTheVideo() throws Exception {
        // The clip is silent, so any sound in the saved file must come from the picked track.
        ReverseVideoActivity a = (ReverseVideoActivity) pick("layoutChangeAudio", clip("mute.mp4", false, "red", "blue", "green"));
        Host.tap(a, "txtMusic");
        answerMusic(a, track("tune.m4a", 1), true);
        // waitDialog is read after the answer, when the change-audio work has shown it, and the
        // loop waits for it to close.
        Dialog wait = a.waitDialog;
        until(() -> !wait.isShowing());
        ReverseVideo v = a.reverseVideo;
        // Before saving, the picked audio must exist as a non-empty file and already be playing.
        assertTrue(v.audioPath, new File(v.audioPath).length() > 0);
        assertTrue(v.audioPlayer.isPlaying());
        a.findViewById(R.id.txtSave).performClick();
        Intent preview = started(a);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        long[] f = Host.facts(out);
        // The output keeps the video's three seconds, about 3000 within 200, rather than the
        // one-second track, and still starts red.
        assertEquals(3000, f[0], 200);
        assertEquals(1, f[3]);
        assertEquals("red", colour(out, false));
    }

    @Test
    public void aPickWithNoCutTrackChangesNothing() throws Exception {
        ReverseVideoActivity a = (ReverseVideoActivity) pick("layoutChangeAudio", clip("mute.mp4", false, "red", "blue"));
        Host.tap(a, "txtMusic");
        // A false result sets no music data, so no wait dialog is ever made and audioPath stays
        // empty.
        answerMusic(a, null, false);
        assertNull(a.waitDialog);
        assertEquals("", a.reverseVideo.audioPath);
        // Save with no music is refused with the select_music_first toast, and no dialog is left
        // showing.
        a.findViewById(R.id.txtSave).performClick();
        assertEquals(a.getString(R.string.select_music_first), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trimThenReverseWritesTheReversedRange() throws Exception {
        Uri uri = clip("clip.mp4", true, "red", "green", "blue");
        // TrimVideoActivity is built directly with the clip's URI as videoPath, and its
        // video_loader is prepared before the range bar is dragged.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class).putExtra("videoPath", uri.toString());
        TrimVideoActivity trim = Robolectric.buildActivity(TrimVideoActivity.class, i).setup().get();
        Host.prepare(trim.findViewById(R.id.video_loader));
        // Thumb 0 moved to 100/3 percent keeps 1 s to 3 s (green, blue), so the reversed output
        // lasts about 2000 ms, starts blue and ends green.
        drag(trim.findViewById(R.id.timeLineBar), 0, 100f / 3);
        // tv_next opens VideoRandrainActivity, which starts the preview itself once its work ends.
        Activity randrain = Host.tap(trim, "tv_next");
        assertTrue(randrain instanceof VideoRandrainActivity);
        Intent preview = started(randrain);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        assertEquals(2000, Host.facts(out)[0], 150);
        assertEquals("blue", colour(out, false));
        assertEquals("green", colour(out, true));
    }

    @Test
    public void aRangeUnderOneSecondIsRefused() throws Exception {
        Uri uri = clip("clip.mp4", true, "red", "blue");
        // Start 500 and end 1300 are passed as strings and span 800 ms, under one second, so the
        // screen refuses the range.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoRandrainActivity.class).putExtra("Video_Path", uri.toString())
                .putExtra("Video_start", "500").putExtra("Video_end", "1300");
        VideoRandrainActivity a = Robolectric.buildActivity(VideoRandrainActivity.class, i).setup().get();
        // The sleep and the idle give the screen's work time to post its toast before it is read.
        Thread.sleep(500);
        Host.idle(0);
        assertEquals("Unable to process video. Please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
