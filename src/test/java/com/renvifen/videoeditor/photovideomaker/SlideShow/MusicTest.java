/*
 * Drives the music picker screen and the audio cutter under Robolectric. Every test uses the
 * Host.Scanner shadow, and Host.install runs before each test. Test songs are real audio files
 * made by the ffmpeg command line in the temp directory and passed through Host.give and Host.path
 * before the screens are built. Work that finishes later is waited for with until, which
 * alternates sleeps with Host.idle. Folder rows are clicked with click, which finds a laid-out row
 * by its name prefix. The cutter tests open AudioCutterActivity through cutter, set the range with
 * mark, then read the result intent or the latest dialog that is not a progress dialog.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music picker (folder page) and the audio cutter. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class MusicTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /**
     * Generates a 440 Hz sine tone of the given length with ffmpeg's lavfi source, and ffmpeg
     * picks the container from the file name's extension. -y overwrites a file of the same name
     * left by an earlier run, and waitFor blocks until the process exits, so the file is written
     * when it is returned.
     */
    static File song(String name, int seconds) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                f.getPath()).inheritIO().start().waitFor();
        return f;
    }

    /**
     * Polls the condition up to 200 times with 50 ms sleeps, so about ten seconds at most, and
     * idles Host between tries so that posted work can run. If the condition never holds it
     * returns without failing, and the caller's asserts then report it.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        // One more idle after the loop, so work posted by the step that made the condition true
        // also runs before the caller checks.
        Host.idle(0);
    }

    /**
     * Only rows the RecyclerView has laid out are its children, so the wanted row must be on
     * screen; the first row whose name starts with the text is the one clicked.
     */
    static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.txt_name_folderr);
            if (name != null && name.getText().toString().startsWith(text)) {
                row.findViewById(R.id.rl_main_folder).performClick();
                Host.idle(1);
                return;
            }
        }
        // Reached only when no laid-out row matches; the message names the text that was looked
        // for.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void folderPageBrowsesToASongAndPlaysIt() throws Exception {
        // selectedPath is later compared with this value, so it must be the path as Host reports
        // it.
        String path = Host.path(Host.give(song("tune.mp3", 3)));
        MusicTabActivity a = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        // Switches to the folder page; the fragment's list is read only after idling, once its
        // rows exist.
        a.findViewById(R.id.llFileFolder).performClick();
        Host.idle(1);
        RecyclerView list = a.folderFragment.getView().findViewById(R.id.mlist);
        // From the storage root the Music folder is opened first, then the song's row inside it,
        // found by file name.
        click(list, "Music");
        click(list, new File(path).getName());
        assertEquals(path, a.selectedPath);
        // After a pick the bottom player bar shows in its playing state: pause is visible and play
        // is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.botoomm).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_music_pause).getVisibility());
        // a song picked from a folder has no previous one in the songs list
        a.findViewById(R.id.iv_prev).performClick();
        assertEquals(path, a.selectedPath);
        // back climbs from Music to the storage root, and from there leaves
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void songsPageListsTheDeviceSongsAndNextPlaysTheFollowingOne() throws Exception {
        Host.give(song("alpha.mp3", 2));
        String second = Host.path(Host.give(song("beta.mp3", 3)));
        MusicTabActivity a = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        Host.idle(1);
        RecyclerView list = a.fileExplorerFragment.getView().findViewById(R.id.audioList);
        // Both songs are listed; the test counts on alpha being row 0, so that next leads to beta.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.relRow).performClick();
        a.findViewById(R.id.iv_next).performClick();
        Host.idle(0);
        assertEquals(second, a.selectedPath);
        // right_pointer_music shows the new song's length: beta lasts 3 seconds, so it reads
        // 00:03.
        assertEquals("00:03", ((TextView) a.findViewById(R.id.right_pointer_music)).getText().toString());
    }

    @Test
    public void backAtTheStorageRootLeavesWithNoTrack() {
        MusicTabActivity a = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        a.findViewById(R.id.llFileFolder).performClick();
        Host.idle(1);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Leaving from the root with no song still returns RESULT_OK. The extra's default here is
        // true, so the check fails unless "result" is present and false.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("result", true));
    }

    /** The error dialog shown last, if any (the loading dialog is a ProgressDialog). */
    static AlertDialog error() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so the latest dialog may be the loading one; it is
        // mapped to null so that until keeps waiting for a real error.
        return d instanceof ProgressDialog ? null : d;
    }

    static AudioCutterActivity cutter(String path) throws Exception {
        // The cutter gets the file path in the "pos" extra and the display name in "name".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AudioCutterActivity.class)
                .putExtra("pos", path).putExtra("name", new File(path).getName());
        AudioCutterActivity a = Robolectric.buildActivity(AudioCutterActivity.class, i).setup().get();
        // && binds tighter than ||, so this waits until both the decoded sound and the player
        // exist, or until any error dialog has shown.
        until(() -> AudioCutterActivity.getSoundFile(a) != null && AudioCutterActivity.getPlayer(a) != null
                || error() != null);
        return a;
    }

    static void mark(AudioCutterActivity a, String start, String end) {
        EditText s = a.findViewById(R.id.starttext), e = a.findViewById(R.id.endtext);
        // Each field gets focus before its text changes, as it would while being typed in, and the
        // start is set before the end.
        s.requestFocus();
        s.setText(start);
        e.requestFocus();
        e.setText(end);
    }

    @Test
    public void savesTheMarkedRangeAsTheMusic() throws Exception {
        String path = Host.path(Host.give(song("long.mp3", 10)));
        AudioCutterActivity a = cutter(path);
        // On the 10 second song this marks 2.00 to 5.50 seconds, a range of 3.5 seconds.
        mark(a, "2.00", "5.50");
        a.findViewById(R.id.save).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The extra defaults to false here, so only an explicit true passes.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("result", false));
        String cut = MyApplication.instance.getMusicData().title;
        // The first value Host.facts gives for the cut file and the stored music duration must
        // both be 3500 ms within 60: 5.50 minus 2.00 seconds.
        assertEquals(3500, Host.facts(cut)[0], 60);
        assertEquals(3500, MyApplication.instance.getMusicData().duration, 60);
    }

    @Test
    public void aRangeOfZeroIsAWriteError() throws Exception {
        AudioCutterActivity a = cutter(Host.path(Host.give(song("zero.mp3", 4))));
        // Equal start and end give a range of zero length; saving must show write_error and keep
        // the screen open.
        mark(a, "1.00", "1.00");
        a.findViewById(R.id.save).performClick();
        until(() -> error() != null);
        AlertDialog d = error();
        assertEquals(a.getString(R.string.write_error), shadowOf(d).getMessage().toString());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anUnsupportedExtensionIsNamed() throws Exception {
        File ogg = new File(System.getProperty("java.io.tmpdir"), "tune.ogg");
        // The .ogg extension makes ffmpeg write that format; here cutter returns once the expected
        // error dialog appears.
        new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=2", ogg.getPath())
                .inheritIO().start().waitFor();
        AudioCutterActivity a = cutter(ogg.getPath());
        AlertDialog d = error();
        // The message is the bad_extension_error text, a space, then the extension.
        assertEquals(a.getString(R.string.bad_extension_error) + " ogg", shadowOf(d).getMessage().toString());
    }
}
