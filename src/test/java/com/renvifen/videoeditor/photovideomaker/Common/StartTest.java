/*
 * Tests app start: how the splash handles a saved more-apps JSON response, then Home's folders,
 * unpacked assets, device photo list, tile navigation, offline toasts and exit dialog. setUp
 * resets the three static lists in SplashActivity. response builds JSON with the flag, message,
 * data and update keys. launchWithSaved stores that JSON through NetworkUtils and records the
 * fetch state, so the next launch parses the saved copy. until polls a condition and tapped
 * returns the intent a click started, so tests can assert on the lists, files and intents.
 */
package com.renvifen.videoeditor.photovideomaker.Common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import app.utils.NetworkUtils;
import app.utils.StorageUtils;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.MoreAppActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SettingActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SplashActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.MyCreation.CreationActivity;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch (splash and its saved more-apps response) and Home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
        SplashActivity.moreAppList = new ArrayList<>();
        SplashActivity.topAppList = new ArrayList<>();
        SplashActivity.extraAppList = new ArrayList<>();
    }

    /**
     * Writes a 40x30 solid-colour JPEG at quality 90 into the JVM temp folder, outside app
     * storage, for Host.give to place on the device.
     */
    static File photo(String name) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Builds a response whose app i has name "App i", its own url and logo, description "d" and
     * rating "4"; flag is kept as a string, and an update object is always included.
     */
    static String response(String flag, int apps) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < apps; i++) {
            data.put(new JSONObject().put("name", "App " + i).put("url", "https://apps.example/" + i)
                    .put("logo", "https://apps.example/" + i + ".png").put("description", "d").put("rating", "4"));
        }
        return new JSONObject().put("flag", flag).put("message", "m").put("data", data)
                .put("update", new JSONObject().put("id", "1").put("status", "0").put("url", "u")
                        .put("version_code", "5").put("message", "m")).toString();
    }

    /** Starts the splash with the given response saved and no fetch due, and lets it hand over. */
    static Activity launchWithSaved(String saved) throws Exception {
        NetworkUtils.saveResponse(RuntimeEnvironment.getApplication(), saved);
        NetworkUtils.updateFetchState(RuntimeEnvironment.getApplication());
        return Host.launch();
    }

    /**
     * Up to 200 checks, 50 ms apart, idling Host between them; it stops after about ten seconds
     * without failing.
     */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
    }

    @Test
    public void launchReachesHomeWithItsTiles() throws Exception {
        Activity home = Host.launch();
        assertTrue(home instanceof HomeActivity);
        // In the screen text the checks use, labels appear in double quotes and view ids with a
        // leading '#'.
        String screen = Host.screen(home);
        for (String tile : new String[]{"Slide Show", "Edit Video", "Edit Photo", "My Creations", "More Apps"}) {
            assertTrue(tile, screen.contains("\"" + tile + "\""));
        }
        assertTrue(screen.contains("#imageSetting") && screen.contains("#lottie"));
    }

    @Test
    public void savedResponseOfNineAppsGivesSixTopAndThreeExtra() throws Exception {
        // Nine apps split after the sixth: indexes 0 to 5 are top and 6 to 8 extra, so the first
        // extra entry is "App 6".
        launchWithSaved(response("true", 9));
        assertEquals(9, SplashActivity.moreAppList.size());
        assertEquals(6, SplashActivity.topAppList.size());
        assertEquals(3, SplashActivity.extraAppList.size());
        assertEquals("App 6", SplashActivity.extraAppList.get(0).name);
    }

    @Test
    public void savedResponseWithFlagFalseOrAMissingKeyLeavesTheLists() throws Exception {
        launchWithSaved(response("true", 4));
        assertEquals(4, SplashActivity.topAppList.size());
        assertTrue(SplashActivity.extraAppList.isEmpty());
        // The list is kept by reference so later launches can be checked for leaving it unchanged.
        ArrayList<?> before = SplashActivity.moreAppList;

        // Saved with flag false, the relaunch must leave both moreAppList and the four top apps as
        // they were.
        launchWithSaved(response("false", 9));
        assertEquals(before, SplashActivity.moreAppList);
        assertEquals(4, SplashActivity.topAppList.size());

        // A response without the "update" key must also leave the lists unchanged, while the
        // launch still reaches Home.
        JSONObject noUpdate = new JSONObject(response("true", 9));
        noUpdate.remove("update");
        Activity home = launchWithSaved(noUpdate.toString());
        assertTrue(home instanceof HomeActivity);
        assertEquals(before, SplashActivity.moreAppList);
    }

    @Test
    public void homeMakesFoldersUnpacksArchivesOnceAndListsTheDevicePhotos() throws Exception {
        // a and b go to the default location and c to Pictures/Trips, so two folders are expected,
        // keyed by their parent paths.
        String a = Host.path(Host.give(photo("a.jpg")));
        String b = Host.path(Host.give(photo("b.jpg")));
        String c = Host.path(Host.give(photo("c.jpg"), "Pictures/Trips"));
        Activity home = Host.launch();
        // Waits until the folder list exists and holds exactly two folders.
        until(() -> MyApplication.folderList != null && MyApplication.folderList.size() == 2);
        Map<String, Set<String>> listed = new HashMap<>();
        // Groups image paths by folder name; the expected map uses each file's parent path as that
        // name.
        MyApplication.folderList.forEach(f -> f.images.forEach(i -> listed.computeIfAbsent(f.name, k -> new HashSet<>()).add(i.imagePath)));
        assertEquals(Map.of(new File(a).getParent(), Set.of(a, b), new File(c).getParent(), Set.of(c)), listed);

        for (String dir : new String[]{"Video", "Photo", ".temp", ".crop"}) {
            assertTrue(dir, new File(StorageUtils.getBasePath(), dir).isDirectory());
        }
        // Each archive is expected to unpack under its own directory, with the third image present
        // as proof.
        File theme = new File(StorageUtils.getThemeDir(home), "Theme5");
        File emoji = new File(StorageUtils.getEmojiDir(home), "emoji");
        File sticker = new File(StorageUtils.getStickerDir(home), "stiker");
        assertTrue(new File(theme, "lands/theme_3.png").isFile());
        assertTrue(new File(emoji, "emoji_3.png").isFile());
        assertTrue(new File(sticker, "sticker_3.png").isFile());

        // A second start leaves unpacked folders as they are.
        new File(emoji, "emoji_3.png").delete();
        // Starts Home a second time; the deleted emoji file must stay deleted, showing the archive
        // is not unpacked again.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertFalse(new File(emoji, "emoji_3.png").exists());
    }

    static Intent tapped(Activity home, int id) {
        home.findViewById(id).performClick();
        Host.idle(0);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHomeTileOpensItsScreen() throws Exception {
        Activity home = Host.launch();
        assertEquals(GalleryActivity.class.getName(), tapped(home, R.id.layoutSlideShow).getComponent().getClassName());
        assertEquals(EditVideoActivity.class.getName(), tapped(home, R.id.layoutEditVideo).getComponent().getClassName());
        assertEquals(PhotoPickerEditActivity.class.getName(), tapped(home, R.id.layoutEditPhoto).getComponent().getClassName());
        // Opening Edit Photo from Home also sets the shared openMode to "edit".
        assertEquals("edit", MyApplication.openMode);
        assertEquals(CreationActivity.class.getName(), tapped(home, R.id.layoutMyVideo).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tapped(home, R.id.imageSetting).getComponent().getClassName());
        assertEquals("play.google.com", tapped(home, R.id.lottie).getData().getHost());

        // With an empty list the gift tile opens the developer page; after one entry is added it
        // opens MoreAppActivity with isFromMoreApps set.
        Intent gift = tapped(home, R.id.layoutGift);
        assertEquals(Intent.ACTION_VIEW, gift.getAction());
        assertTrue(gift.getData().toString().contains("/store/apps/developer"));
        SplashActivity.moreAppList.add(new app.slideshow.model.FileEntry("A", "https://apps.example/a", "l", "d", "4"));
        gift = tapped(home, R.id.layoutGift);
        assertEquals(MoreAppActivity.class.getName(), gift.getComponent().getClassName());
        assertTrue(gift.getBooleanExtra("isFromMoreApps", false));
    }

    @Test
    public void giftAndPromoSayWhenOffline() throws Exception {
        Activity home = Host.launch();
        // Setting the active network to null leaves the device offline, so both taps must start
        // nothing and show the not-connected toast.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(tapped(home, R.id.layoutGift));
        assertNull(tapped(home, R.id.lottie));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not connected to internet"));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity home = Host.launch();
        // Back shows an exit dialog: No closes it and keeps Home open, Yes closes it and finishes
        // Home.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.bt_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bt_yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }
}
