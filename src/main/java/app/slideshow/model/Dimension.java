/*
 * Holds a width and height; the constructor's id argument is not kept.
 */
package app.slideshow.model;

public class Dimension {
    public int width;
    public int height;

    public Dimension(int id, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
