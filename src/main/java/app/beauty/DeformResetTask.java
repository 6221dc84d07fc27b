/*
 * Queued by the tab listener's reset case: restores the deform mesh and requests a render so the
 * undeformed image is drawn. Does nothing when there is no wrapper.
 */
package app.beauty;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public class DeformResetTask implements Runnable {
    public final BeautyTabClickListener owner;

    public DeformResetTask(BeautyTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CGEDeformFilterWrapper deformWrapper = owner.dialog.deformWrapper;
        if (deformWrapper != null) {
            deformWrapper.restore();
            owner.dialog.glView.requestRender();
        }
    }
}
