/*
 * Sorts File objects by name alone with String.compareTo, so the order is case-sensitive and by
 * character code, and the parent directory is ignored.
 */
package app.slideshow.listeners;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator{
    /**
     * The adapter argument is neither stored nor used.
     */
    public FileNameComparator(MultipleActivity.ThumbnailAdapter threadAdapter)
    {

    }
    public int compare(Object o1,Object o2)
    {
        File ft1=(File) o1;
        File ft2=(File)o2;
        return ft1.getName().compareTo(ft2.getName());
    }
}
