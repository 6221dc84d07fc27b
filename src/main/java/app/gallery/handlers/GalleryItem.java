/*
 * Holds one gallery entry: its title, file path, thumbnail path and selected flag, all set at
 * construction.
 */
package app.gallery.handlers;

public class GalleryItem {

    public boolean selected;
    public String path;
    public String title;
    public String thumbnailPath;

    public GalleryItem(String title, String path, String thumbnailPath, boolean selected)
    {
        this.title=title;
        this.path=path;
        this.thumbnailPath=thumbnailPath;
        this.selected=selected;
    }
}
