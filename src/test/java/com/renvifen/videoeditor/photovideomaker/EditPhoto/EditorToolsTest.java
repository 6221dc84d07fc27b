/*
 * Drives the photo editor's dialog-based tools under Robolectric against a generated striped PNG,
 * then checks the edited picture by sampling its pixels. Each test opens EditImageActivity through
 * open, which writes the photo and waits for loading to end. Then tool finds the tool's row in the
 * activity's tool list, taps it, and waits until the dialog fragment under the given tag has a
 * view. Touches go through drag, which maps picture fractions onto a fit-centred view. Results are
 * judged by differing, which counts grid samples whose colour moved by 8 or more in any channel;
 * PhotoEditorTest also calls these static helpers.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.adapter.AspectRatioPreviewAdapter;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.insta.InstaDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.mosaic.MosaicDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools.ToolType;
import com.renvifen.videoeditor.photovideomaker.Host;

import app.utils.CropDirUtils;
import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's Fit, Blur, Splash, Doodle, Mosaic and Beauty tools, opened from its tool list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class EditorToolsTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the environment Host sets up.
        Host.install();
    }

    /**
     * Polls the condition up to 200 times, each round advancing the main looper 50 ms of virtual
     * time and sleeping 10 ms of real time so other threads can post their results; the closing
     * 300 ms idle runs callbacks queued after the condition turned true, and the assert turns a
     * timeout into a failure instead of letting the test go on with stale state.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(done.getAsBoolean());
    }

    /** A photo with a horizontal colour ramp over stripes, so blur and mosaic change it everywhere. */
    static File photo() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                // Cells are 4x4 pixels in a checkerboard: where x/4 + y/4 is even the pixel is
                // orange with green rising along x, otherwise blue; e.g. (200,0) gives 50, even,
                // so rgb(255,127,0), while (4,0) gives 1, odd, so rgb(0,60,255). Neighbouring
                // cells always differ, so any averaging changes nearly every sample.
                b.setPixel(x, y, (x / 4 + y / 4) % 2 == 0 ? Color.rgb(255, x * 255 / 400, 0) : Color.rgb(0, 60, 255));
            }
        }
        File f = new File(Host.STORAGE, "DCIM/Camera/tools.png");
        // mkdirs creates the camera folder on first use and does nothing when it exists.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so unedited pixels read back with the colours written here.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static EditImageActivity open() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("SELECTED_PHOTOS", photo().getAbsolutePath()).putExtra("is_arrange", "no");
        // setup drives the activity through create, start and resume so it is on screen before the
        // wait.
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class, in).setup().get();
        // Loading counts as done only once a bitmap is shown and the loading overlay is gone.
        waitFor(() -> current() != null && a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    static Bitmap current() {
        // photoEditorView is a static field of EditImageActivity, so this needs no activity
        // reference.
        return EditImageActivity.photoEditorView.getCurrentBitmap();
    }

    static void laidOut(View v) {
        // Only views with no width yet are laid out, so a view already sized keeps its layout and
        // its touch mapping.
        if (v.getWidth() == 0) {
            relayout(v);
        }
    }

    /** Lays the view out on a 1080x1600 screen, as the next frame would. */
    static void relayout(View v) {
        // Both specs are EXACTLY, so the view gets 1080x1600 whatever its content asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1600);
    }

    /** Taps the tool of that type in the editor's tool list; returns the dialog it opens under the tag, if any. */
    static <T extends DialogFragment> T tool(EditImageActivity a, ToolType type, String tag) throws Exception {
        // Linear search over the adapter's list; a type missing from it runs past the end and
        // throws, failing the test.
        int i = 0;
        while (a.toolsAdapter.mToolList.get(i).toolType != type) i++;
        // Scrolling, laying out and idling bind a view holder for row i; without them
        // findViewHolderForAdapterPosition returns null for an unlaid or off-screen row.
        a.toolsList.scrollToPosition(i);
        laidOut(a.toolsList);
        shadowOf(Looper.getMainLooper()).idle();
        a.toolsList.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.wrapTool).performClick();
        // A null tag is for tools that start another activity instead of showing a dialog.
        if (tag == null) {
            return null;
        }
        // Showing a dialog fragment commits asynchronously, so both the fragment and its view must
        // exist before its widgets can be found.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        @SuppressWarnings("unchecked")
        T d = (T) a.getSupportFragmentManager().findFragmentByTag(tag);
        laidOut(d.getView());
        return d;
    }

    /** Taps the row at the position of the list (its child of that id, or the row itself for 0). */
    static void click(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        // AT_MOST 300 lets the list take the height of its rows up to 300 pixels at full width, so
        // the scrolled-to row gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        // Runs what the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the view once as the screen would, then drags a finger over the picture it shows (fitted and centred) from
     * (x0,y0) to (x1,y1), in fractions of the picture.
     */
    static void drag(View v, Bitmap shown, float x0, float y0, float x1, float y1) {
        laidOut(v);
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        // Fits the picture keeping its ratio: for a 1080x1600 view and a 400x300 picture, scale is
        // min(2.7, 5.33) = 2.7, so the picture spans 1080x810 with left 0 and top 395, and the
        // fraction (0.2, 0.15) lands at (216, 516.5).
        float scale = Math.min(v.getWidth() / (float) shown.getWidth(), v.getHeight() / (float) shown.getHeight());
        float w = shown.getWidth() * scale, h = shown.getHeight() * scale;
        float left = (v.getWidth() - w) / 2, top = (v.getHeight() - h) / 2;
        touch(v, MotionEvent.ACTION_DOWN, left + x0 * w, top + y0 * h);
        // Ten evenly spaced moves, the tenth on the end point, give the view a continuous path
        // instead of one jump.
        for (int i = 1; i <= 10; i++) {
            touch(v, MotionEvent.ACTION_MOVE, left + (x0 + (x1 - x0) * i / 10) * w, top + (y0 + (y1 - y0) * i / 10) * h);
        }
        touch(v, MotionEvent.ACTION_UP, left + x1 * w, top + y1 * h);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time and meta state 0 means no modifier keys; the event is
        // recycled once dispatch returns.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The pixel of b at fractions of its size. */
    static int at(Bitmap b, float fx, float fy) {
        // Fractions scale by size minus one so 1 maps to the last pixel, not one past it; on a 400
        // wide bitmap 0.5 gives column 199.
        return b.getPixel((int) (fx * (b.getWidth() - 1)), (int) (fy * (b.getHeight() - 1)));
    }

    static boolean same(int c1, int c2) {
        // Each channel may differ by at most 7; alpha is not compared.
        return Math.abs(Color.red(c1) - Color.red(c2)) < 8 && Math.abs(Color.green(c1) - Color.green(c2)) < 8
                && Math.abs(Color.blue(c1) - Color.blue(c2)) < 8;
    }

    /** How many of a grid of sample points in the box differ from the same points of the other picture. */
    static int differing(Bitmap a, Bitmap b, float x0, float y0, float x1, float y1) {
        int n = 0;
        // The step is a tenth of the box, so each axis takes about 11 samples (float rounding can
        // drop the last), up to 121 points; a box 0.3..0.7 steps by 0.04. The loops only advance
        // when x1 > x0 and y1 > y0.
        for (float fx = x0; fx <= x1; fx += (x1 - x0) / 10) {
            for (float fy = y0; fy <= y1; fy += (y1 - y0) / 10) {
                if (!same(at(a, fx, fy), at(b, fx, fy))) n++;
            }
        }
        return n;
    }

    /** Closes the first-use tip the dialog shows, if it shows one; returns whether it did. */
    static boolean closeTip() {
        Dialog tip = ShadowDialog.getLatestDialog();
        // Only a dialog still showing that holds btnTipOk counts as the tip, so any other latest
        // dialog returns false.
        if (tip == null || !tip.isShowing() || tip.findViewById(R.id.btnTipOk) == null) {
            return false;
        }
        tip.findViewById(R.id.btnTipOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    @Test
    public void fitFramesThePhotoAtTheRatioOverAColourWithABorder() throws Exception {
        EditImageActivity a = open();
        InstaDialog fit = tool(a, ToolType.INSTA, "InstaDialog");
        // The blurred backdrop shows when the dialog opens and is expected to go once a plain
        // background is picked.
        assertEquals(View.VISIBLE, fit.blurView.getVisibility());
        fit.getView().findViewById(R.id.ratio).performClick();
        // Looks up the position of the "9:16" label in the adapter, so the test does not depend on
        // the order of ratios.
        click(fit.ratioList, java.util.Arrays.asList(((AspectRatioPreviewAdapter) fit.ratioList.getAdapter()).ratioLabels).indexOf("9:16"), R.id.aspect_ratio_preview);
        fit.getView().findViewById(R.id.background).performClick();
        click(fit.backgroundList, 2, 0);
        assertEquals(View.GONE, fit.blurView.getVisibility());
        fit.getView().findViewById(R.id.border).performClick();
        ((SeekBar) fit.getView().findViewById(R.id.paddingInsta)).setProgress(30);
        // Lays the dialog out again so the new ratio and padding are measured before saving.
        relayout(fit.getView());

        fit.getView().findViewById(R.id.imgSave).performClick();
        // Waits for both the tool reset and the dialog's dismissal, so current() holds the applied
        // picture.
        waitFor(() -> a.currentTool == ToolType.NONE && fit.getDialog() == null);
        Bitmap out = current();
        // 9:16 is 0.5625; the result may be off by up to 0.02.
        assertEquals(9 / 16f, out.getWidth() / (float) out.getHeight(), 0.02f);
        // black above and below the photo and in the border, the photo in the middle
        assertTrue(same(Color.BLACK, at(out, 0.5f, 0.05f)));
        assertTrue(same(Color.BLACK, at(out, 0.01f, 0.5f)));
        assertFalse(same(Color.BLACK, at(out, 0.5f, 0.5f)));
    }


    @Test
    public void blurKeepsThePhotoSharpWhereTheShapeAndTheBrushGo() throws Exception {
        EditImageActivity a = open();
        SplashDialog blur = tool(a, ToolType.BLUR, "SplashDialog");
        // The first opening shows a tip; closeTip asserts it appeared and dismisses it.
        assertTrue(closeTip());
        Bitmap sharp = blur.sourceImage;
        // the shape (a circle in the middle) is stamped, then the brush paints a line near the top
        blur.getView().findViewById(R.id.imgSplashApply).performClick();
        blur.getView().findViewById(R.id.txtSplashBrush).performClick();
        // Switching to the brush tab shows no second tip.
        assertFalse(closeTip());
        drag(blur.splashView, sharp, 0.2f, 0.15f, 0.8f, 0.15f);
        blur.getView().findViewById(R.id.imgSplashSave).performClick();
        waitFor(() -> a.currentTool == ToolType.NONE);
        Bitmap out = current();
        assertEquals(sharp.getWidth(), out.getWidth());
        // The centre box lies in the stamped circle and the 0.3..0.7 box inside the painted
        // segment, so both must match the sharp source.
        assertEquals(0, differing(out, sharp, 0.45f, 0.45f, 0.55f, 0.55f));
        assertEquals(0, differing(out, sharp, 0.3f, 0.14f, 0.7f, 0.16f));
        // The lower-left box, reached by neither shape nor brush, must be blurred: more than 60 of
        // its roughly 121 samples differ.
        assertTrue(differing(out, sharp, 0.05f, 0.7f, 0.25f, 0.9f) > 60);
    }

    static boolean grey(int c) {
        // Grey means red, green and blue within 7 of each other; alpha is ignored.
        return Math.abs(Color.red(c) - Color.green(c)) < 8 && Math.abs(Color.green(c) - Color.blue(c)) < 8;
    }

    @Test
    public void colourSplashResetsThenColoursOnlyWhatIsBrushedAndTipsShowOnce() throws Exception {
        EditImageActivity a = open();
        SplashDialog splash = tool(a, ToolType.SPLASH, "SplashDialog");
        assertTrue(closeTip());
        Bitmap colour = splash.sourceImage;
        splash.getView().findViewById(R.id.txtSplashBrush).performClick();
        assertFalse(closeTip());
        // This first stroke near the top is wiped by the reset, which the top sample below checks.
        drag(splash.splashView, colour, 0.2f, 0.15f, 0.8f, 0.15f);
        splash.getView().findViewById(R.id.imgSplashReset).performClick();
        drag(splash.splashView, colour, 0.2f, 0.85f, 0.8f, 0.85f);
        splash.getView().findViewById(R.id.imgSplashSave).performClick();
        waitFor(() -> a.currentTool == ToolType.NONE);
        Bitmap out = current();
        assertTrue(grey(at(out, 0.5f, 0.15f)) && grey(at(out, 0.5f, 0.5f)));
        // The line brushed after the reset keeps its original colours, while the top and the
        // never-brushed middle stay grey.
        assertEquals(0, differing(out, colour, 0.3f, 0.84f, 0.7f, 0.86f));
        assertFalse(grey(at(out, 0.5f, 0.85f)));

        // Reopening gives a new dialog instance yet no tip, so the tip shows once.
        SplashDialog again = tool(a, ToolType.SPLASH, "SplashDialog");
        assertNotSame(splash, again);
        assertFalse(closeTip());
    }

    @Test
    public void doodleHandsBackThePictureAndTheEditorReopensOnIt() throws Exception {
        CropDirUtils.tempDir.mkdirs(); // made by Home when the app starts
        EditImageActivity a = open();
        tool(a, ToolType.DOODLE, null);
        // The doodle tool starts DoodleActivity for a result instead of opening a dialog, so the
        // request is read from the shadow.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DoodleActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Built from that same intent so the doodle gets the editor's parameters.
        Activity doodle = Robolectric.buildActivity(DoodleActivity.class, asked.intent).setup().get();
        doodle.findViewById(R.id.doodle_btn_finish).performClick();
        assertTrue(doodle.isFinishing());
        // Feeds the doodle's result code and intent back to the editor as the system would.
        shadowOf(a).receiveResult(asked.intent, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());
        assertTrue(a.isFinishing());
        // The editor finishes on that result; the test expects Host.follow to give back a new
        // editor.
        Activity reopened = Host.follow(a);
        assertTrue(reopened instanceof EditImageActivity);
        String path = reopened.getIntent().getStringExtra("SELECTED_PHOTOS");
        // The reopened editor is given a path other than the one handed to the doodle.
        assertNotEquals(asked.intent.<DoodleParams>getParcelableExtra("key_doodle_params").mImagePath, path);
        // The new picture keeps the 400x300 size of the photo.
        waitFor(() -> current() != null && current().getWidth() == 400);
        assertEquals(300, current().getHeight());
    }

    @Test
    public void mosaicPaintsBlurCellsAndTextureWithUndoAndRedo() throws Exception {
        EditImageActivity a = open();
        // The mosaic dialog is registered under the tag "SplashDialog".
        MosaicDialog m = tool(a, ToolType.MOSAIC, "SplashDialog");
        // A copy, so later edits to sourceBitmap cannot change the reference picture.
        Bitmap source = m.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // Three strokes at y 0.2, 0.5 and 0.8, first with the default style, then rows 1 and 2 of
        // the list.
        drag(m.mosaicView, source, 0.1f, 0.2f, 0.9f, 0.2f);
        click(m.recyclerView, 1, 0);
        drag(m.mosaicView, source, 0.1f, 0.5f, 0.9f, 0.5f);
        click(m.recyclerView, 2, 0);
        drag(m.mosaicView, source, 0.1f, 0.8f, 0.9f, 0.8f);
        View undo = m.getView().findViewById(R.id.undo), redo = m.getView().findViewById(R.id.redo);
        undo.performClick();
        // One undo removes the last stroke, so the y 0.8 line of the preview matches the source.
        assertEquals(0, differing(m.mosaicView.getMosaicBitmap(m.sourceBitmap, m.filteredBitmap), source, 0.3f, 0.79f, 0.7f, 0.81f));
        // Five undos in all for three strokes, then three redos; the asserts below expect all
        // three strokes back.
        for (int i = 0; i < 4; i++) undo.performClick();
        for (int i = 0; i < 3; i++) redo.performClick();
        m.getView().findViewById(R.id.imgSave).performClick();
        waitFor(() -> a.currentTool == ToolType.NONE);
        Bitmap out = current();
        for (float y : new float[]{0.2f, 0.5f, 0.8f}) {
            assertTrue(differing(out, source, 0.3f, y - 0.01f, 0.7f, y + 0.01f) > 60);
        }
        // The bands between strokes stay untouched.
        assertEquals(0, differing(out, source, 0.3f, 0.34f, 0.7f, 0.36f));
        assertEquals(0, differing(out, source, 0.3f, 0.64f, 0.7f, 0.66f));
    }

    @Test
    public void beautyRunsItsTabsThroughTheRendererAndApplies() throws Exception {
        EditImageActivity a = open();
        Bitmap before = current();
        BeautyDialog beauty = tool(a, ToolType.BEAUTY, "BeautyDialog");
        // Each tab first shows a hint dialog; Done is pressed and the test waits for the loading
        // overlay to hide before the next tab.
        for (int tab : new int[]{R.id.wrapFace, R.id.wrapWaist, R.id.wrapHip, R.id.wrapBoobs}) {
            beauty.getView().findViewById(tab).performClick();
            Dialog hint = ShadowDialog.getLatestDialog();
            assertNotNull(hint.findViewById(R.id.btnDone));
            hint.findViewById(R.id.btnDone).performClick();
            waitFor(() -> beauty.loadingView.getVisibility() == View.GONE);
        }
        beauty.getView().findViewById(R.id.imgSave).performClick();
        waitFor(() -> a.currentTool == ToolType.NONE && beauty.getDialog() == null);
        assertNotSame(before, current());
        // The photo's 4:3 ratio, 1.333, is kept within 0.02.
        assertEquals(400 / 300f, current().getWidth() / (float) current().getHeight(), 0.02f);
        assertEquals(0, differing(before, current(), 0f, 0f, 1f, 1f)); // the tools' markers stay out of the photo
    }
}
