/*
 * Banner ad listener from loadBannerAd that holds the shimmer placeholder shown while the banner
 * loads. Only a successful load hides the shimmer, by setting it GONE, and after a failed load or
 * any other event it keeps showing.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerAdListener extends AdListener {

        public final ShimmerFrameLayout shimmerView;

        public ShimmerAdListener(ShimmerFrameLayout shimmerView) {
            this.shimmerView = shimmerView;
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdFailedToLoad(int i) {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdLoaded() {
            shimmerView.setVisibility(View.GONE);
        }

        @Override
        public void onAdOpened() {

        }
    }
