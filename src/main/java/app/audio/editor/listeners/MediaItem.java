/*
 * Plain holder for one media entry; getPath returns path, not filePath.
 */
package app.audio.editor.listeners;

public class MediaItem {

    public String album;

    public String title;

    public String path;
    public String filePath;

    public String getPath() {
        return path;
    }

}
