/*
 * Ad listener for showNativeAd's requests that tracks native ad availability in AdManager.adReady.
 * It is set true on load and false on a failed load or when the user leaves the app, and every
 * other event is ignored.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdStateListener extends AdListener {

    public NativeAdStateListener() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("onAdFailedToLoad",""+i);

        AdManager.adReady = false;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApplication() {
        AdManager.adReady = false;

    }

    @Override
    public void onAdLoaded() {
        AdManager.adReady = true;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {

    }
}
