/*
 * Holds a name, path and extension taken from the first three constructor arguments.
 */
package app.slideshow.model;

public class FileEntry {
    public String name;
    public String path;
    public String extension;

    public FileEntry(String oldName, String oldPath, String oldExtension, String newName, String newPath) {
        this.name = oldName;
        this.path = oldPath;
        this.extension = oldExtension;
    }
}
