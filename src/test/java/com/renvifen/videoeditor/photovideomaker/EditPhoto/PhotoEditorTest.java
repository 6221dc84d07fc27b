/*
 * Tests the photo editor end to end under Robolectric with generated JPEGs: a blue picture with a
 * red strip down its left tenth, optionally tagged with an EXIF orientation. Most tests open the
 * editor and pick a tool by calling the activity's own handlers, such as onToolSelected,
 * onFilterSelected and onColorSelected. They then press the tool's save view and check the current
 * bitmap's size and chosen pixels. The red strip shows where the left edge ends up after turning,
 * cropping and flipping, and the blue body shows what an edit left alone. waitFor polls a
 * condition, while settle runs the looper for a fixed time where there is nothing to poll.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.crop.CropDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.FilterUtils;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.TextSticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools.ToolType;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor: a photo given to the device, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * Body colour of the test photos; near compares against it with JPEG tolerance.
     */
    private static final int BLUE = Color.rgb(40, 120, 200);

    @Before
    public void setUp() throws Exception {
        // Runs before every test to set up the environment Host provides.
        Host.install();
    }

    /** Runs the main looper until the condition holds (background tasks finish meanwhile). */
    private static void waitFor(BooleanSupplier done) throws Exception {
        // Same polling as in EditorToolsTest, but the closing idle is longer, 500 ms.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(done.getAsBoolean());
    }

    private static void settle() throws Exception {
        // About one second of looper time in ten rounds of 100 ms virtual time and 10 ms real
        // sleep; it asserts nothing, so callers check the state themselves.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A blue photo with a red strip down its left tenth, as a JPEG in the device's camera folder. */
    private static File photo(int width, int height, int exifOrientation) throws Exception {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // The strip covers x from 0 to width/10, e.g. 0..80 on an 800 wide photo, so x 5 is red
        // and x 400 is blue.
        c.drawRect(0, 0, width / 10f, height, red);
        // The size is part of the name so photos of different sizes are separate files.
        File f = new File(Host.STORAGE, "DCIM/Camera/photo" + width + "x" + height + ".jpg");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 95 is lossy, hence the tolerance in near and the loose bounds in
            // isRed.
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // 0 leaves the file with no orientation tag; any other value is written into the saved
        // JPEG in place.
        if (exifOrientation != 0) {
            ExifInterface exif = new ExifInterface(f.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        }
        return f;
    }

    private static EditImageActivity open(File f) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("SELECTED_PHOTOS", f.getAbsolutePath()).putExtra("is_arrange", "no");
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class, in).setup().get();
        // Waits for a bitmap and for the editor view to be visible.
        waitFor(() -> EditImageActivity.photoEditorView.getCurrentBitmap() != null
                && EditImageActivity.photoEditorView.getVisibility() == View.VISIBLE);
        return a;
    }

    private static Bitmap current() {
        return EditImageActivity.photoEditorView.getCurrentBitmap();
    }

    /** Same colour give or take the JPEG rounding. */
    private static boolean near(int expected, int actual) {
        // Each channel within 11 of the expected value.
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    private static boolean isRed(int c) {
        // Loose bounds so a red pixel softened by JPEG or scaling still counts.
        return Color.red(c) > 180 && Color.blue(c) < 100;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A finger drawn across the middle of the view, from a tenth to nine tenths of its width. */
    private static void stroke(View brush) {
        // Coordinates are in the view's own space, so the view must be laid out; a zero size would
        // put every point at the origin.
        float w = brush.getWidth();
        float h = brush.getHeight();
        touch(brush, MotionEvent.ACTION_DOWN, w * 0.1f, h / 2);
        // Moves at 0.2 to 0.9 of the width follow the down at 0.1, all on the vertical middle.
        for (int i = 2; i <= 9; i++) {
            touch(brush, MotionEvent.ACTION_MOVE, w * i / 10f, h / 2);
        }
        touch(brush, MotionEvent.ACTION_UP, w * 0.9f, h / 2);
    }

    private static CropDialogFragment openCrop(EditImageActivity a) throws Exception {
        // Calls the handler directly instead of tapping the tool list, then runs the looper so the
        // dialog exists before it is looked up by tag.
        a.onToolSelected(ToolType.CROP);
        settle();
        CropDialogFragment crop = (CropDialogFragment) a.getSupportFragmentManager().findFragmentByTag("CropDialogFragment");
        assertNotNull(crop);
        return crop;
    }

    private static void applyCrop(EditImageActivity a, CropDialogFragment crop) throws Exception {
        crop.getView().findViewById(R.id.imgSave).performClick();
        // Waits for the tool reset and the dialog's dismissal, so current() holds the cropped
        // picture.
        waitFor(() -> a.currentTool == ToolType.NONE && crop.getDialog() == null);
    }

    @Test
    public void aFileThatIsNoPictureClosesTheEditorWithAMessage() throws Exception {
        // A text file with a .jpg name: it exists but cannot be decoded.
        File f = new File(Host.STORAGE, "DCIM/Camera/notes.jpg");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), "not a picture".getBytes());
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("SELECTED_PHOTOS", f.getAbsolutePath()).putExtra("is_arrange", "no");
        EditImageActivity a = Robolectric.buildActivity(EditImageActivity.class, in).setup().get();
        // Waits for the editor to close on its own after the decode fails.
        waitFor(a::isFinishing);
        assertEquals("Error: Can not open image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensThePhotoScaledAndTurnedByItsExif() throws Exception {
        // The asserted 640x1280 is the 2000x1000 photo scaled by 0.64 to 1280x640 and then turned
        // a quarter, which swaps width and height.
        open(photo(2000, 1000, ExifInterface.ORIENTATION_ROTATE_90));
        assertEquals(640, current().getWidth());
        assertEquals(1280, current().getHeight());
        // the red strip of the left edge is at the top once turned upright
        assertTrue(isRed(current().getPixel(320, 10)));
        // (320, 1270) near the bottom must not be red, so the strip lies only along the top.
        assertFalse(isRed(current().getPixel(320, 1270)));
    }

    @Test
    public void freeCropKeepsThePictureAndFixedRatioCutsIt() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        // Applying the crop without changes keeps the full 800x600.
        applyCrop(a, openCrop(a));
        assertEquals(800, current().getWidth());
        assertEquals(600, current().getHeight());

        CropDialogFragment crop = openCrop(a);
        // A 1:1 ratio on an 800x600 picture is at most 600 on a side, so 600x600 is expected, give
        // or take 2 pixels.
        crop.cropView.setCustomRatio(1, 1);
        settle();
        applyCrop(a, crop);
        assertEquals(current().getWidth(), current().getHeight(), 2);
        assertEquals(600, current().getHeight(), 2);
    }

    @Test
    public void rotateAndFlipChangeThePicture() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        CropDialogFragment crop = openCrop(a);
        // A quarter turn makes 800x600 into 600x800 and moves the strip to the top, which (300, 5)
        // checks.
        crop.getView().findViewById(R.id.rotate).performClick();
        settle();
        applyCrop(a, crop);
        assertEquals(600, current().getWidth(), 2);
        assertEquals(800, current().getHeight(), 2);
        assertTrue(isRed(current().getPixel(300, 5)));

        crop = openCrop(a);
        // A vertical flip moves the strip from the top edge to the bottom.
        crop.getView().findViewById(R.id.v_flip).performClick();
        applyCrop(a, crop);
        assertTrue(isRed(current().getPixel(300, current().getHeight() - 5)));
        assertFalse(isRed(current().getPixel(300, 5)));

        crop = openCrop(a);
        crop.getView().findViewById(R.id.rotate).performClick();
        settle();
        crop.getView().findViewById(R.id.h_flip).performClick();
        applyCrop(a, crop);
        // turned back to landscape (the bottom strip going left), then mirrored to the right
        assertEquals(800, current().getWidth(), 2);
        assertTrue(isRed(current().getPixel(current().getWidth() - 5, 300)));
        assertFalse(isRed(current().getPixel(5, 300)));
    }

    @Test
    public void adjustFilterAndOverlayRunThroughTheRenderer() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.ADJUST);
        settle();
        // The slider starts at its middle, 50.
        assertEquals(50, a.adjustLevel.getProgress());
        // Kept to show the renderer's parameters change once the slider moves.
        String defaults = a.adjustAdapter.buildParameterString();
        a.adjustLevel.setProgress(90);
        // Progress 90 is expected to set the selected adjustment to 0.8.
        assertEquals(0.8f, a.adjustAdapter.getSelectedModel().currentValue, 0.01f);
        assertNotEquals(defaults, a.adjustAdapter.buildParameterString());
        a.findViewById(R.id.imgSaveAdjust).performClick();
        // The wait needs both the tool reset and the loading overlay hidden.
        waitFor(() -> a.currentTool == ToolType.NONE && a.loadingView.getVisibility() == View.GONE);

        a.onToolSelected(ToolType.FILTER);
        waitFor(() -> a.filterList.getAdapter() != null);
        // One list row per entry of FilterUtils.FILTERS.
        assertEquals(FilterUtils.FILTERS.length, a.filterList.getAdapter().getItemCount());
        a.onFilterSelected(FilterUtils.FILTERS[2].getFilter());
        // Picking a filter puts its intensity at 100; picking an overlay below puts it at 70.
        assertEquals(100, a.filterIntensity.getProgress());
        a.findViewById(R.id.imgSaveFilter).performClick();
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);

        a.onToolSelected(ToolType.OVERLAY);
        waitFor(() -> a.overlayList.getAdapter() != null);
        a.onFilterSelected(FilterUtils.OVERLAYS[1].getFilter());
        assertEquals(70, a.overlayIntensity.getProgress());
        a.findViewById(R.id.imgSaveOverlay).performClick();
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        assertEquals(800, current().getWidth());
    }

    @Test
    public void brushDrawsUndoesRedoesAndIsBakedIn() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.BRUSH);
        settle();
        a.onColorSelected("#00FF00");
        stroke(a.photoEditor.getBrushDrawingView());
        // One stroke puts one entry on the undo stack; undo takes it off and redo puts it back.
        assertEquals(1, a.photoEditor.getBrushDrawingView().undoStack.size());
        a.photoEditor.undo();
        assertEquals(0, a.photoEditor.getBrushDrawingView().undoStack.size());
        a.photoEditor.redo();
        assertEquals(1, a.photoEditor.getBrushDrawingView().undoStack.size());

        a.findViewById(R.id.imgSaveBrush).performClick();
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        assertEquals(800, current().getWidth());
        // The stroke across the middle of the drawing view is expected at the picture's centre,
        // while (400, 50) far above stays blue.
        int c = current().getPixel(400, 300);
        assertTrue(Color.green(c) > 200 && Color.blue(c) < 100);
        assertTrue(near(BLUE, current().getPixel(400, 50)));
    }

    @Test
    public void magicBrushStampsItsPictureAlongTheStroke() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.BRUSH);
        settle();
        // Switches the brush to magic mode and picks the first magic brush with the shared click
        // helper.
        a.brushMagicText.performClick();
        EditorToolsTest.click(a.magicBrushList, 0, R.id.magicBrush);
        stroke(a.photoEditor.getBrushDrawingView());

        a.findViewById(R.id.imgSaveBrush).performClick();
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        // Samples x 180, 340, 500 and 660 on row 320.
        for (int x = 180; x <= 660; x += 160) {
            assertFalse(near(BLUE, current().getPixel(x, 320))); // a stamp every fifth of the way, hanging below the stroke
        }
        assertTrue(near(BLUE, current().getPixel(400, 50)));
    }

    @Test
    public void stickerIsAddedFadedAndFlattened() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.STICKER);
        settle();
        // a tap on the first sticker of the first category adds it
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.sticker_viewpaper);
        // Expects 13 sticker categories and more than 40 stickers in the first.
        assertEquals(13, pager.getAdapter().getCount());
        androidx.recyclerview.widget.RecyclerView grid = pager.getChildAt(0).findViewById(R.id.rv);
        assertTrue(grid.getAdapter().getItemCount() > 40);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals(1, EditImageActivity.photoEditorView.getStickers().size());
        // Clears the list directly so the next sticker is the only one.
        EditImageActivity.photoEditorView.getStickers().clear();

        // A plain yellow sticker makes the flattened colour easy to check.
        Bitmap yellow = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        a.onStickerSelected(yellow);
        settle();
        assertEquals(1, EditImageActivity.photoEditorView.getStickers().size());
        assertEquals(View.VISIBLE, a.stickerAlpha.getVisibility());
        // Full alpha, 255, so the centre pixel must be exactly yellow after flattening.
        a.stickerAlpha.setProgress(255);
        a.findViewById(R.id.imgSaveSticker).performClick();
        // Saving flattens the stickers into the picture and empties the list.
        waitFor(() -> EditImageActivity.photoEditorView.getStickers().isEmpty());
        // The sticker is expected at the centre, while (700, 50) outside it stays blue.
        assertEquals(Color.YELLOW, current().getPixel(400, 300));
        assertTrue(near(BLUE, current().getPixel(700, 50)));
    }

    @Test
    public void backFromTheStickerListFirstHidesItThenDropsTheStickers() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.STICKER);
        settle();
        a.onStickerSelected(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888));
        a.addStickerButton.performClick();
        assertEquals(View.VISIBLE, a.stickerListWrap.getVisibility());
        // The first back only hides the list; the tool and the sticker stay.
        a.onBackPressed();
        assertEquals(ToolType.STICKER, a.currentTool);
        assertEquals(View.GONE, a.stickerListWrap.getVisibility());
        assertEquals(1, EditImageActivity.photoEditorView.getStickers().size());
        // The second back leaves the tool and drops its unsaved stickers.
        a.onBackPressed();
        assertEquals(ToolType.NONE, a.currentTool);
        assertTrue(EditImageActivity.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void textIsTypedAddedEditedAndFlattened() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.TEXT);
        settle();
        TextEditorDialogFragment editor = a.textDialog;
        editor.textView.setText("HELLO");
        // A black background box makes the text's area differ clearly from blue.
        editor.textStyle.setShowBackground(true);
        editor.textStyle.setBackgroundColor(Color.BLACK);
        editor.confirmButton.performClick();
        settle();
        assertEquals(1, EditImageActivity.photoEditorView.getStickers().size());
        TextSticker text = (TextSticker) EditImageActivity.photoEditorView.getStickers().get(0);
        assertEquals("HELLO", text.getText());

        // the edit icon reopens the editor filled in; done replaces the sticker
        EditImageActivity.photoEditorView.setHandlingSticker(text);
        EditImageActivity.photoEditorView.editTextSticker();
        settle();
        TextEditorDialogFragment again = a.textDialog;
        // A new dialog instance, filled in with the sticker's text.
        assertNotEquals(editor, again);
        assertEquals("HELLO", again.textView.getText().toString());
        again.textView.setText("BYE");
        again.confirmButton.performClick();
        settle();
        // Confirming an edit replaces the sticker, so there is still exactly one.
        assertEquals(1, EditImageActivity.photoEditorView.getStickers().size());
        Sticker replaced = EditImageActivity.photoEditorView.getStickers().get(0);
        assertEquals("BYE", ((TextSticker) replaced).getText());

        a.findViewById(R.id.imgSaveText).performClick();
        waitFor(() -> EditImageActivity.photoEditorView.getStickers().isEmpty());
        // Samples every fourth pixel of x 200..599 and y 250..349, 100 by 25 = 2500 points,
        // counting those whose blue or green is more than 40 from the body's 200 and 120.
        int changed = 0;
        for (int x = 200; x < 600; x += 4) {
            for (int y = 250; y < 350; y += 4) {
                int c = current().getPixel(x, y);
                if (Math.abs(Color.blue(c) - 200) > 40 || Math.abs(Color.green(c) - 120) > 40) changed++;
            }
        }
        // More than 50 changed points show the text and its box were drawn in; (400, 20) above
        // stays blue.
        assertTrue(changed > 50);
        assertTrue(near(BLUE, current().getPixel(400, 20)));
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onToolSelected(ToolType.TEXT);
        settle();
        // Only spaces, which are expected to add no sticker.
        a.textDialog.textView.setText("   ");
        // Calls the dialog's done handler directly instead of tapping confirm.
        a.textDialog.onDoneClicked();
        settle();
        assertTrue(EditImageActivity.photoEditorView.getStickers().isEmpty());
    }

    @Test
    public void saveWritesThePhotoFolderAndOpensThePreview() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        // With write permission granted, save goes on to write the file.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.save).performClick();
        waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        // The preview activity gets the saved file's path in its "path" extra.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PreviewPhotoActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        // The file is in a folder named Photo and decodes at the editor's 800x600.
        assertEquals("Photo", saved.getParentFile().getName());
        Bitmap b = android.graphics.BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertEquals(800, b.getWidth());
        assertEquals(600, b.getHeight());
    }

    @Test
    public void saveWithoutTheStoragePermissionAsksForIt() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        // With the permission denied, no preview may start.
        shadowOf(a.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.save).performClick();
        settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertTrue(next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(PreviewPhotoActivity.class.getName()));
        // The editor asks for the permission with request code 3.
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestCode);
    }

    @Test
    public void backAsksToDiscardAndKeepStays() throws Exception {
        EditImageActivity a = open(photo(800, 600, 0));
        a.onBackPressed();
        // Back on the editor shows a confirmation dialog.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        // The negative button keeps the editor open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button discards the edits and finishes the editor.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(a.isFinishing());
    }
}
