package com.renvifen.videoeditor.photovideomaker;

import android.app.Activity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (left out of the plain test run): mvn -q test -Pstart [-Dtap=step,...] [-Dmedia=DIR].
 * Gives the device the files in DIR (its folders are copied into the device storage as they are), starts the
 * catalogue stand-in, starts the launcher activity on a phone-sized screen, lets the splash hand over and prints the
 * screen in front; each step in tap (see {@link Host#tap}: a tap by id or text, hold, type, drag, back, open) is then
 * done in turn (a pick it asks for answered with the file of that kind given last) and the new screen printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, Host.Wallpaper.class, Host.Retriever.class}, qualifiers = "w411dp-h891dp") // a common phone screen
public class AppStart {
    /**
     * Lets the work a tap started finish as on a device: the services it started run (the editor's frames, the
     * export), and its background threads (ffmpeg, decoding, downloads) end; returns the screen in front.
     */
    static Activity settle(Activity a) throws Exception {
        for (int quiet = 0, i = 0; quiet < 10 && i < 1200; i++) {
            Host.serve().join();
            quiet = working() ? 0 : quiet + 1;
            Thread.sleep(100);
            Host.idle(1);
            draw(a);
        }
        Activity next = Host.follow(a);
        return next == null ? a : next;
    }

    /**
     * Draws the windows of the screen as a device does each frame (scrolls such as a pager's move on as they draw; the
     * video surfaces laid out become available, the videos given to views are prepared).
     */
    static void draw(Activity a) throws Exception {
        for (android.view.View w : Host.windows(a)) {
            if (w.getWidth() > 0 && w.getHeight() > 0) {
                w.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(w.getWidth(), w.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
                Host.prepareVideos(w);
            }
        }
        Host.idle(0);
    }

    /** Whether a thread other than the main one is running the app's code (or ffmpeg for it). */
    static boolean working() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().matches("(com\\.renvifen|com\\.slideshow|com\\.arthenica|app|core|videomaker|photo|gallery|crop|editor|sticker|tools|cn\\.jzvd)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        Host.install();
        Host.printIntents = true;
        // the user allows what the app asks for
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String media = System.getProperty("media", "");
        File[] files = media.isEmpty() ? null : new File(media).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    Host.push(f);
                } else {
                    Host.give(f);
                }
            }
        }
        Host.catalogue();
        Activity a = Host.launch();
        System.out.println(Host.screen(a));
        String tap = System.getProperty("tap", "");
        java.util.Deque<Activity> under = new java.util.ArrayDeque<>();
        for (String id : tap.isEmpty() ? new String[0] : tap.split(",")) {
            System.out.println("## " + id.trim());
            Activity next = Host.pick(Host.tap(a, id.trim()));
            if (next == a) {
                next = settle(a);
            }
            // each screen the step opens settles in turn (its services run, its work ends); a screen that finishes gives
            // way to the one under it, which gets its result, as on a device
            while (true) {
                if (next != a) {
                    under.push(a);
                    Host.cover(a);
                    a = next;
                } else if (a.isFinishing() && !under.isEmpty()) {
                    Activity back = under.pop();
                    if (back.isFinishing()) {
                        continue;
                    }
                    Host.uncover(back, a);
                    a = back;
                } else {
                    break;
                }
                next = settle(a);
            }
            Host.idle(0);
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > 0) {
                System.out.println("-> toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                org.robolectric.shadows.ShadowToast.reset();
            }
            System.out.println(Host.screen(a));
        }
    }
}
