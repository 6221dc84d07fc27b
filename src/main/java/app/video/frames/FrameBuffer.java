/*
 * Holds one bitmap along with its size, offset, scale and index. setBitmap copies the bitmap's
 * width and height into the fields, but assigning the public bitmap field directly leaves them
 * unchanged.
 */
package app.video.frames;

import android.graphics.Bitmap;

public class FrameBuffer {
    public Bitmap bitmap;
    public float offsetX = 0;
    public float offsetY = 0;
    public float scale;
    public int width;
    public int height;
    public int index;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

}
