/*
 * Plain mutable record with no constructor logic; every field starts at its default.
 */
package app.slideshow.model;

public class ExportRecord {
    public String title;
    public String mimeType;
    public String path;
    public String message;
    public int count;
}
