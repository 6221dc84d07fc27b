/*
 * Video lifecycle callback that populateNativeAdView attaches to native ads with video content; it
 * takes no action when a video ends.
 */
package app.ads;

public final class NoOpVideoLifecycleCallbacks extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
        }
    }
