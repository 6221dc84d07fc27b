/*
 * Drives a float from 0 to 1 with a platform ValueAnimator and forwards its start, per-frame and
 * end callbacks to one TweenListener. The constructor registers this object as both the lifecycle
 * and the update listener, so callers only call start() or cancel(). A cancel reaches the
 * listener's onFinish once, through onAnimationCancel.
 */
package app.animation.tween;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Interpolator;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ValueTweener implements Tweener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator va;
    /**
     * Defaults to a no-op adapter so the callbacks never call through null before a listener is
     * set.
     */
    public TweenListener listener = new TweenAdapter(this);
    private boolean cancelled;

    public ValueTweener(Interpolator interpolator) {
        this.va = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.va.addListener(this);
        this.va.addUpdateListener(this);
        this.va.setInterpolator(interpolator);
    }

    @Override
    public void cancel() {
        this.va.cancel();
    }

    @Override
    public void start(long duration) {
        // Negative durations fall back to 150 ms, and zero is passed through unchanged.
        if (duration >= 0) {
            this.va.setDuration(duration);
        } else {
            this.va.setDuration(150);
        }
        this.va.start();
    }

    @Override
    public void setTweenListener(TweenListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // ValueAnimator calls onAnimationEnd right after a cancel, so the flag makes that end call
        // return early and onFinish fires only once.
        this.cancelled = true;
        this.listener.onFinish();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        this.listener.onFinish();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated fraction already reflects the interpolator set in the constructor.
        this.listener.onProgress(animation.getAnimatedFraction());
    }
}
