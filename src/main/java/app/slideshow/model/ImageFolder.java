/*
 * Groups a folder's name and path with its list of images.
 */
package app.slideshow.model;

import java.util.ArrayList;

public class ImageFolder {
    public String name;
    public String path;
    public ArrayList<ImageData> images;
    public String getPath() {
        return this.path;
    }
}
