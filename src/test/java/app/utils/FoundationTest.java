package app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.renvifen.videoeditor.photovideomaker.Host;
import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.slideshow.maker.core.common.utils.BitmapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.slideshow.model.ImageData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules of the shared helpers (app.utils, MyApplication, BitmapUtils) that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        Host.install();
        context = RuntimeEnvironment.getApplication();
    }

    private static byte[] zip(String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void zipExtractorUnpacksStreamsAndFilesKeepingFolders() throws Exception {
        File dest = new File(StorageUtils.getStickerDir(context), "stiker");
        ZipExtractor.unzip(new ByteArrayInputStream(zip("cat/01.png", "one", "02.png", "two")), dest.getPath());
        assertEquals("one", read(new File(dest, "cat/01.png")));
        assertEquals("two", read(new File(dest, "02.png")));

        File zipFile = new File(StorageUtils.getStoragePath(context) + "Theme7");
        try (FileOutputStream out = new FileOutputStream(zipFile)) {
            out.write(zip("squre/theme_1.png", "frame"));
        }
        File themes = new File(StorageUtils.getThemeDir(context) + "/Theme7");
        ZipExtractor.unzip(zipFile.getPath(), themes.getPath());
        assertEquals("frame", read(new File(themes, "squre/theme_1.png")));
    }

    @Test
    public void zipExtractorRefusesEntriesLeavingTheFolder() throws Exception {
        File dest = new File(StorageUtils.getEmojiDir(context), "emoji");
        try {
            ZipExtractor.unzip(new ByteArrayInputStream(zip("../evil.txt", "x")), dest.getPath());
            fail("an entry outside the folder must throw");
        } catch (IOException expected) {
        }
        assertFalse(new File(dest.getParentFile(), "evil.txt").exists());
    }

    @Test
    public void storageFoldersAreRealAndDownloadPathTakesAFileName() {
        String download = StorageUtils.getStoragePath(context);
        assertTrue(download.endsWith("/"));
        assertTrue(new File(download).isDirectory());
        File base = new File(StorageUtils.getBasePath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoVideoMaker"), base);
        assertTrue(base.isDirectory());
        assertEquals(new File(base, "Video"), CropDirUtils.outputRoot);
        assertEquals(CropDirUtils.baseDir, base);
        assertTrue(CropDirUtils.getImageDir("ALL_SPD", 3).isDirectory());
        assertEquals(new File(CropDirUtils.getDirectory("ALL_SPD"), "IMG_003"), CropDirUtils.getImageDir("ALL_SPD", 3));
    }

    @Test
    public void cachesAreDueUntilSavedAndKeptApart() {
        assertTrue(NetworkUtils.isUpdateDue(NetworkUtils.getActiveNetwork(context)));
        NetworkUtils.saveSongsResponse(context, "{\"flag\":true}");
        NetworkUtils.markSongsResponseSaved(context);
        assertFalse(NetworkUtils.isUpdateDue(NetworkUtils.getActiveNetwork(context)));
        assertEquals("{\"flag\":true}", NetworkUtils.getSavedSongsResponse(context));
        assertEquals("", NetworkUtils.getSavedResponse(context));
        assertTrue(NetworkUtils.isUpdateDue(NetworkUtils.getFetchState(context)));
        assertTrue(NetworkUtils.isUpdateDue(System.currentTimeMillis() - 25L * 60 * 60 * 1000));
    }

    @Test
    public void applicationHoldsSelectionThemeAndDuration() {
        MyApplication app = MyApplication.instance;
        assertSame(context, app);
        ImageData a = new ImageData();
        a.imagePath = "/x/a.jpg";
        app.addSelectedImage(a);
        app.addSelectedImage(a);
        assertEquals(2, app.getSelectedImages().size());
        assertEquals(Integer.valueOf(2), app.getSelectedImageStates().get("/x/a.jpg"));
        app.removeSelectedImage(0);
        app.removeSelectedImage(0);
        assertNull(app.getSelectedImageStates().get("/x/a.jpg"));

        app.setCurrentTheme("ALL_MIX");
        assertEquals("ALL_MIX", app.getSelectedThemeName());
        app.applySlideDuration(2.5f);
        assertEquals(2.5f, app.secondsPerSlide, 0f);
        assertEquals(4, MyApplication.filterThumbnails.size());
        assertEquals(5, MyApplication.adInterval);
    }

    @Test
    public void slideIsTheImageFittedOverItsCoveringCrop() {
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Bitmap background = BitmapUtils.getCropBitmap(image, 100, 100);
        assertEquals(100, background.getWidth());
        assertEquals(100, background.getHeight());
        background.eraseColor(Color.BLUE);
        Bitmap slide = BitmapUtils.mergeBitmaps(image, background, 100, 100, 1f, 0f);
        assertEquals(Color.RED, slide.getPixel(50, 50));
        assertEquals(Color.BLUE, slide.getPixel(50, 5));
    }
}
