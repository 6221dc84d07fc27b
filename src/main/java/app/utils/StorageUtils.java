package app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on the device storage. Each getter makes its folder if it is missing.
 * getBasePath holds the creations (Audio, Photo, Video); getStoragePath ends with "/" because
 * callers append a file name to it.
 */
public class StorageUtils {
    public static final String APP_FOLDER = "PhotoVideoMaker";

    /** ffmpeg image2 pattern of the selected theme's overlay frames, set by the slideshow editor. */
    public static String themePathFormat = "";

    public static String getBasePath() {
        return folder(new File(Environment.getExternalStorageDirectory(), APP_FOLDER));
    }

    /** Downloads: songs, theme and sticker zips, title images. */
    public static String getStoragePath(Context context) {
        return folder(new File(getBasePath(), ".download")) + "/";
    }

    /** Unpacked themes; the slideshow editor reads their frames under getFilesDir()/Theme. */
    public static String getThemeDir(Context context) {
        return folder(new File(context.getFilesDir(), "Theme"));
    }

    public static String getStickerDir(Context context) {
        return folder(new File(getBasePath(), ".sticker"));
    }

    public static String getEmojiDir(Context context) {
        return folder(new File(getBasePath(), ".emoji"));
    }

    private static String folder(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
