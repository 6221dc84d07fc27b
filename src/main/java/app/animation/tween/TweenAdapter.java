/*
 * No-op TweenListener whose callbacks do nothing; the constructor ignores the tweener it receives.
 */
package app.animation.tween;

public class TweenAdapter implements TweenListener {
    public TweenAdapter(ValueTweener va) {
    }

    public void onFinish() {
    }

    public void onProgress(float f) {
    }

    public void onStart() {
    }
}
