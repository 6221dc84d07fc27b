package app.animation.tween;

/**
 * Animates float value from 0.0f to 1.0f.
 */
public interface Tweener {

    /**
     * Duration is in milliseconds for ValueTweener, which uses 150 when it is negative.
     */
    void start(long duration);

    void cancel();

    void setTweenListener(TweenListener listener);

}
