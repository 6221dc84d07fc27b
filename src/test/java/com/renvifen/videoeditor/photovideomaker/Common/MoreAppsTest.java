/*
 * Tests the more-apps flow end to end under Robolectric. Each test resets the static lists in
 * SplashActivity, launches the app through Host and polls until the splash has filled moreAppList
 * from the CatalogueServer. It then taps Home's gift tile and checks the screen or intent that
 * results. setUp obtains the server and tearDown stops it, so each test works against its own
 * server. The cases are a full list split into a grid of six and a grid of the rest, a relaunch a
 * day later with the server stopped, and a server answering with flag false.
 */
package com.renvifen.videoeditor.photovideomaker.Common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.MoreAppActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SplashActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** More apps: the splash fetches the list from the catalogue stand-in, Home's gift shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class MoreAppsTest {
    /**
     * Server for the current test; tests set its flag before launching or stop it to take it
     * offline, and tearDown stops it in every case.
     */
    CatalogueServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = Host.catalogue();
        // the lists are static: a new process starts with them empty
        SplashActivity.moreAppList = new ArrayList<>();
        SplashActivity.topAppList = new ArrayList<>();
        SplashActivity.extraAppList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Checks done up to 200 times, sleeping 50 ms and idling Host between checks, so it gives up
     * after roughly ten seconds without failing; the caller's assertions then report what went
     * wrong. If done is already true, it returns without sleeping.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
    }

    static Activity launchAndFetch() throws Exception {
        Activity home = Host.launch();
        // Eight is the full list size the later checks rely on: 6 entries in the top grid plus 2
        // in the second grid.
        until(() -> SplashActivity.moreAppList.size() == 8);
        return home;
    }

    @Test
    public void giftListsTheTopSixAndTheRestAndATapOpensTheLink() throws Exception {
        // Host.tap is given the view id by name; the activity it returns is expected to be
        // MoreAppActivity.
        Activity more = Host.tap(launchAndFetch(), "layoutGift");
        assertTrue(more instanceof MoreAppActivity);
        GridView top = more.findViewById(R.id.gridview), rest = more.findViewById(R.id.gridview2);
        assertEquals(6, top.getAdapter().getCount());
        assertEquals(2, rest.getAdapter().getCount());
        assertEquals(View.VISIBLE, more.findViewById(R.id.layout).getVisibility());
        // Position 1 of the second grid is the eighth app overall (six top entries, then index 0
        // and index 1 of the rest), hence "Sample App 8".
        View row = rest.getAdapter().getView(1, null, rest);
        assertEquals("Sample App 8", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Clicking the row is expected to start ACTION_VIEW on that app's Play Store details link.
        row.performClick();
        Intent view = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app8", view.getDataString());
    }

    @Test
    public void withTheServerDownADayLaterTheSavedListIsUsed() throws Exception {
        launchAndFetch();
        server.stop();
        // Only moreAppList is cleared, so launchAndFetch can again wait for eight entries; with
        // the server stopped, those must come from what the first launch saved.
        SplashActivity.moreAppList = new ArrayList<>();
        // Moves the clock 25 hours, past one day, so the second launch happens after the saved
        // data's day has passed.
        ShadowSystemClock.advanceBy(Duration.ofHours(25));
        Activity more = Host.tap(launchAndFetch(), "layoutGift");
        assertEquals(6, ((GridView) more.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void flagFalseListsNothingAndGiftOpensTheStorePage() throws Exception {
        // Set before launching so that the very first response carries flag false.
        server.flag = false;
        Activity home = Host.launch();
        // Waits on the "flag" string saved in "app_prefs" rather than on the list size, because
        // with flag false the list stays empty and a size check would never signal completion.
        until(() -> "false".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("app_prefs", 0).getString("flag", null)));
        home.findViewById(R.id.layoutGift).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://play.google.com/store/apps/developer"));
        // The list stays empty, which is why the gift tile falls back to the developer page
        // instead of opening MoreAppActivity.
        assertEquals(0, SplashActivity.moreAppList.size());
    }
}
