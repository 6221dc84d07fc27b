/*
 * Holds title, path and mimeType; the constructor's third argument is stored as mimeType.
 */
package app.slideshow.model;

public class FileInfo {
    public String title;
    public String path;
    public String mimeType;

    public FileInfo(String title, String filePath, String artist) {
        this.title = title;
        this.path = filePath;
        this.mimeType = artist;
    }
}
