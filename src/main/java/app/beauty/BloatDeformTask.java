/*
 * Deform task that the scroll listener queues in mode 7. It restores the deform mesh, then for
 * each sticker applies |step| passes of bloatDeform for a positive step or wrinkleDeform for a
 * negative one, centered on the sticker with half its width as radius and strength 0.03.
 */
package app.beauty;

import android.graphics.PointF;
import android.util.Log;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class BloatDeformTask implements Runnable {
    public final BeautyScrollListener owner;
    public final int step;
    public final float viewportX;
    public final float viewportY;

    public BloatDeformTask(BeautyScrollListener owner, int step, float viewportX, float viewportY) {
        this.owner = owner;
        this.step = step;
        this.viewportX = viewportX;
        this.viewportY = viewportY;
    }

    @Override
    public final void run() {
        CGEDeformFilterWrapper deformWrapper = owner.dialog.deformWrapper;
        // With no deform wrapper, nothing is restored or deformed.
        if (deformWrapper != null) {
            deformWrapper.restore();
            for (Sticker sticker : owner.dialog.photoEditorView.getStickers()) {
                PointF center = ((BeautySticker) sticker).getCenter();
                Log.i("CURRENT", "" + step);
                // Step 0 runs no passes and leaves only the restored image; step -3 runs three
                // wrinkle passes per sticker.
                for (int i = 0; i < Math.abs(step); ++i) {
                    if (step > 0) {
                        owner.dialog.deformWrapper.bloatDeform(center.x, center.y, viewportX, viewportY, sticker.getWidth() / 2, 0.03f);
                    } else if (step < 0) {
                        owner.dialog.deformWrapper.wrinkleDeform(center.x, center.y, viewportX, viewportY, sticker.getWidth() / 2, 0.03f);
                    }
                }
            }
        }
    }
}
