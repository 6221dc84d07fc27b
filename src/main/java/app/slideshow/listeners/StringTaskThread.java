/*
 * Thread that deletes, through CropDirUtils, the directory derived from the given path, off the
 * calling thread; the activity argument is not kept.
 */
package app.slideshow.listeners;

import app.utils.CropDirUtils;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

public class StringTaskThread extends Thread {
    public void run() {
        CropDirUtils.delete(CropDirUtils.getDirectory(path));
    }

    public final String path;
    public StringTaskThread(MultipleActivity activity,String path)
    {
        this.path=path;

    }

}
