/*
 * Receives each native ad from the batch request in loadNativeAds and appends it to
 * AdManager.nativeAds. The list is read when each ad arrives, so after a clearing call, later ads
 * go into the new list.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
            Log.e("asdsajdhsajda"," ----- loadeddd ");
            AdManager.nativeAds.add(ad);
        }
    }
