/*
 * Tests the settings screen, which setUp reaches by tapping Home's imageSetting button. It checks
 * the version label, the choice in rate-us between the market app and the web store page, and the
 * share chooser that carries the store link. tapped clicks a view, idles Host and returns the next
 * started intent. install registers a resolver entry so an intent counts as handled by a given
 * package.
 */
package com.renvifen.videoeditor.photovideomaker.Common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.SettingActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, reached from Home's settings button. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class SettingTest {
    /**
     * Fresh settings activity for each test, created by setUp through Home.
     */
    Activity settings;

    @Before
    public void setUp() throws Exception {
        Host.install();
        settings = Host.tap(Host.launch(), "imageSetting");
    }

    Intent tapped(int id) {
        settings.findViewById(id).performClick();
        Host.idle(0);
        return shadowOf(settings).getNextStartedActivity();
    }

    static void install(String pkg, Intent intent) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, ri);
    }

    @Test
    public void showsTheVersion() {
        assertTrue(settings instanceof SettingActivity);
        assertEquals("Version 1.5", ((TextView) settings.findViewById(R.id.txtVersion)).getText().toString());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheStoreWebPage() {
        // From here on, intents nothing resolves are not started, so each tap can only launch
        // whichever intent has been installed so far.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // At first only the https details link has a handler, so rate-us must fall back to the web
        // page.
        install("com.android.browser", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.renvifen.videoeditor.photovideomaker")));
        Intent web = tapped(R.id.layoutRateUs);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.renvifen.videoeditor.photovideomaker", web.getDataString());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renvifen.videoeditor.photovideomaker"));
        install("com.android.vending", market);
        Intent sent = tapped(R.id.layoutRateUs);
        assertEquals(market.getDataString(), sent.getDataString());
        assertTrue((sent.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Intent chooser = tapped(R.id.layoutShareWithFriends);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only checks that the text contains the details link, so other wording around it may
        // change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.renvifen.videoeditor.photovideomaker"));
    }
}
