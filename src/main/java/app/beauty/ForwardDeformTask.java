/*
 * Holds one drag segment from (startX, startY) to (endX, endY), with the viewport size passed in
 * as radiusX and radiusY. On run it applies the segment as a single forwardDeform with 200 and
 * strength 0.02 as the last two arguments.
 */
package app.beauty;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class ForwardDeformTask implements Runnable {

    public final StickerOperationListener owner;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float radiusX;
    public final float radiusY;

    public ForwardDeformTask(StickerOperationListener owner, float startX, float startY, float endX, float endY, float radiusX, float radiusY) {
        this.owner = owner;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public final void run() {
        CGEDeformFilterWrapper deformWrapper = owner.dialog.deformWrapper;
        // With no wrapper, the segment is dropped rather than kept for later.
        if (deformWrapper != null) {
            deformWrapper.forwardDeform(startX, startY, endX, endY, radiusX, radiusY, 200.0f, 0.02f);
        }
    }
}
