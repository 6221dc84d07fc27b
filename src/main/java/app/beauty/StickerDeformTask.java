/*
 * Deform task for mode 9. After restoring the mesh, it drags two points per sticker, one at each
 * side edge at the sticker's center height. This repeats |progress| times with strength 0.01 and
 * the sticker's radius.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class StickerDeformTask implements Runnable {
    public final BeautyScrollListener owner;
    /**
     * BeautyScrollListener fills these with the render viewport's width and height.
     */
    public final float radiusX;
    public final float radiusY;

    public final int progress;

    public StickerDeformTask(BeautyScrollListener owner, int progress, float radiusX, float radiusY) {
        this.owner = owner;
        this.progress = progress;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    public void run() {
        CGEDeformFilterWrapper deformWrapper = owner.dialog.deformWrapper;
        if (deformWrapper != null) {
            // Restoring first ties the result to the current bar value; progress 0 leaves the
            // sticker area undeformed.
            deformWrapper.restore();
            for (BeautySticker sticker : (List<BeautySticker>) (List) owner.dialog.photoEditorView.getStickers()) {
                // With bounds left 100 and right 300 and center y 150, a positive pass drags
                // (280,150) to (320,150) and (120,150) to (80,150); a negative pass reverses both
                // drags.
                PointF center = sticker.getCenter();
                RectF box = sticker.getBounds();
                // Each pass moves a fixed 40 pixels, so the bar value sets only how many passes
                // run, not how long each one is.
                for (int i = 0; i < Math.abs(progress); ++i) {
                    // The two branches mirror each other. One drags from 20 inside each side edge
                    // to 20 outside. The other drags from outside to inside. Both use the
                    // viewport values.
                    if (progress > 0) {
                        owner.dialog.deformWrapper.forwardDeform(
                                box.right - 20,
                                center.y,
                                box.right + 20, center.y,
                                radiusX,
                                radiusY, sticker.getRadius(), 0.01f);
                        owner.dialog.deformWrapper.forwardDeform(box.left + 20,
                                center.y, box.left - 20,
                                center.y,
                                radiusX,
                                radiusY,
                                sticker.getRadius(), 0.01f);
                    } else {
                        owner.dialog.deformWrapper.forwardDeform(
                                box.right + 20,
                                center.y,
                                box.right - 20,
                                center.y,
                                radiusX,
                                radiusY, sticker.getRadius(), 0.01f);
                        owner.dialog.deformWrapper.forwardDeform(box.left - 20,
                                center.y, box.left + 20,
                                center.y,
                                radiusX,
                                radiusY,
                                sticker.getRadius(), 0.01f);
                    }
                }
            }
        }
    }
}
