/*
 * Mutable holder for an export's name, path, extension, label and duration.
 */
package app.slideshow.model;

public class ExportSettings {
    public String name;
    public String path;
    public String extension;
    public String label;
    public int duration;

    public ExportSettings() {
    }

    public ExportSettings(String name, String path, String extension, int duration) {
        // Removes all spaces from the name, for example "Trip 1" becomes "Trip1"; a null name
        // throws.
        this.name = name.replace(" ", "");
        this.path = path;
        this.extension = extension;
        this.duration = duration;
    }
}
