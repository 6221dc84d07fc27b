/*
 * Animates the crop frame of a CropImageView from startRect toward endRect as a
 * SimpleValueAnimator reports progress. isAnimatingFrame is true from the start callback until the
 * finish callback. Each update builds a fresh frameRect and redraws, and finishing snaps the frame
 * to endRect.
 */
package crop.anim;

import android.graphics.RectF;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation.SimpleValueAnimatorListener;

public class CropRectAnimListener implements SimpleValueAnimatorListener {

    public final CropImageView view;

    public final RectF startRect;

    public final float topDelta;

    public final float rightDelta;

    public final float bottomDelta;

    public final RectF endRect;

    /**
     * topDelta, rightDelta and bottomDelta are the amounts added to startRect's edges at full
     * progress. The left edge instead uses the difference between endRect and startRect.
     */
    public CropRectAnimListener(
            CropImageView view,
            RectF startRect,
            float topDelta,
            float rightDelta,
            float bottomDelta,
            RectF endRect
    ) {
        this.view = view;
        this.startRect = startRect;
        this.topDelta = topDelta;
        this.rightDelta = rightDelta;
        this.bottomDelta = bottomDelta;
        this.endRect = endRect;
    }

    @Override
    public void onAnimationFinished() {
        view.frameRect = endRect;
        view.invalidate();
        view.isAnimatingFrame = false;
    }

    @Override
    public void onAnimationUpdated(float progress) {
        // Each edge moves linearly with progress. With startRect.left 0, endRect.left 100 and
        // progress 0.5, the new left is 0 + 100 * 0.5 = 50.
        view.frameRect = new RectF(
                startRect.left + (endRect.left - startRect.left) * progress,
                startRect.top + topDelta * progress,
                startRect.right + rightDelta * progress,
                startRect.bottom + bottomDelta * progress
        );
        view.invalidate();
    }

    @Override
    public void onAnimationStarted() {
        view.isAnimatingFrame = true;
    }
}
