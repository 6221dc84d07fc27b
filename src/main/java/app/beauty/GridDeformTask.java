/*
 * Deform task for mode 4. It restores the mesh, then for each sticker moves six points sideways:
 * three on the right side and three mirrored on the left. Each pass repeats the six forwardDeform
 * calls with strengths 0.002, 0.005 and 0.007, which rise from the top corner toward the middle
 * point.
 */
package app.beauty;

import android.graphics.PointF;
import android.graphics.RectF;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class GridDeformTask implements Runnable {
    public final BeautyScrollListener owner;

    public final int progress;

    public GridDeformTask(BeautyScrollListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        CGEDeformFilterWrapper deformWrapper = owner.dialog.deformWrapper;
        if (deformWrapper == null) {
            return;
        }
        // Without this restore, each scroll event would stack its deform on top of the earlier
        // ones.
        deformWrapper.restore();
        for (BeautySticker sticker : (List<BeautySticker>) (List) owner.dialog.photoEditorView.getStickers()) {
            int width = sticker.getWidth();
            int height = sticker.getHeight();
            PointF center = sticker.getCenter();
            RectF box = sticker.getBounds();
            // The degree bar's position gives the number of passes and, by its sign, the direction.
            int amount = progress;

            // Example with bounds left 100, right 300, top 50, bottom 250 and center x 200: ax
            // 150, bx 125, cx 150, dx 100, ex 250, fx 275, gx 150, hx 100. The right points are
            // (300,50), (275,100) and (250,150); the left points are (100,50), (125,100) and
            // (150,150).
            final float ax = (box.left + center.x) / 2f;
            final float bx = box.left + (ax - box.left) / 2f;
            // cx, dx, gx and hx are passed as y coordinates: cx and gx are the box's vertical
            // middle, and dx and hx are halfway from the top to it.
            final float cx = (box.bottom + box.top) / 2f;
            final float dx = (cx - box.top) / 2f + box.top;
            final float ex = (center.x + box.right) / 2f;
            final float fx = box.right - (box.right - ex) / 2f;
            final float gx = (box.bottom + box.top) / 2f;
            final float hx = (gx - box.top) / 2f + box.top;
            // Amount 3 runs three passes, each asking for a 3-pixel shift, so the requested shift
            // grows with the square of the bar value: 9 for 3.
            for (int i = 0; i < Math.abs(amount); ++i) {
                if (amount > 0) {
                    // Right-side points move by minus amount in x, which is leftward, toward the
                    // center, when amount is positive.
                    owner.dialog.deformWrapper.forwardDeform(box.right,
                            box.top,
                            box.right - amount,
                            box.top,
                            width,
                            height,
                            sticker.getRadius(),
                            0.002f);
                    owner.dialog.deformWrapper.forwardDeform(fx, hx, fx - amount, hx, width, height, sticker.getRadius(), 0.005f);
                    owner.dialog.deformWrapper.forwardDeform(ex,
                            gx,
                            ex - amount,
                            gx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.007f);

                    // Left-side points mirror the right side with plus amount, so both sides move
                    // toward the center together or away from it together.
                    owner.dialog.deformWrapper.forwardDeform(box.left,
                            box.top,
                            box.left + amount,
                            box.top,
                            width,
                            height,
                            sticker.getRadius(),
                            0.002f);
                    owner.dialog.deformWrapper.forwardDeform(bx,
                            dx,
                            bx + amount,
                            dx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.005f);
                    owner.dialog.deformWrapper.forwardDeform(ax,
                            cx,
                            ax + amount,
                            cx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.007f);
                } else {
                    // For a negative amount the same calls run, and the sign alone sends right
                    // points rightward and left points leftward.
                    owner.dialog.deformWrapper.forwardDeform(box.right,
                            box.top,
                            box.right - amount,
                            box.top,
                            width,
                            height,
                            sticker.getRadius(),
                            0.002f);
                    owner.dialog.deformWrapper.forwardDeform(fx, hx, fx - amount, hx, width, height, sticker.getRadius(), 0.005f);
                    owner.dialog.deformWrapper.forwardDeform(ex,
                            gx,
                            ex - amount,
                            gx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.007f);

                    owner.dialog.deformWrapper.forwardDeform(box.left,
                            box.top,
                            box.left + amount,
                            box.top,
                            width,
                            height,
                            sticker.getRadius(),
                            0.002f);
                    owner.dialog.deformWrapper.forwardDeform(bx,
                            dx,
                            bx + amount,
                            dx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.005f);
                    owner.dialog.deformWrapper.forwardDeform(ax,
                            cx,
                            ax + amount,
                            cx,
                            width,
                            height,
                            sticker.getRadius(),
                            0.007f);
                }
            }
        }
    }
}
