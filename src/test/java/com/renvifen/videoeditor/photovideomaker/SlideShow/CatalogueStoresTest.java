/*
 * Exercises the theme store, the sticker store and the online-song tab under Robolectric, against
 * a CatalogueServer that setUp takes from Host and tearDown stops. The served lists load in the
 * background, so every helper builds an activity and then polls with until, calling Host.idle
 * between sleeps, until the list has an adapter or the screen has settled. downloadFromTheEditor
 * chains four steps: the editor's button, the store it starts, a tap on the store's first card,
 * and the store's result fed back to the editor. The tests then check the files written under
 * StorageUtils directories, the editor's selected theme or sticker pack, and the screens'
 * behaviour once the server is stopped or its flag is false.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EffectStoreActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MusicTabActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StickerStoreActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.slideshow.model.ExportResult;
import app.slideshow.model.ImageData;
import app.utils.CropDirUtils;
import app.utils.StorageUtils;
import catalogue.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme store, the sticker store and online songs, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class CatalogueStoresTest {
    /**
     * Set fresh for each test. Some tests stop it partway through so that later loads and
     * downloads fail, and tearDown stops it again in every case.
     */
    CatalogueServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = Host.catalogue();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks the condition before each wait, so it returns at once if the condition already holds.
     * Otherwise it waits up to 200 rounds of 50 ms, about 10 s, running Host.idle after each
     * sleep. On timeout it returns without failing, so the caller's next assertion is what reports
     * a condition that never came true.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
    }

    static <T extends Activity> T store(Class<T> cls) throws Exception {
        T a = Robolectric.buildActivity(cls).setup().get();
        RecyclerView list = a.findViewById(R.id.storeRecyclerview);
        // Either outcome ends the wait. An adapter on the list means entries arrived, and a
        // visible nodatafound view means the store gave up; flagFalseWithNoSavedCopyShowsNoThemes
        // relies on the second case.
        until(() -> list.getAdapter() != null || a.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The editor as the arrange screen's Next starts it, with two photos. */
    static MultipleActivity editor() throws Exception {
        File dir = new File(CropDirUtils.baseDir, ".SelectedImage");
        dir.mkdirs();
        // Writes two 80x60 JPEGs into .SelectedImage and registers each with MyApplication before
        // the activity is built, so the editor finds them when it starts.
        for (int i = 0; i < 2; i++) {
            File f = new File(dir, "img" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageData d = new ImageData();
            d.imagePath = f.getPath();
            MyApplication.instance.addSelectedImage(d);
        }
        return Robolectric.buildActivity(MultipleActivity.class).setup().get();
    }

    /** Taps the editor's button to a store, taps the store's first entry and hands its result back to the editor. */
    static String downloadFromTheEditor(MultipleActivity editor, int button, Class<? extends Activity> cls, int items) throws Exception {
        editor.findViewById(button).performClick();
        // The one intent the editor asked for is used twice: it builds the store, so the store
        // gets the editor's extras, and it is passed to receiveResult, which matches the editor's
        // pending request.
        Intent asked = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity a = Robolectric.buildActivity(cls, asked).setup().get();
        RecyclerView list = a.findViewById(R.id.storeRecyclerview);
        until(() -> list.getAdapter() != null);
        // The count includes the ad row, so two served entries give items = 3.
        assertEquals(items, list.getAdapter().getItemCount());
        // Assumes child 0 of the list is the first served entry. The store finishes itself only
        // after that entry's download succeeds.
        list.getChildAt(0).findViewById(R.id.cardMain).performClick();
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        Host.idle(0);
        // The store's result carries the downloaded entry's name under "result", and that name is
        // what the tests compare.
        return shadowOf(a).getResultIntent().getStringExtra("result");
    }

    @Test
    public void themeStoreListsTheServedThemesAndTheEditorSelectsTheOneDownloaded() throws Exception {
        MultipleActivity editor = editor();
        // Hearts, Stars and the ad row
        assertEquals("Hearts", downloadFromTheEditor(editor, R.id.imgStore, EffectStoreActivity.class, 3));
        // The theme must land in the theme directory with its thumbnail, and not directly under
        // the general storage path.
        File theme = new File(StorageUtils.getThemeDir(editor), "Hearts");
        assertTrue(new File(theme, "thumb.png").isFile());
        assertFalse(new File(StorageUtils.getStoragePath(editor) + "Hearts").exists());
        assertEquals("Hearts", editor.themeList.get(editor.selectedThemeIndex).title);
        assertEquals("Hearts", MyApplication.themeName);
        assertEquals(5, editor.frameFilePaths.size());
    }

    @Test
    public void stickerStoreListsTheServedPacksAndTheEditorShowsTheOneDownloaded() throws Exception {
        MultipleActivity editor = editor();
        // Opens the sticker panel before the store button on it is tapped.
        editor.findViewById(R.id.llAddStrickers).performClick();
        assertEquals("Dots", downloadFromTheEditor(editor, R.id.stickerMore, StickerStoreActivity.class, 3));
        File pack = new File(StorageUtils.getStickerDir(editor), "Dots");
        assertEquals(5, pack.list().length);
        ExportResult shown = null;
        // Keeps the last category whose success flag is set, which is expected to be the
        // downloaded pack, shown by its thumbnail path.
        for (ExportResult c : editor.stickerCategories) {
            if (c.success) shown = c;
        }
        assertEquals(new File(pack, "thumb.png").getAbsolutePath(), shown.path);
        assertEquals(4, editor.emojiAdapter.getItemCount());
    }

    @Test
    public void aDownloadedThemeIsNotListedAgain() throws Exception {
        // An existing Hearts folder counts as already downloaded. The store therefore lists only
        // Stars and the ad row, 2 items, with Stars first.
        new File(StorageUtils.getThemeDir(RuntimeEnvironment.getApplication()), "Hearts").mkdirs();
        EffectStoreActivity a = store(EffectStoreActivity.class);
        assertEquals(2, a.adapter.getItemCount());
        assertEquals("Stars", a.adapter.exportOptions.get(0).name);
    }

    @Test
    public void withTheServerDownADayLaterTheSavedStickerListIsShown() throws Exception {
        // The first visit loads the sticker list while the server is up. The server then stops and
        // the clock moves 25 hours, past a day, yet the second visit still shows all 3 rows from
        // the saved list.
        store(StickerStoreActivity.class).finish();
        server.stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        StickerStoreActivity a = store(StickerStoreActivity.class);
        assertEquals(3, a.adapter.getItemCount());
    }

    @Test
    public void flagFalseWithNoSavedCopyShowsNoThemes() throws Exception {
        // A fresh install has no saved theme list, so with the flag false the store hides its list
        // and shows nodatafound.
        server.flag = false;
        EffectStoreActivity a = store(EffectStoreActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.storeRecyclerview).getVisibility());
    }

    static MusicTabActivity online() throws Exception {
        MusicTabActivity a = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        until(() -> a.onlineFragment.recyclerView.getAdapter() != null);
        return a;
    }

    static void tapSong(MusicTabActivity a, int row) throws Exception {
        a.onlineFragment.recyclerView.getChildAt(row).findViewById(R.id.relRow).performClick();
        // selectedPath is set only once the tapped song is available locally, so this waits
        // through the download.
        until(() -> a.selectedPath != null);
    }

    @Test
    public void onlineSongsAreListedAndATapDownloadsOneAndPlaysIt() throws Exception {
        MusicTabActivity a = online();
        RecyclerView list = a.onlineFragment.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount()); // two songs and the ad row
        // Row 1 holds the second served song, and the assertions below expect a tap there to save
        // it under its own file name.
        assertEquals("SampleSong2.mp3", ((TextView) list.getChildAt(1).findViewById(R.id.tv_musicname)).getText().toString());
        tapSong(a, 1);
        File song = new File(StorageUtils.getStoragePath(a), "SampleSong2.mp3");
        assertEquals(song.getAbsolutePath(), a.selectedPath);
        // The first Host.facts value of the downloaded file must read 6000, within 100.
        assertEquals(6000, Host.facts(song.getPath())[0], 100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_music_pause).getVisibility());
    }

    @Test
    public void aDownloadThatFailsClosesItsDialogAndTheStoreStaysOpen() throws Exception {
        MusicTabActivity songs = online();
        StickerStoreActivity stickers = store(StickerStoreActivity.class);
        RecyclerView list = stickers.findViewById(R.id.storeRecyclerview);
        // store also returns when nodatafound shows, so this wait makes sure the sticker list is
        // really there before its row is tapped below.
        until(() -> list.getAdapter() != null);
        // Both screens were opened while the server was up. Stopping it now makes both downloads
        // fail: each must close its dialog, the song failure must show its toast, and the sticker
        // store must not finish.
        server.stop();
        songs.onlineFragment.recyclerView.getChildAt(0).findViewById(R.id.relRow).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download failed, please try again..", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).findViewById(R.id.cardMain).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(stickers.isFinishing());
    }

    @Test
    public void aDownloadedSongPlaysWithTheServerGone() throws Exception {
        // Downloads SampleSong1.mp3 while the server is up. After the server stops, a new music
        // tab still fills its list, and a tap on row 0 resolves to the file already saved and
        // plays it.
        tapSong(online(), 0);
        server.stop();
        MusicTabActivity a = Robolectric.buildActivity(MusicTabActivity.class).setup().get();
        until(() -> a.onlineFragment.recyclerView.getAdapter() != null);
        tapSong(a, 0);
        assertEquals(new File(StorageUtils.getStoragePath(a), "SampleSong1.mp3").getAbsolutePath(), a.selectedPath);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_music_pause).getVisibility());
    }
}
