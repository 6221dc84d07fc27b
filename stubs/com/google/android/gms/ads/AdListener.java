// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): ads never load, so only
// onAdFailedToLoad is ever called, always on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}

    /** Every load of the stand-in ends here: no fill, posted on the main looper. */
    static void failLater(final AdListener listener) {
        if (listener == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }
}
