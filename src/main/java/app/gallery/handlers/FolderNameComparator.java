/*
 * Orders gallery items by the last path segment of their title, using case-sensitive
 * String.compareTo, so directories are ignored and files with the same name compare equal.
 */
package app.gallery.handlers;

import com.renvifen.videoeditor.photovideomaker.EditVideo.MergeVideo.GalleryActivity;

import java.io.File;
import java.util.Comparator;

public class FolderNameComparator implements Comparator<GalleryItem> {
	public FolderNameComparator(GalleryActivity activity) {
	}
	@Override
	public int compare(GalleryItem item1, GalleryItem item2) {
		File file1 = new File(item1.title);
		File file2 = new File(item2.title);
		return file1.getName().compareTo(file2.getName());
	}
}
