/*
 * Mutable timing holder; title, duration and output have setters, while label and startTime are
 * written directly.
 */
package app.slideshow.model;

public class ExportTiming {
    public String title;
    public String label;
    public String output;
    public long duration;
    public long startTime;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOutput(String outputPath) {
        this.output = outputPath;
    }
}
