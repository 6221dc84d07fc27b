/*
 * Orders gallery items by the file name at the end of their title, compared case-sensitively with
 * String.compareTo. Titles in different folders with equal names compare as 0.
 */
package app.gallery.handlers;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;

import java.io.File;
import java.util.Comparator;

public class VideoNameComparator implements Comparator<GalleryItem> {
    public VideoNameComparator(GalleryActivity.VideoAdapter videoAdapter, GalleryActivity activity) {
    }


    @Override
    public int compare(GalleryItem object1, GalleryItem object2) {
        File file = new File(object1.title);
        File secondFile = new File(object2.title);
        return file.getName().compareTo(secondFile.getName());
    }
}
