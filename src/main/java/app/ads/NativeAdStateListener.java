package app.ads;

import android.util.Log;

import c.k.b.a.a.b_2;

/**
 * Keeps AdManager.adReady in step with callbacks: d() sets it true, while a(int) and c() set it
 * false.
 */
public final class NativeAdStateListener extends b_2 {

    public NativeAdStateListener() {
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
