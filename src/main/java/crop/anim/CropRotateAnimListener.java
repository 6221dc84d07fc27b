/*
 * Animates the rotation and scale of a CropImageView while the animator runs. isRotating stays
 * true until the finish callback, which settles angle and scale and rebuilds the layout.
 */
package crop.anim;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropImageView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation.SimpleValueAnimatorListener;

public class CropRotateAnimListener implements SimpleValueAnimatorListener {

    public final CropImageView view;

    public final float startAngle;

    public final float startLeft;

    public final float startTop;

    public final float endAngle;

    public final float endScale;

    public CropRotateAnimListener(
            CropImageView view,
            float startAngle,
            float startLeft,
            float startTop,
            float endAngle,
            float endScale
    ) {
        this.view = view;
        this.startAngle = startAngle;
        this.startLeft = startLeft;
        this.startTop = startTop;
        this.endAngle = endAngle;
        this.endScale = endScale;
    }

    @Override
    public void onAnimationFinished() {
        // The final angle is reduced modulo 360, so 450 becomes 90. Java's % keeps the sign, so
        // -90 stays -90.
        view.angle = endAngle % 360;
        view.scale = endScale;
        // layoutCache is cleared before setupLayout is called with the view's current width and
        // height.
        view.layoutCache = null;
        view.setupLayout(view.viewWidth, view.viewHeight);
        view.isRotating = false;
    }

    @Override
    public void onAnimationUpdated(float progress) {
        // The angle moves linearly; going from 0 to 90, progress 0.5 gives 45.
        view.angle = startAngle + (endAngle - startAngle) * progress;
        // Scale is startLeft plus startTop times progress, so startTop is the total change reached
        // at progress 1.
        view.scale = startLeft + startTop * progress;
        view.updateMatrix();
        view.invalidate();
    }

    @Override
    public void onAnimationStarted() {
        view.isRotating = true;
    }
}
