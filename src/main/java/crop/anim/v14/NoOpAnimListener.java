/*
 * Animator listener that ignores every event. The ValueAnimatorV14 passed to the constructor is
 * not stored.
 */
package crop.anim.v14;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation.SimpleValueAnimatorListener;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation.ValueAnimatorV14;

/**
 * Instances can stand in wherever a listener is required but no reaction to start, update or
 * finish is wanted.
 */
public class NoOpAnimListener implements SimpleValueAnimatorListener {

    public NoOpAnimListener(ValueAnimatorV14 valueAnimatorV14) {
    }

    @Override
    public void onAnimationFinished() {
        // no op
    }

    @Override
    public void onAnimationUpdated(float progress) {
        // no op
    }

    @Override
    public void onAnimationStarted() {
        // no op
    }
}
