/*
 * Pairs an output path with a flag saying whether the export succeeded.
 */
package app.slideshow.model;

public class ExportResult {
    public String path;
    public boolean success;

    public ExportResult(String path, boolean success) {
        this.path = path;
        this.success = success;
    }
}
