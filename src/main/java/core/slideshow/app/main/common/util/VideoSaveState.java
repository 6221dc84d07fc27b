package core.slideshow.app.main.common.util;

import app.utils.CropDirUtils;

import java.io.File;

/**
 * The work files one export leaves behind (moved frames, concat lists, joined audio); cleared
 * after the export so the next one starts from none.
 */
public class VideoSaveState {
    public static void clear() {
        deleteAll(new File(CropDirUtils.baseDir, "new_temp"));
        deleteAll(new File(CropDirUtils.baseDir, ".temp"));
        new File(CropDirUtils.LIST_DIR, "video.txt").delete();
        new File(CropDirUtils.LIST_DIR, "audio.txt").delete();
        new File(CropDirUtils.baseDir, "audio.mp3").delete();
    }

    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
