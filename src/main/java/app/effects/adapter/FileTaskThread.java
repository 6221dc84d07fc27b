package app.effects.adapter;

import app.common.util.CropDirUtils;

public class FileTaskThread extends Thread {
    @Override
    public void run() {
        // Deletes the directory for the given theme name off the UI thread.
        CropDirUtils.deleteDir(CropDirUtils.getDir(path));
    }

    public final String path;

    public FileTaskThread(MovieThemeAdapter adapter, String str) {
        this.path = str;
    }
}
