/*
 * Holds a folder name and image count taken from the constructor's first and fourth arguments.
 */
package app.slideshow.model;

public class FolderCount {
    public String name;
    public int count;

    public FolderCount(String folderName, String folderPath, String parentFolderPath, int imageCount, boolean isFolderSelected, String selectedFolderPath) {
        this.name = folderName;
        this.count = imageCount;
    }
}
