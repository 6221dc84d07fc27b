package app.ads;

import android.util.Log;

import c.k.b.a.a.b_2;

/**
 * Same adReady handling as NativeAdStateListener, but only showNativeAdWrap registers this one, so
 * edits here affect that path alone.
 */
public final class NativeAdStateListenerAlt extends b_2 {

    public NativeAdStateListenerAlt() {
    }

    @Override
    public void a(int i) {
        Log.i("onAdFailedToLoad",""+i);

        AdManager.adReady = false;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        AdManager.adReady = false;

    }

    @Override
    public void d() {
        AdManager.adReady = true;
    }

    @Override
    public void e() {
    }

    @Override
    public void H() {

    }
}
