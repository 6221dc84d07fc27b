/*
 * Holds one thumbnail frame with its index, time and side offsets; setting the bitmap also records
 * its width.
 */
package app.audio.editor.listeners.callbacks;

import android.graphics.Bitmap;

public class ThumbnailHolder {
    public Bitmap bitmap;
    public int frameIndex;
    public float frameTime;
    public float leftOffset = 0.0f;
    public float rightOffset = 0.0f;
    public int width;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap2) {
        bitmap = bitmap2;
        // width is taken from the bitmap here, so a null bitmap throws a NullPointerException.
        width = bitmap2.getWidth();
        bitmap2.getHeight();
    }
}
