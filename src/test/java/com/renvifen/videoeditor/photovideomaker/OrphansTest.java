package com.renvifen.videoeditor.photovideomaker;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Parts that were joined where the code showed their caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class OrphansTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
        MyApplication.selectedImagePaths.clear();
    }

    /** The photo gallery's saved picks and folders come back through the gallery's own list tokens. */
    @Test
    public void galleryRestoresTheSavedSelection() throws Exception {
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xff000000 | (0x40 << (8 * i)));
            File f = new File(System.getProperty("java.io.tmpdir"), "orphan" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Host.give(f, "Pictures/Trips");
        }
        GalleryActivity first = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Host.idle(1);
        GridView grid = first.subGrid;
        for (int i = 0; i < 3; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        first.nextButton.performClick();
        Host.idle(1);
        assertEquals(3, MyApplication.instance.getSelectedImages().size());

        GalleryActivity again = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        Host.idle(1);
        assertEquals("(3)", again.countText.getText().toString());
        assertEquals(3, again.selections.size());
        assertEquals(first.selections.get(2).getImagePath(), again.selections.get(2).getImagePath());
        assertEquals("Trips", again.titleText.getText().toString());
        assertEquals(3, again.folders.get(0).images.size());
    }
}
