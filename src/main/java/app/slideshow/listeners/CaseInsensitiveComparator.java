package app.slideshow.listeners;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.MultipleActivity;

import java.util.Comparator;

/**
 * Raw comparator: both elements must be Strings, or it throws ClassCastException. A null first
 * element throws.
 */
public class CaseInsensitiveComparator implements Comparator {
        public CaseInsensitiveComparator(MultipleActivity multipleActivity) {
        }

        @Override
        public int compare(Object o1, Object o2) {
            return ((String) o1).compareToIgnoreCase((String) o2);
        }
    }
