/*
 * Tests the three preview screens by building them directly with the extras each one reads:
 * "filepath" and "backpressed" for video, "path" and "bit" for audio, "path" and "type" for photo.
 * Video and audio files are made by running an external ffmpeg process into the app's base storage
 * folder. Photos are a solid-colour bitmap compressed to JPEG. Helper methods click a view, let
 * Host idle and return the next started intent, so each test can check the share, open-with,
 * set-as and navigation intents along with toasts and dialogs. setUp clears the player library's
 * static fields before every test.
 */
package com.renvifen.videoeditor.photovideomaker.Common;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.StorageUtils;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.HomeActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Preview video, preview audio and preview photo, opened as My Creations and the savers open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Host.Scanner.class, Host.Wallpaper.class})
public class PreviewTest {
    // Prefix of the FileProvider content URIs for app files; tests combine it with a suffix check
    // on the folder and file name to tie a URI to the file they made.
    static final String PROVIDER = "content://com.renvifen.videoeditor.photovideomaker.fileprovider/";

    @Before
    public void setUp() throws Exception {
        Host.install();
        // a new process: the player library's singleton would otherwise keep the media thread of an earlier test
        JZMediaManager.jzMediaManager = null;
        JZMediaManager.savedSurfaceTexture = null;
    }

    // Builds the command "ffmpeg -v error -y <input...> <output>" in an array of input.length + 5
    // slots: four fixed leading arguments, the caller's input copied from index 4, and the output
    // path in the last slot. With four input strings, for example, there are nine slots and the
    // path sits at index 8. The output goes to StorageUtils.getBasePath()/folder/name, and the
    // parent folders are created first.
    static File made(String folder, String name, String... input) throws Exception {
        File f = new File(StorageUtils.getBasePath(), folder + "/" + name);
        f.getParentFile().mkdirs();
        String[] cmd = new String[input.length + 5];
        cmd[0] = "ffmpeg";
        cmd[1] = "-v";
        cmd[2] = "error";
        cmd[3] = "-y";
        System.arraycopy(input, 0, cmd, 4, input.length);
        cmd[cmd.length - 1] = f.getPath();
        // inheritIO sends ffmpeg's error output to the test log; waitFor blocks until the process
        // ends, so the file is complete before an activity reads it.
        new ProcessBuilder(cmd).inheritIO().start().waitFor();
        return f;
    }

    // Up to 100 checks 50 ms apart, so the wait gives up after about five seconds without failing.
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
    }

    // Robolectric's getNextStartedActivity returns null when the click started nothing, and tests
    // assert null to prove that no activity was launched; each call also consumes the intent it
    // returns.
    static Intent tapped(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(1);
        return shadowOf(a).getNextStartedActivity();
    }

    // Registers a resolver entry in the shadow package manager so the given intent resolves to an
    // activity named pkg + ".Share" in that package; after this the same intent is no longer
    // treated as having no handler.
    static void install(String pkg, Intent intent) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, ri);
    }

    // Preview video

    PreviewVideoActivity video(File f, boolean fromList) {
        // "backpressed" is true when the video is opened from the list; false is the after-saving
        // path, where the tests expect a rating dialog and a return to Home.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class)
                .putExtra("filepath", f.getPath()).putExtra("backpressed", fromList);
        return Robolectric.buildActivity(PreviewVideoActivity.class, i).setup().get();
    }

    @Test
    public void previewVideoPlaysTheFileAndSharesIt() throws Exception {
        File f = made("Video", "clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:duration=2:rate=10");
        PreviewVideoActivity a = video(f, true);
        // The player is expected to receive the plain file path, not a content URI.
        assertEquals(f.getPath(), a.videoPlayer.getCurrentUrl());
        Host.draw(JZMediaManager.textureView);
        // Polls up to 200 times, 50 ms apart, running 10 ms of the main looper each round, until
        // the player reports CURRENT_STATE_PLAYING; the assertion below fails if the time runs
        // out.
        for (int i = 0; i < 200 && a.videoPlayer.currentState != JZVideoPlayer.CURRENT_STATE_PLAYING; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, a.videoPlayer.currentState);

        // The more button is expected to start a chooser that wraps one ACTION_SEND intent, read
        // back through EXTRA_INTENT.
        Intent chooser = tapped(a, R.id.iv_more);
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertEquals("video/*", any.getType());
        Uri stream = any.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith(PROVIDER) && stream.toString().endsWith("/Video/clip.mp4"));
        // Opening the shared URI through the content resolver and comparing its stat size with the
        // file's length shows that the provider URI resolves to the same file.
        assertEquals(f.length(), a.getContentResolver().openFileDescriptor(stream, "r").getStatSize());

        // Each pair is a view id name, looked up with getIdentifier, and the package its intent
        // must target; every targeted intent must carry the same stream URI as the chooser's.
        String[][] apps = {{"iv_whatsapp", "com.whatsapp"}, {"iv_facebook", "com.facebook.katana"}, {"iv_instagram", "com.instagram.android"}};
        for (String[] app : apps) {
            Intent sent = tapped(a, a.getResources().getIdentifier(app[0], "id", a.getPackageName()));
            assertEquals(app[1], sent.getPackage());
            assertEquals(stream, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void previewVideoSaysWhenTheAppIsNotInstalled() throws Exception {
        File f = made("Video", "clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:duration=1:rate=10");
        PreviewVideoActivity a = video(f, true);
        // With checkActivities(true), Robolectric starts only intents that something resolves, so
        // a tap on WhatsApp with nothing installed starts no activity and shows the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tapped(a, R.id.iv_whatsapp));
        assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewVideoAfterSavingAsksForARatingAndGoesHome() throws Exception {
        File f = made("Video", "clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:duration=1:rate=10");
        // Passing false enters the after-saving path, in which the rating dialog appears during
        // setup without any tap.
        PreviewVideoActivity a = video(f, false);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.bt_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        // The default given to getBoolean is true, so the check passes only if the rate tap
        // actually stored false under "checkRateas".
        assertFalse(a.getSharedPreferences("Rate_As", 0).getBoolean("checkRateas", true));

        // The home button must both start HomeActivity and finish the preview.
        Intent home = tapped(a, R.id.iv_home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backAfterSavingGoesHomeAndClosesThePreview() throws Exception {
        PreviewVideoActivity a = video(made("Video", "clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:duration=1:rate=10"), false);
        // The rating dialog is dismissed first so that only the activity's own back handling is
        // exercised.
        ShadowDialog.getLatestDialog().dismiss();
        a.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // Preview audio

    PreviewAudioActivity audio(String path) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreviewAudioActivity.class).putExtra("path", path).putExtra("bit", "");
        return Robolectric.buildActivity(PreviewAudioActivity.class, i).setup().get();
    }

    @Test
    public void previewAudioPlaysSharesAndOpensTheFile() throws Exception {
        File f = made("Audio", "tune.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=3");
        PreviewAudioActivity a = audio(f.getPath());
        assertEquals("tune.mp3", ((TextView) a.findViewById(R.id.tv_filename)).getText().toString());
        // tv_size holds the duration formatted as mm:ss, so the three-second sine reads "00:03".
        assertEquals("00:03", ((TextView) a.findViewById(R.id.tv_size)).getText().toString());
        // Playback starts when the screen opens: the pause button is shown and the play button
        // hidden.
        assertTrue(a.findViewById(R.id.ic_pause).isShown());
        assertFalse(a.findViewById(R.id.ic_play).isShown());

        Intent share = tapped(a, R.id.llShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().startsWith(PROVIDER) && stream.toString().endsWith("/Audio/tune.mp3"));

        Intent open = tapped(a, R.id.llOpenwith);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(stream, open.getData());
        assertEquals("audio/*", open.getType());
    }

    @Test
    public void previewAudioSetsTheRingtoneAfterTheWriteSettingsStep() throws Exception {
        File f = made("Audio", "tune.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=1");
        // The screen is given the path that Host.path returns for the URI from Host.give, and that
        // same URI is expected as the default ringtone at the end.
        Uri row = Host.give(f);
        PreviewAudioActivity a = audio(Host.path(row));
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // Denying WRITE_SETTINGS through AppOpsManager makes the first tap open
        // ACTION_MANAGE_WRITE_SETTINGS for this package instead of setting the ringtone.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        Intent ask = tapped(a, R.id.llSetas);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        assertEquals("package:" + a.getPackageName(), ask.getDataString());

        // granted there; started in a new task, that screen answers at once with a cancel, so the user taps again
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(a).receiveResult(ask, Activity.RESULT_CANCELED, null);
        // With the permission now allowed, the second tap starts nothing and sets the ringtone
        // directly.
        assertNull(tapped(a, R.id.llSetas));
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Set as ringtone", ShadowToast.getTextOfLatestToast());
    }

    // Preview photo

    PreviewPhotoActivity photo(String name) throws Exception {
        // Writes a 40x30 JPEG of one solid colour at quality 90 under Photo/, opens the screen
        // with type "edit" and waits until the preview ImageView has a drawable, since it may
        // still be empty when setup returns.
        File f = new File(StorageUtils.getBasePath(), "Photo/" + name);
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffcc3366);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreviewPhotoActivity.class).putExtra("path", f.getPath()).putExtra("type", "edit");
        PreviewPhotoActivity a = Robolectric.buildActivity(PreviewPhotoActivity.class, i).setup().get();
        until(() -> ((ImageView) a.findViewById(R.id.preview)).getDrawable() != null);
        return a;
    }

    @Test
    public void previewPhotoShowsTheFileSetsTheWallpaperAndOpensIt() throws Exception {
        PreviewPhotoActivity a = photo("pic.jpg");
        assertNotNull(((ImageView) a.findViewById(R.id.preview)).getDrawable());
        assertTrue(((TextView) a.findViewById(R.id.path)).getText().toString().endsWith("/Photo/pic.jpg"));

        // Set-as should hand the image to the wallpaper shadow; the captured bitmap keeping the
        // 40x30 size shows the source image was used unscaled.
        a.findViewById(R.id.llSetas).performClick();
        Host.idle(1);
        Bitmap wall = Host.Wallpaper.bitmap;
        assertEquals(40, wall.getWidth());
        assertEquals(30, wall.getHeight());
        // The loading dialog must be removed once the wallpaper has been set.
        assertFalse(a.loadingDialog.isAdded());

        Intent open = tapped(a, R.id.llOpenwith);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/*", open.getType());
        assertTrue(open.getDataString().startsWith(PROVIDER) && open.getDataString().endsWith("/Photo/pic.jpg"));
    }

    @Test
    public void previewPhotoSharesAfterTheMediaScan() throws Exception {
        PreviewPhotoActivity a = photo("pic.jpg");
        // Sharing a photo goes through a media scan: the stream is a MediaStore images URI rather
        // than a provider URI, and the scanned file must have the same length as the source file.
        Intent chooser = tapped(a, R.id.llShare);
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", any.getType());
        Uri scanned = any.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(scanned.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertEquals(new File(a.getIntent().getStringExtra("path")).length(), new File(Host.path(scanned)).length());

        String[][] apps = {{"card_insta", "com.instagram.android"}, {"card_fb", "com.facebook.katana"}, {"card_whatsapp", "com.whatsapp"}};
        for (String[] app : apps) {
            int id = a.getResources().getIdentifier(app[0], "id", a.getPackageName());
            assertNull(tapped(a, id));
            assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
            install(app[1], new Intent(Intent.ACTION_SEND).setType("image/*").setPackage(app[1]));
            Intent sent = tapped(a, id);
            assertEquals(app[1], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        }
    }
}
