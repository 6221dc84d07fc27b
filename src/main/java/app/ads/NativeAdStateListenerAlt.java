/*
 * Ad listener for showNativeAdWrap's requests with the same effect as NativeAdStateListener.
 * AdManager.adReady becomes true on load and false on a failed load or when the user leaves the
 * app.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdStateListenerAlt extends AdListener {

    public NativeAdStateListenerAlt() {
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
