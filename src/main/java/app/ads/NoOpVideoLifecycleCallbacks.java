package app.ads;

/**
 * Empty callbacks, attached only when vc.a() returns true in populateNativeAdView; nothing reacts
 * to them.
 */
public final class NoOpVideoLifecycleCallbacks extends c.k.b.a.a.k_2.a_2 {
        @Override
        public void a() {
        }
    }
