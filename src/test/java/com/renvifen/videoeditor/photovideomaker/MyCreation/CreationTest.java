/*
 * Robolectric tests that drive the creations screen through its tabs, list rows, row popup menus,
 * dialogs and selection bar, then check files on disk, started intents and shown text. Helpers
 * write real media into folders under StorageUtils.getBasePath() with ffmpeg, or as a JPEG bitmap
 * for photos. Each file gets a modified time later than the one before, taken from the shared
 * static clock. Tests make their files before calling open, which builds the activity on a tab.
 * list, names and row lay the RecyclerView out at a fixed size so rows exist as child views. menu,
 * rename, confirm and tap click through the UI and then call Host.idle(0), and started reads back
 * the intents those clicks launched.
 */
package com.renvifen.videoeditor.photovideomaker.MyCreation;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.utils.FileUriUtils;
import app.utils.StorageUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Creations: the video, audio and photo tabs, their row menus and the selection bar. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, Host.Wallpaper.class})
public class CreationTest {
    // Tab positions in the activity's tab layout, used by open, page and the tab selects in the
    // tests.
    static final int VIDEO = 0, AUDIO = 1, PHOTO = 2;
    // Starts 100 seconds in the past and gains 10 seconds per made file, so modified times rise in
    // creation order; the first file gets now minus 90 s and the second now minus 80 s. It is
    // static, so it keeps rising across tests in the same run.
    static long clock = System.currentTimeMillis() - 100_000;

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /** A file of the app's folder, made by ffmpeg from the given source (or a photo), each one newer than the last. */
    static File make(String folder, String name, String lavfi) throws Exception {
        // Path is base path, folder, name; mkdirs lets the first file of a folder be written and
        // does nothing harmful when the folder already exists.
        File f = new File(StorageUtils.getBasePath() + "/" + folder, name);
        f.getParentFile().mkdirs();
        // A null source means a photo: a 40 by 30 solid red JPEG at quality 90, whose size and
        // centre colour photoMenuSetsTheWallpaper checks.
        if (lavfi == null) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } else {
            // Runs ffmpeg from the PATH with a synthetic lavfi input, one second long (-t 1) and
            // overwriting (-y). waitFor blocks until the file is written, and inheritIO sends
            // ffmpeg's messages to the test console.
            new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", lavfi, "-t", "1", "-pix_fmt", "yuv420p",
                    f.getPath()).inheritIO().start().waitFor();
        }
        // Pre-increment, so the shared clock moves first and the file gets the new value.
        f.setLastModified(clock += 10_000);
        Host.facts(f.getPath());
        return f;
    }

    static File video(String name) throws Exception {
        return make("Video", name, "testsrc=size=64x48:rate=10");
    }

    static File audio(String name) throws Exception {
        return make("Audio", name, "sine=frequency=440:sample_rate=44100");
    }

    static File photo(String name) throws Exception {
        return make("Photo", name, null);
    }

    static CreationActivity open(int tab) {
        // setup() takes the activity through create, start and resume before the tab is chosen.
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        a.tabLayout.getTabAt(tab).select();
        Host.idle(0);
        return a;
    }

    static Fragment page(CreationActivity a, int tab) {
        // Any value other than VIDEO or AUDIO falls through to the photo fragment.
        return tab == VIDEO ? a.videoFragment : tab == AUDIO ? a.audioFragment : a.photoFragment;
    }

    static RecyclerView list(CreationActivity a, int tab) {
        RecyclerView r = page(a, tab).getView().findViewById(R.id.gridview);
        // The list is measured and laid out at exactly 480 by 2000 pixels so it creates child
        // views. Only rows that fit into that height become children, so names and row see just
        // that part of the list.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 2000);
        return r;
    }

    /** The file names the list shows, top to bottom (ad rows have none). */
    static List<String> names(CreationActivity a, int tab) {
        List<String> out = new ArrayList<>();
        RecyclerView r = list(a, tab);
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(R.id.tv_musicname);
            // Ad rows have no name view and are skipped, so the result holds file names only.
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    static View row(CreationActivity a, int tab, String name) {
        RecyclerView r = list(a, tab);
        for (int i = 0; i < r.getChildCount(); i++) {
            TextView t = r.getChildAt(i).findViewById(R.id.tv_musicname);
            // Returns the first child whose name matches, or fails the test when no laid-out row
            // has that name.
            if (t != null && t.getText().toString().equals(name)) {
                return r.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens the row's menu and taps the entry with the given id. */
    static void menu(CreationActivity a, int tab, String name, int entry) {
        // The menu opens as a PopupWindow, which the shadow application records; the entry is
        // clicked inside that window's content view by its id.
        row(a, tab, name).findViewById(R.id.img_more).performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        p.getContentView().findViewById(entry).performClick();
        Host.idle(0);
    }

    static void rename(CreationActivity a, int tab, String name, String to) {
        menu(a, tab, name, R.id.txtRename);
        // The rename dialog is the latest dialog shown; the text typed is a bare name, which the
        // tests expect to keep the file's extension.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.editTitle)).setText(to);
        d.findViewById(R.id.txtOk).performClick();
        Host.idle(0);
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
    }

    static Intent started(CreationActivity a) {
        // getNextStartedActivity takes the intent off the queue, so repeated calls return later
        // starts. A chooser is unwrapped to the intent it carries, letting share checks read
        // action, type and streams directly.
        Intent i = shadowOf(a).getNextStartedActivity();
        return Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
    }

    static void tap(CreationActivity a, String id) {
        // Resolves the view id from its resource name in the app's package at run time.
        a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
        Host.idle(0);
    }

    @Test
    public void videoTabListsNewestFirstAndTapPreviewsEachTime() throws Exception {
        // old is made first and so gets the older time; the list must put new.mp4 on top.
        File old = video("old.mp4");
        video("new.mp4");
        CreationActivity a = open(VIDEO);
        assertEquals(Arrays.asList("new.mp4", "old.mp4"), names(a, VIDEO));
        // Tapping the same row twice must start the preview both times, with the tapped file's
        // path each time.
        for (int n = 0; n < 2; n++) {
            row(a, VIDEO, "old.mp4").findViewById(R.id.rel_data).performClick();
            Intent i = started(a);
            assertEquals(PreviewVideoActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(old.getPath(), i.getStringExtra("filepath"));
        }
    }

    @Test
    public void videoMenuConvertsOpensSharesAndShowsInfo() throws Exception {
        File clip = video("clip.mp4");
        CreationActivity a = open(VIDEO);
        menu(a, VIDEO, "clip.mp4", R.id.txtConvertToAudio);
        Intent i = started(a);
        assertEquals(ConvertVideoToAudioActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(clip.getPath(), i.getStringExtra("path"));
        menu(a, VIDEO, "clip.mp4", R.id.txtOpen);
        i = started(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("video/*", i.getType());
        menu(a, VIDEO, "clip.mp4", R.id.txtShare);
        i = started(a);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals(Uri.fromFile(clip), i.getParcelableExtra(Intent.EXTRA_STREAM));
        menu(a, VIDEO, "clip.mp4", R.id.txtInfo);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(clip.getPath(), ((TextView) d.findViewById(R.id.txtLocation)).getText().toString());
        // The ffmpeg -t 1 option gives a one second clip, shown as 00:01.
        assertEquals("00:01", ((TextView) d.findViewById(R.id.txtLength)).getText().toString());
    }

    @Test
    public void videoRenameMovesTheFileKeepsItUnderItsOwnNameAndReplacesAnotherOfTheNewName() throws Exception {
        // Made from a solid blue source, so its bytes differ from clip's test pattern; the last
        // check proves other.mp4 was replaced by clip's content.
        File other = make("Video", "other.mp4", "color=c=blue:size=64x48:rate=10");
        File clip = video("clip.mp4");
        byte[] bytes = Files.readAllBytes(clip.toPath());
        CreationActivity a = open(VIDEO);
        // Renaming to its current base name must leave the file and its bytes as they were.
        rename(a, VIDEO, "clip.mp4", "clip");
        assertArrayEquals(bytes, Files.readAllBytes(clip.toPath()));
        rename(a, VIDEO, "clip.mp4", "holiday");
        File renamed = new File(clip.getParentFile(), "holiday.mp4");
        assertFalse(clip.exists());
        assertArrayEquals(bytes, Files.readAllBytes(renamed.toPath()));
        // holiday.mp4 keeps its place above other.mp4, matching clip having been made after other.
        assertEquals(Arrays.asList("holiday.mp4", "other.mp4"), names(a, VIDEO));
        // Renaming onto an existing file's name replaces that file: holiday.mp4 disappears and
        // other.mp4 now holds clip's bytes.
        rename(a, VIDEO, "holiday.mp4", "other");
        assertFalse(renamed.exists());
        assertArrayEquals(bytes, Files.readAllBytes(other.toPath()));
    }

    @Test
    public void aRenameToNoNameOrOntoAFolderKeepsTheFileInEveryTab() throws Exception {
        File clip = video("clip.mp4"), song = audio("song.mp3"), pic = photo("pic.jpg");
        CreationActivity a = open(VIDEO);
        // A folder named taken.mp4 sits where the renamed file would go, so renaming clip to taken
        // has to leave clip in place.
        new File(clip.getParentFile(), "taken.mp4").mkdirs();
        rename(a, VIDEO, "clip.mp4", "");
        rename(a, VIDEO, "clip.mp4", "taken");
        assertEquals(Arrays.asList("clip.mp4"), names(a, VIDEO));
        a.tabLayout.getTabAt(AUDIO).select();
        rename(a, AUDIO, "song.mp3", "");
        a.tabLayout.getTabAt(PHOTO).select();
        rename(a, PHOTO, "pic.jpg", "");
        assertTrue(clip.exists() && song.exists() && pic.exists());
    }

    @Test
    public void theScreenIsRebuiltAfterARotation() {
        // Passes when rebuilding the activity, as after a rotation, throws nothing.
        Robolectric.buildActivity(CreationActivity.class).setup().recreate();
    }

    @Test
    public void deletingTheLastVideoLeavesTheEmptyMessage() throws Exception {
        File clip = video("clip.mp4");
        CreationActivity a = open(VIDEO);
        menu(a, VIDEO, "clip.mp4", R.id.txtDelete);
        confirm();
        assertFalse(clip.exists());
        // After the only video is deleted, the fragment shows its empty message and hides the
        // list.
        assertEquals("No Video Found !", ((TextView) a.videoFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
        assertEquals(View.GONE, list(a, VIDEO).getVisibility());
    }

    @Test
    public void videoSelectionSharesAndDeletesTheChosenFiles() throws Exception {
        File one = video("one.mp4"), two = video("two.mp4"), three = video("three.mp4");
        CreationActivity a = open(VIDEO);
        // A long click shows the static selection bar without selecting the row; the click that
        // follows selects two.mp4. photoSelectionSharesAndDeletesAll shows a second click clearing
        // the selection again.
        row(a, VIDEO, "two.mp4").findViewById(R.id.rel_data).performLongClick();
        assertEquals(View.VISIBLE, CreationActivity.selectionLayout.getVisibility());
        row(a, VIDEO, "two.mp4").findViewById(R.id.rel_data).performClick();
        tap(a, "img_share");
        Intent i = started(a);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, i.getAction());
        // Exactly one stream is shared, the URI FileUriUtils.getUri gives for two.mp4.
        assertEquals(Arrays.asList(FileUriUtils.getUri(two, a)), i.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // btnall selects every row, so the next share carries all three files.
        tap(a, "btnall");
        tap(a, "img_share");
        assertEquals(3, started(a).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        tap(a, "img_delete");
        confirm();
        assertFalse(one.exists() || two.exists() || three.exists());
        // Once the selected files are deleted, the selection bar is hidden again.
        assertEquals(View.GONE, CreationActivity.selectionLayout.getVisibility());
        assertEquals("No Video Found !", ((TextView) a.videoFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
    }

    @Test
    public void emptyFoldersShowTheirMessages() {
        // Opening on the photo tab still lets the audio fragment's view be read; neither folder
        // got files in this test.
        CreationActivity a = open(PHOTO);
        assertEquals("No Audio Found !", ((TextView) a.audioFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
        assertEquals("No Image Found !", ((TextView) a.photoFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
    }

    @Test
    public void audioTabListsAndTapPreviews() throws Exception {
        audio("first.mp3");
        File song = audio("second.mp3");
        CreationActivity a = open(AUDIO);
        assertEquals(Arrays.asList("second.mp3", "first.mp3"), names(a, AUDIO));
        row(a, AUDIO, "second.mp3").findViewById(R.id.rel_data).performClick();
        Intent i = started(a);
        assertEquals(PreviewAudioActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(song.getPath(), i.getStringExtra("path"));
    }

    @Test
    public void audioMenuShowsInfoRenamesAndDeletes() throws Exception {
        File song = audio("song.mp3");
        CreationActivity a = open(AUDIO);
        menu(a, AUDIO, "song.mp3", R.id.txtInfo);
        Dialog d = ShadowDialog.getLatestDialog();
        // The frequency is the sample rate given to the sine source, and that source produces one
        // channel.
        assertEquals("44100", ((TextView) d.findViewById(R.id.txtFrequency)).getText().toString());
        assertEquals("1", ((TextView) d.findViewById(R.id.txtChannel)).getText().toString());
        d.findViewById(R.id.txtOk).performClick();
        rename(a, AUDIO, "song.mp3", "tune");
        File renamed = new File(song.getParentFile(), "tune.mp3");
        assertFalse(song.exists());
        assertTrue(renamed.exists());
        assertEquals(Arrays.asList("tune.mp3"), names(a, AUDIO));
        // A MediaStore audio row must exist for the renamed file's new path.
        try (Cursor c = a.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{renamed.getPath()}, null)) {
            assertTrue(c.moveToFirst());
        }
        menu(a, AUDIO, "tune.mp3", R.id.txtDelete);
        confirm();
        assertFalse(renamed.exists());
        assertEquals("No Audio Found !", ((TextView) a.audioFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
    }

    @Test
    public void setAsRingtoneAsksForTheWriteSettingsStepThenSetsIt() throws Exception {
        File song = audio("song.mp3");
        // The song is inserted into MediaStore so it has a content URI; its id is the last segment
        // checked against the ringtone setting.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, song.getPath());
        Uri media = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        CreationActivity a = open(AUDIO);
        ShadowAppOpsManager ops = shadowOf(a.getSystemService(AppOpsManager.class));
        // With write settings denied, the menu entry sends the user to the write settings screen
        // for this package instead of setting the ringtone.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        // On the audio tab the txtConvertToAudio entry sets the ringtone; on the photo tab the
        // same id sets the wallpaper.
        menu(a, AUDIO, "song.mp3", R.id.txtConvertToAudio);
        Intent i = started(a);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", i.getAction());
        assertEquals("package:" + a.getPackageName(), i.getDataString());
        // Once the permission is allowed, the same entry sets the default ringtone to the song's
        // media URI.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(a, AUDIO, "song.mp3", R.id.txtConvertToAudio);
        assertEquals("content://media/external/audio/media/" + media.getLastPathSegment(),
                RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE).toString());
    }

    @Test
    public void audioSelectionSharesAndDeletes() throws Exception {
        File one = audio("one.mp3"), two = audio("two.mp3");
        CreationActivity a = open(AUDIO);
        row(a, AUDIO, "one.mp3").findViewById(R.id.rel_data).performLongClick();
        // The long click only enters selection mode, so this click selects one.mp3 and the share
        // carries just that file.
        row(a, AUDIO, "one.mp3").findViewById(R.id.rel_data).performClick();
        tap(a, "img_share");
        Intent i = started(a);
        assertEquals("audio/*", i.getType());
        assertEquals(Arrays.asList(FileUriUtils.getUri(one, a)), i.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        tap(a, "img_delete");
        confirm();
        assertFalse(one.exists());
        // Only the selected file is deleted; two.mp3 stays and remains listed.
        assertTrue(two.exists());
        assertEquals(Arrays.asList("two.mp3"), names(a, AUDIO));
    }

    @Test
    public void photoTabGridPreviewsRenamesAndDeletes() throws Exception {
        photo("a.jpg");
        File pic = photo("b.jpg");
        CreationActivity a = open(PHOTO);
        // b.jpg was made after a.jpg, so the grid shows it first.
        assertEquals(Arrays.asList("b.jpg", "a.jpg"), names(a, PHOTO));
        row(a, PHOTO, "b.jpg").findViewById(R.id.rel_data).performClick();
        Intent i = started(a);
        assertEquals(PreviewPhotoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(pic.getPath(), i.getStringExtra("path"));
        // The bare name beach gets the .jpg extension back, and the renamed photo stays on top.
        rename(a, PHOTO, "b.jpg", "beach");
        assertFalse(pic.exists());
        assertTrue(new File(pic.getParentFile(), "beach.jpg").exists());
        assertEquals(Arrays.asList("beach.jpg", "a.jpg"), names(a, PHOTO));
        menu(a, PHOTO, "a.jpg", R.id.txtDelete);
        confirm();
        assertEquals(Arrays.asList("beach.jpg"), names(a, PHOTO));
    }

    @Test
    public void aLongGridKeepsEveryPhotoWithAnAdRowAcrossTheColumns() throws Exception {
        List<String> newestFirst = new ArrayList<>();
        // Makes adInterval plus one photos, each inserted at the front, so the expected list is
        // newest first. If adInterval were 5, six photos would be made.
        for (int n = 0; n <= MyApplication.adInterval; n++) {
            newestFirst.add(0, photo("p" + n + ".jpg").getName());
        }
        CreationActivity a = open(PHOTO);
        assertEquals(newestFirst, names(a, PHOTO));
        RecyclerView r = list(a, PHOTO);
        // One item more than the photos: the single ad row. With adInterval 5 that is six photos
        // plus one ad, seven items, the ad at position 5.
        assertEquals(MyApplication.adInterval + 2, r.getAdapter().getItemCount());
        // The ad row at position adInterval spans all three grid columns.
        assertEquals(3, ((GridLayoutManager) r.getLayoutManager()).getSpanSizeLookup().getSpanSize(MyApplication.adInterval));
    }

    @Test
    public void photoMenuSetsTheWallpaper() throws Exception {
        photo("a.jpg");
        CreationActivity a = open(PHOTO);
        menu(a, PHOTO, "a.jpg", R.id.txtConvertToAudio);
        // The bitmap held by the Host.Wallpaper shadow registered in @Config; its width and red
        // centre pixel at (20, 15) match the photo make wrote.
        Bitmap wall = Host.Wallpaper.bitmap;
        assertEquals(40, wall.getWidth());
        int p = wall.getPixel(20, 15);
        assertTrue(Color.red(p) > 200 && Color.green(p) < 50);
    }

    @Test
    public void photoSelectionSharesAndDeletesAll() throws Exception {
        File one = photo("one.jpg"), two = photo("two.jpg");
        CreationActivity a = open(PHOTO);
        row(a, PHOTO, "one.jpg").findViewById(R.id.rel_data).performLongClick();
        row(a, PHOTO, "one.jpg").findViewById(R.id.rel_data).performClick();
        // The second click clears the selection, so the share that follows finds nothing chosen
        // and only shows the Select file toast.
        row(a, PHOTO, "one.jpg").findViewById(R.id.rel_data).performClick();
        tap(a, "img_share");
        assertEquals("Select file", ShadowToast.getTextOfLatestToast());
        tap(a, "btnall");
        tap(a, "img_share");
        Intent i = started(a);
        assertEquals("image/*", i.getType());
        assertEquals(2, i.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        tap(a, "img_delete");
        confirm();
        assertFalse(one.exists() || two.exists());
        assertEquals("No Image Found !", ((TextView) a.photoFragment.getView().findViewById(R.id.txt_nodtafound)).getText().toString());
    }
}
