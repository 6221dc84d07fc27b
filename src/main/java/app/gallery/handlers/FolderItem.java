/*
 * Pairs a folder name with its gallery items; setItems replaces the whole list.
 */
package app.gallery.handlers;

import java.util.ArrayList;

public class FolderItem {
    public String name;
    public ArrayList<GalleryItem> items;

    public void setItems(ArrayList<GalleryItem> items)
    {
        this.items = items;
    }
}
