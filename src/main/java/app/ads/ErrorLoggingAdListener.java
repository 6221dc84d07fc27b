/*
 * Ad listener used by loadNativeAds that only logs the error code when a native ad fails to load.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class ErrorLoggingAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.e("asdsajdhsajda"," ----- faileddd "+errorCode);

        }
    }
