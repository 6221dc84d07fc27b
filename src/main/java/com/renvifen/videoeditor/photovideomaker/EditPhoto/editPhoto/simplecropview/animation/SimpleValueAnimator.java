package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation;

/**
 * A value animator reporting progress from 0 to 1 to one listener.
 */
public interface SimpleValueAnimator {
    void startAnimation(long duration);

    void cancelAnimation();

    boolean isAnimationStarted();

    void addAnimatorListener(SimpleValueAnimatorListener animatorListener);
}
