/*
 * Thumbnail state defaulting to no bitmap, a fresh FilterChain, an empty path and sample size 1.
 */
package app.slideshow.model;

import android.graphics.Bitmap;

import app.filter.FilterChain;

public class ThumbnailData {
    public Bitmap thumbnail = null;
    public FilterChain options = new FilterChain();
    public String path = "";
    public int sampleSize = 1;
}
