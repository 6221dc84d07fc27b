/*
 * Walks the slideshow flow under Robolectric: picking photos from a gallery folder; reordering,
 * duplicating, viewing and deleting slides on the arrange screen; editing one photo through crop,
 * filter, text and sticker; and adding start and end titles. Photos are small solid-colour JPEGs
 * written to the temp directory and handed to Host, so assertions can identify slides by path,
 * bytes or pixel colour. The selection lives in static lists on MyApplication, which setUp empties
 * and arrange fills before the arrange screen is built. Screens reached by a click are obtained
 * with Host.follow from the activity that started them. The arrange controller is kept in a static
 * field so that a later step can pause and resume it.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ArrangePhotosActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.CropPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EditPhotoActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EndTitleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.GalleryActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.GalleryImagesListActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StartTitleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.TextActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ViewPhotoActivity;

import app.slideshow.model.ImageData;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Pick photos, arrange them, edit one photo, titles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class PickArrangeTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
        // These lists are static, so without clearing them, photos picked in an earlier test would
        // still be selected here.
        MyApplication.selectedImagePaths.clear();
        MyApplication.selectedImageItems.clear();
        MyApplication.folderList.clear();
    }

    static String photo(String name, int color) throws Exception {
        // A flat 64 by 48 colour saved as JPEG at quality 90; each photo has one colour, so a
        // slide can be recognised by sampling a single pixel or comparing its bytes.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The returned path is what the arrange tests put in the selection and compare slides
        // against.
        return Host.path(Host.give(f));
    }

    /** Home -> Slide Show -> the device's folder -> its grid; returns the image list screen. */
    static GalleryImagesListActivity folder() throws Exception {
        // The first folder row must be labelled Camera before it is opened. The image grid it
        // leads to is started from the gallery screen, so it is followed from there.
        Activity gallery = Host.tap(Host.launch(), "layoutSlideShow");
        RecyclerView folders = gallery.findViewById(R.id.gridFolder);
        assertEquals("Camera", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_foldername)).getText().toString());
        folders.getChildAt(0).findViewById(R.id.layoutFolder).performClick();
        Host.idle(0);
        return (GalleryImagesListActivity) Host.follow(gallery);
    }

    /**
     * Clicks a grid cell by child index, so the cell must be laid out; idling lets the click's
     * work run before the caller reads the selection.
     */
    static void pick(GalleryImagesListActivity list, int cell) {
        ((GridView) list.findViewById(R.id.gridFolder)).getChildAt(cell).performClick();
        Host.idle(0);
    }

    @Test
    public void picksPhotosFromAFolderAndOpensArrange() throws Exception {
        photo("a.jpg", Color.RED);
        photo("b.jpg", Color.GREEN);
        photo("c.jpg", Color.BLUE);
        GalleryImagesListActivity list = folder();
        for (int i = 0; i < 3; i++) {
            pick(list, i);
        }
        // A copy, so the later comparison still has the order from before the removal.
        List<String> picked = new ArrayList<>(MyApplication.selectedImagePaths);
        assertEquals(3, picked.size());
        RecyclerView strip = list.findViewById(R.id.recyclerView);
        assertEquals(3, strip.getAdapter().getItemCount());
        // Cancelling the middle strip item must remove only that path and keep the other two in
        // their order.
        strip.getChildAt(1).findViewById(R.id.imgCancel).performClick();
        Host.idle(0);
        assertEquals(Arrays.asList(picked.get(0), picked.get(2)), MyApplication.selectedImagePaths);

        list.findViewById(R.id.iv_next).performClick();
        Host.idle(1);
        assertTrue(list.isFinishing());
        // The image list finishes, and the arrange screen is started from the gallery screen, so
        // it is followed from GalleryActivity.instance.
        Activity arrange = Host.follow(GalleryActivity.instance);
        assertTrue(arrange instanceof ArrangePhotosActivity);
        RecyclerView slides = arrange.findViewById(R.id.rvVideoAlbum);
        assertEquals(2, slides.getAdapter().getItemCount());
    }

    @Test
    public void nextWantsTwoToFiftyPhotos() throws Exception {
        photo("a.jpg", Color.RED);
        GalleryImagesListActivity list = folder();
        // A single pick is below the minimum of two.
        pick(list, 0);
        list.findViewById(R.id.iv_next).performClick();
        Host.idle(1);
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());
        // Cell 0 is picked fifty more times; the test counts on each tap adding another selection,
        // which gives 51, one over the limit.
        for (int i = 0; i < 50; i++) {
            pick(list, 0);
        }
        list.findViewById(R.id.iv_next).performClick();
        Host.idle(1);
        assertEquals("Max 50 Images", ShadowToast.getTextOfLatestToast());
        // Neither refusal may start the next screen, and the next button stays visible.
        assertNull(shadowOf(GalleryActivity.instance).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_next).getVisibility());
    }

    /**
     * Holds the controller of the latest arrange screen so that a test can drive its lifecycle
     * later, as the titles test does with pause and resume.
     */
    static ActivityController<ArrangePhotosActivity> arranging;

    static ArrangePhotosActivity arrange(String... paths) {
        // Both selection lists get the same paths, in the given order, before the screen is built.
        MyApplication.selectedImagePaths.addAll(Arrays.asList(paths));
        MyApplication.selectedImageItems.addAll(Arrays.asList(paths));
        arranging = Robolectric.buildActivity(ArrangePhotosActivity.class).setup();
        return arranging.get();
    }

    static RecyclerView.ViewHolder slide(ArrangePhotosActivity a, int pos) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // pos must be on screen.
        return ((RecyclerView) a.findViewById(R.id.rvVideoAlbum)).findViewHolderForAdapterPosition(pos);
    }

    static void menu(ArrangePhotosActivity a, int pos, int action) {
        // Opens the slide's more menu, then clicks the chosen action inside the popup that the
        // activity keeps in popupWindow.
        slide(a, pos).itemView.findViewById(R.id.imgMore).performClick();
        a.popupWindow.getContentView().findViewById(action).performClick();
        Host.idle(0);
    }

    /**
     * Presses a button of the latest dialog, chosen by its DialogInterface constant; the dialog
     * must be an AndroidX AlertDialog for the cast.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Host.idle(0);
    }

    @Test
    public void arrangesTheSlidesAndOpensTheEditorWithThemInOrder() throws Exception {
        String r = photo("r.jpg", Color.RED), g = photo("g.jpg", Color.GREEN), b = photo("b.jpg", Color.BLUE);
        ArrangePhotosActivity a = arrange(r, g, b);
        RecyclerView rv = a.findViewById(R.id.rvVideoAlbum);
        // The drag callback is read from the helper's private mCallback field, so moves are sent
        // straight to the app's handler instead of through touch events.
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(a.touchHelper, "mCallback");
        // Moving the first slide onto the third turns r, g, b into g, b, r, and the paths list
        // must already show this before idling.
        drag.onMove(rv, slide(a, 0), slide(a, 2));
        assertEquals(Arrays.asList(g, b, r), MyApplication.selectedImagePaths);
        Host.idle(1);
        // Then the last slide onto the middle one: g, b, r becomes g, r, b.
        drag.onMove(rv, slide(a, 2), slide(a, 1));
        assertEquals(Arrays.asList(g, r, b), MyApplication.selectedImagePaths);
        Host.idle(1);

        // Duplicating slide 0 puts a second g next to it: g, g, r, b.
        menu(a, 0, R.id.layout_duplicate);
        assertEquals(Arrays.asList(g, g, r, b), MyApplication.selectedImagePaths);
        // Slide 2 is now r, which the view screen must receive in the "path" extra.
        menu(a, 2, R.id.layout_view);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(r, view.getStringExtra("path"));
        ViewPhotoActivity shown = Robolectric.buildActivity(ViewPhotoActivity.class, view).setup().get();
        // The drawable appears only after a delay, so up to 50 tries of 100 ms, about five
        // seconds, are allowed.
        for (int i = 0; i < 50 && shown.photoView.getDrawable() == null; i++) {
            Thread.sleep(100);
            Host.idle(0);
        }
        assertNotNull(shown.photoView.getDrawable()); // the photo fills the screen under the bar

        menu(a, 1, R.id.layout_delete);
        // Cancelling the delete dialog leaves all four slides.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, rv.getAdapter().getItemCount());
        menu(a, 1, R.id.layout_delete);
        // Confirming removes position 1, one of the two g entries, which leaves g, r, b.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(g, r, b), MyApplication.selectedImagePaths);
        assertEquals(3, rv.getAdapter().getItemCount());

        a.findViewById(R.id.ivAdd).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.iv_next).performClick();
        Host.idle(1);
        assertEquals(MultipleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        List<String> sources = Arrays.asList(g, r, b);
        assertEquals(3, MyApplication.instance.getSelectedImages().size());
        for (int i = 0; i < 3; i++) {
            File copy = new File(MyApplication.instance.getSelectedImages().get(i).imagePath);
            // The copies are named img00.jpg, img01.jpg and img02.jpg by index, and must match the
            // sources g, r, b byte for byte in the arranged order.
            assertEquals(String.format("img%02d.jpg", i), copy.getName());
            assertArrayEquals(Files.readAllBytes(new File(sources.get(i)).toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void editsOnePhotoAndTheEditReplacesTheSlide() throws Exception {
        String r = photo("r.jpg", Color.RED), g = photo("g.jpg", Color.GREEN);
        ArrangePhotosActivity a = arrange(r, g);
        // Edit on slide 1, the green photo, opens the crop screen first; the crop's output becomes
        // the edit screen's imagePath.
        menu(a, 1, R.id.layout_edit);
        CropPhotoActivity crop = (CropPhotoActivity) Host.follow(a);
        RecyclerView ratios = crop.findViewById(R.id.rvCropRatio);
        // Ratio position 3 must give a 9:16 crop, with 0.05 allowed around 0.5625.
        ratios.findViewHolderForAdapterPosition(3).itemView.performClick();
        crop.findViewById(R.id.imgTextOk).performClick();
        Host.idle(1);
        assertTrue(crop.isFinishing());
        EditPhotoActivity edit = (EditPhotoActivity) Host.follow(crop);
        Bitmap cropped = BitmapFactory.decodeFile(edit.imagePath);
        assertEquals(9f / 16, (float) cropped.getWidth() / cropped.getHeight(), 0.05f);

        RecyclerView filters = edit.findViewById(R.id.rvFilter);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgThumb).performClick();
        assertEquals(1, edit.filterPosition); // Brightness

        edit.findViewById(R.id.llText).performClick();
        // The text screen is started for a result. The test builds it from that same intent and
        // passes its result code back with null data.
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, asked).setup().get();
        ((EditText) text.findViewById(R.id.edText)).setText("Hello");
        text.findViewById(R.id.imgTextOk).performClick();
        assertTrue(text.isFinishing());
        shadowOf(edit).receiveResult(asked, shadowOf(text).getResultCode(), null);
        FrameLayout layers = edit.findViewById(R.id.llContainer);
        // The typed text becomes one layer in llContainer, and the sticker below adds the second.
        assertEquals(1, layers.getChildCount());

        // Opens the sticker picker; the first item of its category list is clicked next.
        edit.findViewById(R.id.llSticker).performClick();
        Host.idle(1);
        ((RecyclerView) edit.findViewById(R.id.rvSelectCatStickers)).getChildAt(0).performClick();
        Host.idle(1);
        assertEquals(2, layers.getChildCount());

        // Done must replace slide 1 with a square file of outputSize per side, and slide 0 must
        // stay r.
        edit.findViewById(R.id.iv_next_done).performClick();
        Host.idle(1);
        assertTrue(edit.isFinishing());
        assertEquals(r, MyApplication.selectedImagePaths.get(0));
        Bitmap slide = BitmapFactory.decodeFile(MyApplication.selectedImagePaths.get(1));
        assertEquals(MyApplication.outputSize, slide.getWidth());
        assertEquals(MyApplication.outputSize, slide.getHeight());
        // (10,10) lies on the photo, and the centre lies on the sticker. Brightness adds 60 to
        // each channel and caps it at 255, so (0,255,0) becomes (60,255,60).
        int photoPixel = slide.getPixel(10, 10), middle = slide.getPixel(slide.getWidth() / 2, slide.getHeight() / 2);
        EditorExportTest.assertColor(0x3cff3c, photoPixel); // the green photo, 60 brighter
        assertTrue("the sticker on it", Color.red(middle) > 150 && Color.green(middle) < 150);
    }

    @Test
    public void textWithNothingTypedIsRefused() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        text.findViewById(R.id.imgTextOk).performClick();
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
    }

    @Test
    public void typedTextIsCapturedWithoutTheFieldsLine() {
        TextActivity text = Robolectric.buildActivity(TextActivity.class).setup().get();
        ((EditText) text.findViewById(R.id.edText)).setText("Hello");
        text.findViewById(R.id.imgTextOk).performClick();
        // The bitmap checked is the static TextActivity.screenshot, taken when OK is pressed.
        Bitmap shot = TextActivity.screenshot;
        // Every row must be less than half opaque, counting pixels with alpha over 128, because a
        // line across the field would fill most of a row. For example, in a capture 200 pixels
        // wide, 100 opaque pixels in one row fail.
        for (int y = 0; y < shot.getHeight(); y++) {
            int opaque = 0;
            for (int x = 0; x < shot.getWidth(); x++) {
                if (Color.alpha(shot.getPixel(x, y)) > 128) opaque++;
            }
            assertTrue("row " + y + " is a line", opaque < shot.getWidth() / 2);
        }
    }

    @Test
    public void startAndEndTitlesAreAddedAroundTheSlides() throws Exception {
        String r = photo("r.jpg", Color.RED), g = photo("g.jpg", Color.GREEN);
        ArrangePhotosActivity a = arrange(r, g);
        a.findViewById(R.id.iv_next).performClick();
        Host.idle(1);
        // Nothing in the code starts StartTitleActivity: it is built from the intent it expects (no extras).
        StartTitleActivity start = Robolectric.buildActivity(StartTitleActivity.class).setup().get();
        // The dialog the title screen shows first is answered with its yes button before the title
        // list is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Host.idle(1);
        RecyclerView titles = start.findViewById(R.id.rvTitle);
        // Title position 1 is chosen; the end screen must later receive it as selectedPos.
        titles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llRow).performClick();
        Host.idle(1);
        // Brightness on the title: its teal corner (0, 150, 136) shows 60 brighter
        start.findViewById(R.id.llFilter).performClick();
        Host.idle(0);
        RecyclerView filters = start.findViewById(R.id.rvFilter);
        filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgThumb).performClick();
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) StartTitleActivity.getFramePreview(start).getDrawable()).getBitmap();
        // Masking with 0xffffff drops alpha: teal 0x009688 plus 60 per channel is 0x3cd2c4.
        assertEquals(Integer.toHexString(0x3cd2c4), Integer.toHexString(shown.getPixel(2, 2) & 0xffffff));
        // Normal shows the title as it was: filters do not stack on it
        Host.idle(0);
        filters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgNone).performClick();
        shown = ((android.graphics.drawable.BitmapDrawable) StartTitleActivity.getFramePreview(start).getDrawable()).getBitmap();
        assertEquals(Integer.toHexString(0x009688), Integer.toHexString(shown.getPixel(2, 2) & 0xffffff));
        start.findViewById(R.id.btnEnd).performClick();
        EndTitleActivity end = (EndTitleActivity) Host.follow(start);
        // -1 is only the default, so the chosen position must arrive in the extra.
        assertEquals(1, end.getIntent().getIntExtra("selectedPos", -1));
        end.findViewById(R.id.imgNext).performClick();
        Host.idle(1);
        // The end screen's next button finishes both title screens and starts the editor.
        assertTrue(start.isFinishing() && end.isFinishing());
        assertEquals(MultipleActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());

        List<ImageData> slides = MyApplication.instance.getSelectedImages();
        // There are four slides: start title, r, g and end title. The first and last must take the
        // size of the chosen title image at titlePaths index 1.
        assertEquals(4, slides.size());
        Bitmap title = BitmapFactory.decodeFile(MyApplication.titlePaths.get(1));
        Bitmap first = BitmapFactory.decodeFile(slides.get(0).imagePath), last = BitmapFactory.decodeFile(slides.get(3).imagePath);
        assertEquals(title.getWidth(), first.getWidth());
        assertEquals(title.getHeight(), first.getHeight());
        assertEquals(title.getWidth(), last.getWidth());
        // The photo slides between the titles must be byte copies of r and g.
        assertArrayEquals(Files.readAllBytes(new File(r).toPath()), Files.readAllBytes(new File(slides.get(1).imagePath).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(g).toPath()), Files.readAllBytes(new File(slides.get(2).imagePath).toPath()));

        // Back from the editor to Arrange: the titles are taken out again.
        arranging.pause().resume();
        slides = MyApplication.instance.getSelectedImages();
        assertEquals(2, slides.size());
        // After the resume, the slides' folder holds only the two photo copies, so the title files
        // are gone from disk as well as from the list.
        assertEquals(2, new File(slides.get(0).imagePath).getParentFile().list().length);
        assertArrayEquals(Files.readAllBytes(new File(r).toPath()), Files.readAllBytes(new File(slides.get(0).imagePath).toPath()));
        assertArrayEquals(Files.readAllBytes(new File(g).toPath()), Files.readAllBytes(new File(slides.get(1).imagePath).toPath()));
    }
}
