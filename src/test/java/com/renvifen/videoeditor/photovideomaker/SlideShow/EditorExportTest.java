/*
 * Runs the slideshow editor end to end under Robolectric. editor() writes one solid-colour JPEG
 * per requested colour, registers each as a selected image and opens MultipleActivity; render
 * waits for the thread from Host.serve to finish the frames; export presses Done, follows
 * ProgressActivity and waits for PreviewVideoActivity to start. Results are read back through
 * Host.facts and through single-pixel probes taken by running ffmpeg, so an ffmpeg executable must
 * be on the PATH, and each colour channel is compared with a tolerance of 40. setUp resets
 * MyApplication statics and NetworkUtils so each test starts from the same state.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import app.slideshow.model.ImageData;
import app.utils.CropDirUtils;
import app.utils.NetworkUtils;
import app.slideshow.model.ExportTiming;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.TextActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The slideshow editor, its settings, the export and leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class EditorExportTest {
    /**
     * The application instance that Host.install leaves. The tests read the selected images, the
     * rendered frame paths, the seconds per slide and the music data through it.
     */
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = MyApplication.instance;
        // the app's statics as a fresh process has them (the test JVM keeps them between tests)
        MyApplication.videoWidth = MyApplication.videoHeight = 1000;
        MyApplication.ratioMode = 0;
        MyApplication.isProcessing = MyApplication.isStopRequested = MyApplication.isBreak = false;
        NetworkUtils.reset();
    }

    /** The photos as ArrangePhotosActivity leaves them, then the editor as its Next starts it. */
    MultipleActivity editor(int... colors) throws Exception {
        File dir = new File(CropDirUtils.baseDir, ".SelectedImage");
        dir.mkdirs();
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            // One flat colour per photo lets a pixel probe tell which photo is on screen and how a
            // filter or fade changed it.
            b.eraseColor(colors[i]);
            // Two-digit names (img00, img01, …) keep alphabetical order equal to the order the
            // photos are added, for up to 100 photos.
            File f = new File(dir, String.format("img%02d.jpg", i));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ImageData d = new ImageData();
            d.imagePath = f.getPath();
            app.addSelectedImage(d);
        }
        return Robolectric.buildActivity(MultipleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultipleActivity.class)).setup().get();
    }

    static void render() throws Exception {
        // Waits at most 60 s for the thread that Host.serve returns, without failing on timeout;
        // the assertions that follow report an unfinished render.
        Host.serve().join(60000);
        Host.idle(0);
    }

    @Test
    public void editorRendersTheThemeFramesAndThePreviewPlaysThem() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE);
        render();
        // one transition of 30 frames, its last frame held 8 more times
        assertEquals(30 + 8, app.videoImages.size());
        File first = new File(app.videoImages.get(0));
        assertTrue(first.isFile());
        // The rendered frames lie under a path containing the selected theme's name, which also
        // shows which theme was used.
        assertTrue(first.getPath().contains(app.getSelectedThemeName()));
        // Two one-step idles let the preview start playing, after which the loader must be hidden
        // and frameProgress must have advanced.
        Host.idle(1);
        Host.idle(1);
        assertEquals(View.GONE, a.findViewById(R.id.flLoader).getVisibility());
        assertTrue(a.frameProgress > 0);
    }

    /** The colour (0xRRGGBB) of a pixel of the video's frame at the given second. */
    static int pixel(String video, double second, int x, int y) throws Exception {
        // ffmpeg seeks to the given second, decodes one frame, converts it to rgb24 and crops it
        // to the 1x1 pixel at (x, y), writing exactly three raw bytes to stdout.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video, "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] b = p.getInputStream().readAllBytes();
        p.waitFor();
        // & 0xff stops bytes above 127 from sign-extending. Bytes ff, 3c, 3c pack to 0xff3c3c.
        return (b[0] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[2] & 0xff);
    }

    static void assertColor(int expected, int actual) {
        // Checks blue, green and red in turn (shift 0, 8, 16), each within 40 of the expected
        // value. The hex of the actual colour is used as the failure message.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >> shift & 0xff, actual >> shift & 0xff, 40);
        }
    }

    /** Done on the editor: the Progress screen, the service's export, the Preview screen it opens; returns the video. */
    static String export(MultipleActivity a) throws Exception {
        a.findViewById(R.id.iv_next_done).performClick();
        Host.idle(0);
        // Host.follow gives the activity the editor started on Done, which must be the progress
        // screen.
        ProgressActivity p = (ProgressActivity) Host.follow(a);
        assertNotNull(p);
        Host.serve();
        Intent preview = null;
        // Up to 600 rounds 100 ms apart, about 60 s. Each round takes the next started activity
        // and stops at the first one that is PreviewVideoActivity, so earlier starts are skipped.
        for (int i = 0; i < 600 && (preview == null || !preview.getComponent().getClassName().endsWith("PreviewVideoActivity")); i++) {
            Thread.sleep(100);
            Host.idle(0);
            preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The progress label must end on the export wording with a whole percent, such as
        // "Exporting Video....100%".
        assertTrue(ProgressActivity.processText.getText().toString().matches("Exporting Video\\.\\.\\.\\.\\d+%"));
        assertTrue(p.isFinishing());
        return preview.getStringExtra("filepath");
    }

    @Test
    public void exportPutsTheOverlayThemeStickerAndTextOnTheSlideshow() throws Exception {
        MultipleActivity a = editor(Color.WHITE, Color.GRAY);
        render();
        Host.idle(1); // the preview plays, and its loader goes
        a.findViewById(R.id.llAddStrickers).performClick();
        Host.idle(0);
        RecyclerView stickers = a.findViewById(R.id.rvselect_strickers);
        // The fourth sticker cell carries its image path as its tag. The test reads the sticker's
        // own colour from that path later.
        String path = (String) stickers.getChildAt(3).getTag();
        stickers.getChildAt(3).performClick();
        Host.idle(0);
        // Maps on-screen pixels to video pixels. The video is 1000 wide, so a 500-pixel-wide view
        // gives a scale of 2.0.
        float scale = 1000f / a.findViewById(R.id.ll_bitmapSF).getWidth();
        // a finger drags the sticker from the middle to the top left, through the window as on a device
        View box = a.findViewById(R.id.llContainer);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        // The drag runs from the centre of the container to 15% of its width on both axes. Events
        // go to the decor view in window coordinates, offset by the container's position.
        float from = box.getWidth() / 2f, to = box.getWidth() * 0.15f;
        long down = android.os.SystemClock.uptimeMillis();
        int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < steps.length; i++) {
            float p = i == 0 ? from : to;
            // Down at the centre, then move and up at the target, 50 ms apart, all sharing one
            // down time.
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, steps[i], at[0] + p, at[1] + p, 0));
        }
        // fit to song: a track of 8 s chosen in the music screen spreads 2 photos over 4 s each
        ExportTiming track = new ExportTiming();
        track.title = MusicTest.song("eight.mp3", 8).getPath();
        track.duration = 8000;
        app.setMusicData(track);
        a.findViewById(R.id.ll_ibAddMusic_click).performClick();
        // The editor's music request is answered with OK and a true result, as the music screen
        // would return it.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("result", true));
        ((android.widget.Switch) a.findViewById(R.id.switchDuration)).setChecked(true);
        // 8000 ms over 2 photos gives 4.0 s per slide once the switch is on.
        assertEquals(4.0f, app.secondsPerSlide, 0.001f);
        rerender();
        a.findViewById(R.id.llAddText).performClick();
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        TextActivity t = Robolectric.buildActivity(TextActivity.class, asked).setup().get();
        ((EditText) t.findViewById(R.id.edText)).setText("Hello");
        GridView bg = t.findViewById(R.id.gridTextBg);
        // Picks the fourth text background (position 3). Its colour, 0xf44336, is checked beside
        // the text below.
        bg.performItemClick(null, 3, 3);
        t.findViewById(R.id.imgTextOk).performClick();
        assertTrue(t.isFinishing());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
        Host.idle(0);

        String out = export(a);
        // The file name must be SlideShow_ followed by two two-digit groups, a four-digit group
        // and another four-digit group, saved directly in CropDirUtils.outputRoot.
        assertTrue(new File(out).getName().matches("SlideShow_\\d\\d_\\d\\d_\\d{4}_\\d{4}\\.mp4"));
        assertEquals(CropDirUtils.outputRoot, new File(out).getParentFile());
        long[] f = Host.facts(out);
        // The length follows the 8 s track within 300 ms. The size stays the 1000x1000 square that
        // setUp set.
        assertEquals(8000, f[0], 300);
        assertEquals(1, f[3]);
        assertEquals(1000, f[1]);
        assertEquals(1000, f[2]);
        // the overlay theme's band at the top, the text's background in the middle, the sticker where it was dragged
        assertColor(0x8e24aa, pixel(out, 1, 500, 20));
        // The sticker's expected colour is its own centre pixel at (32, 32), without alpha.
        int sticker = BitmapFactory.decodeFile(path).getPixel(32, 32) & 0xffffff;
        // The text was placed around 150 view pixels, so its row in the video is 150 * scale.
        int middle = (int) (150 * scale);
        assertColor(sticker, pixel(out, 1, (int) (to * scale), (int) (to * scale)));
        // Halfway between x = 32 and half the text image's width; a 200-pixel-wide image gives (32
        // + 100) / 2 = 66, probed at (150 + 66) * scale.
        int beside = (32 + TextActivity.screenshot.getWidth() / 2) / 2;
        assertColor(0xf44336, pixel(out, 1, (int) ((150 + beside) * scale), middle));
        // Lower down, at y = 280 view pixels, the white first photo must show through.
        assertColor(Color.WHITE & 0xffffff, pixel(out, 1, middle, (int) (280 * scale)));
    }

    /** The colour a seen through an overlay b of the given alpha (0..255). */
    static int over(int a, int b, int alpha) {
        int c = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            // Per channel, (a * (255 - alpha) + b * alpha) / 255. For a channel of 0x3c under pink
            // 0xe9 at alpha 0x46 (70): (60 * 185 + 233 * 70) / 255 = 27410 / 255 = 107, which is
            // 0x6b.
            c |= ((a >> shift & 0xff) * (255 - alpha) + (b >> shift & 0xff) * alpha) / 255 << shift;
        }
        return c;
    }

    /** Lets a restart of the render run to its end, as the editor schedules it (a second on, in real time too, as the old frames are deleted on a thread meanwhile). */
    static void rerender() throws Exception {
        // A real one-second sleep covers the restart the editor schedules and the frame deletion
        // on its thread. Host.idle(1) then advances the app's clock before the render is awaited.
        Thread.sleep(1000);
        Host.idle(1);
        render();
    }

    @Test
    public void eachSettingChangesWhatTheExportUses() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE);
        render();
        // transition theme: a theme of blends instead of masks
        a.findViewById(R.id.ll_ivStyle_theme_click).performClick();
        RecyclerView themes = a.findViewById(R.id.rvThemes);
        Host.idle(0);
        // Position 1 in the theme list is expected to be ALL_MIX, the theme of blends.
        themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThumb).performClick();
        rerender();
        assertEquals("ALL_MIX", app.getSelectedThemeName());
        assertTrue(app.videoImages.get(0).contains("ALL_MIX"));
        // landscape
        a.findViewById(R.id.llRatio).performClick();
        // The fourth ratio tab gives 1250x700 with ratioMode 2, as
        // ratioTabsSetTheVideoSizeAndTheOverlayThemeFrames checks.
        a.findViewById(R.id.layoutFour).performClick();
        rerender();
        // one second a slide
        a.findViewById(R.id.llAddDuration).performClick();
        RecyclerView durations = a.findViewById(R.id.rvDuration);
        Host.idle(0);
        // Position 0 is one second a slide, so the 2 photos give a video of 2000 ms within 200.
        durations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text1_chechk).performClick();
        rerender();
        // a filter for all slides: the slides are rendered from its copies
        a.findViewById(R.id.llFilter).performClick();
        RecyclerView filters = a.findViewById(R.id.rvFilter);
        Host.idle(0);
        android.widget.ImageView cell = filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgThumb);
        // the cell shows the first photo through Brightness, and the slides are rendered 60 brighter
        assertColor(0xff3c3c, ((android.graphics.drawable.BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(10, 10));
        cell.performClick();
        rerender();
        // The filtered copies sit in a folder named "." plus the filter's path under baseDir: one
        // copy per photo, 2 here. The selected images are repointed at them, and the frame count
        // stays 38.
        File copies = new File(CropDirUtils.baseDir, "." + MyApplication.filterThumbnails.get(1).path);
        assertEquals(2, copies.list().length);
        assertEquals(copies, new File(app.getSelectedImages().get(0).imagePath).getParentFile());
        assertEquals(30 + 8, app.videoImages.size());
        // the second border, the first effect
        a.findViewById(R.id.ll_ivFramerecycle_click).performClick();
        RecyclerView frames = a.findViewById(R.id.recyclerFrameEffect);
        Host.idle(0);
        ((app.effects.adapter.FrameAdapter.FrameViewHolder) frames.findViewHolderForAdapterPosition(1)).frame.performClick();
        a.findViewById(R.id.llEffect).performClick();
        RecyclerView effects = a.effectRecycler; // its adapter gives it the id of a row type
        Host.idle(0);
        View item = effects.findViewHolderForAdapterPosition(1).itemView;
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A raw down and up at the cell's centre, in the list's own coordinates, instead of
        // performClick on a view.
        effects.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        effects.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(0);

        String out = export(a);
        long[] f = Host.facts(out);
        assertEquals(2000, f[0], 200);
        assertEquals(1250, f[1]);
        assertEquals(700, f[2]);
        int pink = 0xe91e63, alpha = 0x46;
        // the second photo brightened under the effect; the border under the effect; the fade halfway
        assertColor(over(0x3c3cff, pink, alpha), pixel(out, 1.9, 625, 350));
        assertColor(over(0xf44336, pink, alpha), pixel(out, 1.9, 30, 350));
        // At 1.0 s the fade is halfway. 0x9d is (0xff + 0x3c) / 2 = 157 in red and blue, and green
        // is 0x3c in both photos.
        assertColor(over(0x9d3c9d, pink, alpha), pixel(out, 1.0, 625, 350));
    }

    @Test
    public void leavingTheEditorAsksThenStopsTheRenderAndCleansUp() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE);
        render();
        // Set by hand so the assertions below can show that leaving the editor resets ratioMode to
        // 0.
        MyApplication.ratioMode = 2;
        a.findViewById(R.id.llEmoji).performClick();
        Host.idle(0);
        ((RecyclerView) a.findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        assertEquals(1, NetworkUtils.stickerItems.size());
        // Back only asks first: a dialog shows and the editor keeps running. The positive button
        // is what stops the service and clears the state.
        a.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);
        assertTrue(MyApplication.isStopRequested);
        assertTrue(MyApplication.isBreak);
        assertEquals(ImageCreatorService.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
        // Leaving empties the rendered frames, the selected photos and the sticker items, so
        // nothing carries into the next slideshow.
        assertTrue(app.videoImages.isEmpty());
        assertTrue(app.getSelectedImages().isEmpty());
        assertTrue(NetworkUtils.stickerItems.isEmpty());
        assertEquals(0, MyApplication.ratioMode);
        assertTrue(a.isFinishing());
        // the next slideshow renders its own photos
        editor(Color.GREEN, Color.YELLOW);
        render();
        assertEquals(30 + 8, app.videoImages.size());
    }

    @Test
    public void ratioTabsSetTheVideoSizeAndTheOverlayThemeFrames() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE);
        a.findViewById(R.id.llRatio).performClick();
        // Each row is {tab id, width, height, ratioMode}. The order ends on the square tab, so the
        // statics finish where setUp left them.
        int[][] tabs = {{R.id.layoutThree, 700, 1250, 1}, {R.id.layoutFour, 1250, 700, 2}, {R.id.layoutOne, 1000, 1000, 0}};
        String[] folders = {"potr", "lands", "squre"};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i][0]).performClick();
            assertEquals(tabs[i][1], MyApplication.videoWidth);
            assertEquals(tabs[i][2], MyApplication.videoHeight);
            assertEquals(tabs[i][3], MyApplication.ratioMode);
            // Every ratio offers 4 overlay frames, taken from the folder that the matching entry
            // in folders names.
            assertEquals(4, a.frameFilePaths.size());
            assertEquals(folders[i], new File(a.frameFilePaths.get(0)).getParentFile().getName());
        }
    }
}
