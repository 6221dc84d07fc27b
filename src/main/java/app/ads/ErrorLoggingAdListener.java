package app.ads;

import android.util.Log;

import c.k.b.a.a.b_2;

/**
 * Only logs the code; unlike the state listeners it never touches adReady or nativeAds.
 */
public final class ErrorLoggingAdListener extends b_2 {
        @Override
        public void a(int errorCode) {
            Log.e("asdsajdhsajda"," ----- faileddd "+errorCode);

        }
    }
