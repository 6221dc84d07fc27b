/*
 * Simple key and value pair of strings.
 */
package app.slideshow.model;

public class LabelPair {
    public String key;
    public String value;

    public LabelPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
