/*
 * Immutable width and height pair that reports their ratio as a float.
 */
package app.geometry;

public class AspectRatio {

    static {
        new AspectRatio(-1, -1);
    }

    public final int width;
    public final int height;

    public AspectRatio(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public float aspectRatio() {
        // This is float division, so a zero height gives Infinity, or NaN when the width is also
        // zero, rather than throwing.
        return ((float) this.width) / ((float) this.height);
    }
}
