package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import crop.anim.v14.NoOpAnimListener;

/**
 * SimpleValueAnimator on the framework ValueAnimator.
 */
public class ValueAnimatorV14 implements SimpleValueAnimator, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public SimpleValueAnimatorListener animatorListener = new NoOpAnimListener(this);

    public ValueAnimatorV14(Interpolator interpolator) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public void startAnimation(long duration) {
        if (duration >= 0) {
            animator.setDuration(duration);
        }
        animator.start();
    }

    @Override
    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public boolean isAnimationStarted() {
        return animator.isStarted();
    }

    @Override
    public void addAnimatorListener(SimpleValueAnimatorListener animatorListener) {
        if (animatorListener != null) {
            this.animatorListener = animatorListener;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animatorListener.onAnimationStarted();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animatorListener.onAnimationFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animatorListener.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animatorListener.onAnimationUpdated(animation.getAnimatedFraction());
    }
}
