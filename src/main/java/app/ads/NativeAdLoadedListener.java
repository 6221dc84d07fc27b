package app.ads;

import android.util.Log;

import c.k.b.a.a.b.j_2;

public final class NativeAdLoadedListener implements j_2.b_2 {

        @Override
        public void a(j_2 ad) {
            Log.e("asdsajdhsajda"," ----- loadeddd ");
            // Appends every delivered ad, so the list keeps growing until loadNativeAds runs with
            // clearAllAds true.
            AdManager.nativeAds.add(ad);
        }
    }
