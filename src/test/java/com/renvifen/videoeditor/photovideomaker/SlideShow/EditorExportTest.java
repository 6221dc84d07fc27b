package com.renvifen.videoeditor.photovideomaker.SlideShow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.slideshow.model.ImageData;
import app.utils.CropDirUtils;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewVideoActivity;
import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;
import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.ProgressActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C4-C11, C14, C15, C18, C19: the slideshow editor, its settings, the export and leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Scanner.class)
public class EditorExportTest {
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = MyApplication.instance;
    }

    /** The photos as ArrangePhotosActivity leaves them, then the editor as its Next starts it. */
    MultipleActivity editor(int... colors) throws Exception {
        File dir = new File(CropDirUtils.baseDir, ".SelectedImage");
        dir.mkdirs();
        for (int i = 0; i < colors.length; i++) {
            Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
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
        Host.serve().join(60000);
        Host.idle(0);
    }

    @Test
    public void editorRendersTheThemeFramesAndThePreviewPlaysThem() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE, Color.GREEN);
        render();
        assertEquals(2 * (30 + 8), app.videoImages.size());
        File first = new File(app.videoImages.get(0));
        assertTrue(first.isFile());
        assertTrue(first.getPath().contains(app.getSelectedThemeName()));
        Host.idle(1);
        Host.idle(1);
        assertEquals(View.GONE, a.findViewById(R.id.flLoader).getVisibility());
        assertTrue(a.frameProgress > 0);
    }

    @Test
    public void exportWritesTheSlideshowAndOpensThePreview() throws Exception {
        MultipleActivity a = editor(Color.RED, Color.BLUE);
        render();
        a.findViewById(R.id.iv_next_done).performClick();
        Host.idle(0);
        ProgressActivity p = (ProgressActivity) Host.follow(a);
        assertNotNull(p);
        Thread w = Host.serve();
        Intent preview = null;
        for (int i = 0; i < 600 && preview == null; i++) {
            Thread.sleep(100);
            Host.idle(0);
            preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(preview);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String out = preview.getStringExtra("filepath");
        assertTrue(new File(out).getName().startsWith("SlideShow_"));
        long[] f = Host.facts(out);
        assertEquals(6000, f[0], 300);
        assertEquals(1000, f[1]);
    }
}
