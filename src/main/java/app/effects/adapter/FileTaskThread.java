/*
 * Deletes, on its own thread, the directory that CropDirUtils resolves for the path string given
 * at construction.
 */
package app.effects.adapter;

import app.utils.CropDirUtils;

public class FileTaskThread extends Thread {
    @Override
    public void run() {
        CropDirUtils.delete(CropDirUtils.getDirectory(path));
    }

    public final String path;

    public FileTaskThread(MovieThemeAdapter adapter, String str) {
        this.path = str;
    }
}
