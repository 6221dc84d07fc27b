package app.ads;

import android.view.View;

import c.k.b.a.a.b_2;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerAdListener extends b_2 {

        public final ShimmerFrameLayout shimmerView;

        public ShimmerAdListener(ShimmerFrameLayout shimmerView) {
            this.shimmerView = shimmerView;
        }

        @Override
        public void a() {

        }

        @Override
        public void a(int i) {

        }

        @Override
        public void c() {

        }

        /**
         * Only d() hides the shimmer placeholder; every other callback, including a(int), leaves
         * it running and visible.
         */
        @Override
        public void d() {
            shimmerView.setVisibility(View.GONE);
        }

        @Override
        public void e() {

        }
    }
