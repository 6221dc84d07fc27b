package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation;

/**
 * Progress callbacks of a SimpleValueAnimator; progress runs from 0 to 1.
 */
public interface SimpleValueAnimatorListener {
    void onAnimationStarted();

    void onAnimationUpdated(float progress);

    void onAnimationFinished();
}
