/*
 * Sorts files by the number embedded in their names, so "img2" comes before "img10"; unparsable
 * names count as 0 and sort together.
 */
package app.slideshow.task;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Service.ImageCreatorService;

import java.io.File;
import java.util.Comparator;

/**
 * Numeric File Comparator
 *
 * Compares filenames numerically by extracting the numeric portion
 * and comparing as integers.
 */
public class NumericFileComparator implements Comparator {
    public NumericFileComparator(ImageCreatorService imageCreatorService) {
    }

    public final int parseFileIndex(String fileName) {
        int index;
        try {
            // Takes the text from index 3 up to the last dot: "img12.jpg" yields "12", so 12; a
            // name without a dot, too short or non-numeric yields 0.
            index = Integer.parseInt(fileName.substring(3, fileName.lastIndexOf('.')));
        } catch (Exception ignored) {
            index = 0;
        }
        return index;
    }

    @Override
    public int compare(Object first, Object second) {
        // Negative when the first file's index is smaller, zero when both match.
        return parseFileIndex(((File) first).getName()) - parseFileIndex(((File) second).getName());
    }
}
