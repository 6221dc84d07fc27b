/*
 * Callbacks a tweener fires once at start, on each progress fraction, and at finish.
 */
package app.animation.tween;

public interface TweenListener {

    void onStart();

    void onProgress(float fraction);

    void onFinish();

}
