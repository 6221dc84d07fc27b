package app.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app folder (StorageUtils.getBasePath) and the working folders under it: selected images,
 * slideshow frames per theme, crops, lists for ffmpeg, titles and music.
 */
public class CropDirUtils {
    public static File baseDir = new File(Environment.getExternalStorageDirectory(), StorageUtils.APP_FOLDER);
    public static File outputRoot = new File(baseDir, "Video");
    public static File imageDir = new File(baseDir, "Photo");
    public static File tempDir = new File(baseDir, ".temp");
    public static File cropDir = new File(baseDir, ".crop");
    public static File LIST_DIR = new File(baseDir, ".list");
    public static File titleDir = new File(baseDir, ".title");
    public static File musicDir = new File(baseDir, ".music");

    static {
        for (File dir : new File[]{outputRoot, imageDir, tempDir, cropDir, LIST_DIR, titleDir, musicDir}) {
            dir.mkdirs();
        }
    }

    /** A working folder under the app folder, named e.g. after a theme. */
    public static File getDirectory(String name) {
        File dir = new File(baseDir, name);
        dir.mkdirs();
        return dir;
    }

    /** The frames of one image pair of a theme; the zero padding keeps the pairs in order by name. */
    public static File getImageDir(String theme, int pair) {
        File dir = new File(getDirectory(theme), String.format("IMG_%03d", pair));
        dir.mkdirs();
        return dir;
    }

    /** Deletes a file or a folder with everything in it. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Empties the crop folder. */
    public static void clear() {
        File[] children = cropDir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }
}
