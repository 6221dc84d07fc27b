/*
 * Orders File objects by name using case-sensitive String comparison, so "img10" sorts before
 * "img2"; non-File arguments throw ClassCastException.
 */
package app.slideshow.task;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(ImageCreatorService imageCreatorService) {
    }

    @Override
    public int compare(Object first, Object second) {
        return ((File) first).getName().compareTo(((File) second).getName());
    }
}
