package app.ads;

import a.t.N;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.dialog.LoadingDialog;

import c.k.b.a.a.b.c_2;
import c.k.b.a.a.b.j_2;
import c.k.b.a.a.d_2;
import c.k.b.a.a.e_2;
import c.k.b.a.a.f_2;
import c.k.b.a.a.g.b_2;
import c.k.b.a.a.i_2;
import c.k.b.a.f.a.Cba;
import c.k.b.a.f.a.Fca;
import c.k.b.a.f.a.Jba;
import c.k.b.a.f.a.X;
import c.k.b.a.f.a.Xg;
import c.k.b.a.f.a.fe;
import c.k.b.a.f.a.gba;
import c.k.b.a.f.a.mb;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and shared by every caller, and the load callbacks write to it later from
 * the ad library.
 */
public class AdManager {

    public static b_2 rewardedVideoAd;
    public static i_2 interstitialAd;
    /**
     * Cached single ad reused by showNativeAd and showNativeAdWrap. Nothing in this class sets it
     * back to null, so after the first load every call reuses that ad.
     */
    public static j_2 nativeAd;
    /**
     * Filled only by NativeAdLoadedListener. It is replaced rather than cleared, so anyone holding
     * the old list keeps its old contents.
     */
    public static List<j_2> nativeAds = new ArrayList<>();
    public static Interpolator overshootInterpolator = new OvershootInterpolator();
    public static boolean adReady = false;

    /**
     * Requests up to 5 ads in one call. Results are appended to nativeAds and failures are only
     * logged, so the caller gets no success or failure signal.
     */
    public static void loadNativeAds(Activity activity, boolean clearAllAds) {

        // With false, new results are added after any ads already in the list.
        if(clearAllAds)
            nativeAds = new ArrayList<>();

        N.a((Object) activity, (Object) "context cannot be null");
        Jba adLoaderBuilder = Cba.a.c_4.a(activity, "YOUR_NATIVE_AD_UNIT_ID", new fe());

        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener();
        try {
            adLoaderBuilder.a(new mb(nativeAdLoadedListener));
        } catch (RemoteException e) {
            N.d("Failed to add google native ad listener", e);
        }

        ErrorLoggingAdListener errorLoggingAdListener = new ErrorLoggingAdListener();
        try {
            adLoaderBuilder.a(new gba(errorLoggingAdListener));
        } catch (RemoteException e) {
            N.d("Failed to set AdListener.", e);
        }

        c_2 addTest = new c_2.a_2()
                .a();
        try {
            adLoaderBuilder.a(new X(addTest));
        } catch (RemoteException e) {
            N.d("Failed to specify native ad options", e);
        }

        c.k.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new c.k.b.a.a.c_2(activity, adLoaderBuilder.ea());
        } catch (RemoteException e) {
            N.c("Failed to build AdLoader.", e);
        }

        d_2.a_2 adRequestBuilder = new d_2.a_2();
        adRequestBuilder.a.a("9DA8CEB4FDE6C17857038E9131CA171D");
        // The 5 is the number of ads asked for in this single load.
        adLoader.a(adRequestBuilder.a(), 5);

    }


    /**
     * A non-null listener is attached after the load is issued. Passing null leaves whatever
     * listener was set earlier.
     */
    public static void loadRewardedAd(Context context, c.k.b.a.a.g.c_2 interstitiallistener)
    {

        // Created once from the first caller's context and kept for the life of the process.
        if(rewardedVideoAd ==null)
            rewardedVideoAd = Fca.a().a(context);

        // A new load is requested only while rewardedVideoAd.a() reports false, so repeat calls
        // don't stack requests.
        if(!((Xg) rewardedVideoAd).a())
            ((Xg) rewardedVideoAd).a("YOUR_REWARDED_AD_UNIT_ID", new d_2.a_2().a());

        if(interstitiallistener !=null)
            ((Xg) rewardedVideoAd).a(interstitiallistener);

    }

    /**
     * Every layout passed here must contain all the ad_* IDs. Headline, body, price, store and
     * advertiser must be TextViews, the call to action a Button, the icon an ImageView and the
     * stars a RatingBar. Otherwise a cast fails or a null view is dereferenced.
     */
    public static void populateNativeAdView(j_2 nativeAd, UnifiedNativeAdView adView) {
        MediaView mv = ((MediaView) adView.findViewById(R.id.ad_media));

        // Installed before setMediaView and setNativeAd, so it is already in place when media
        // children get added.
        mv.setOnHierarchyChangeListener(new MediaViewHierarchyListener());

        adView.setMediaView(((MediaView) adView.findViewById(R.id.ad_media)));


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView( adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());


        // Missing text fields use INVISIBLE so they keep their layout space. Only the icon uses
        // GONE and collapses.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }


        // Reads the icon through a cast, so nativeAd must be a c.k.b.a.f.a.db or this throws
        // ClassCastException.
        if (((c.k.b.a.f.a.db) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((c.k.b.a.f.a.db) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.g());
        }

        if (nativeAd.f() == null) {
            // f() is boxed, hence floatValue(); the rating is set before the bar is shown.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Runs only after every asset view has been registered and filled in.
        adView.setNativeAd(nativeAd);

        c.k.b.a.a.k_2 vc = nativeAd.h();
        boolean hasVideo = vc.a();
        // Callbacks are attached only when vc.a() is true; otherwise the controller is left
        // untouched.
        if(hasVideo)
            vc.a(new NoOpVideoLifecycleCallbacks());

    }

    public static void loadBannerAd(Activity activity) {

        // The activity's layout must contain both IDs with these view types, or this fails with a
        // null view or a bad cast.
        final LinearLayout llAdBanner = (LinearLayout) activity.findViewById(R.id.llAdBanner);
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) activity.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.b();
        // Clearing first means a repeat call replaces the banner instead of stacking a second one.
        llAdBanner.removeAllViews();
        final f_2 adView = new f_2(activity);
        adView.setAdSize(e_2.g);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        d_2.a_2 requestBuilder = new d_2.a_2();
        requestBuilder.a.d.add("F8003C57FFAAB083F12ACD05096014D7");
        d_2 request = requestBuilder.a();
        adView.a(request);
        llAdBanner.addView(adView);
        // Attached after the request has been issued; the shimmer hides only when this listener's
        // d() fires.
        adView.setAdListener(new ShimmerAdListener(shimmerFrameLayout));


    }


    /**
     * Returns true only when isShowAnyway is set and an ad is already loaded. Every other case
     * returns false, and if nothing is loaded it starts a load for a later call.
     */
    public static boolean showInterstitial(Context context, boolean isShowAnyway) {
        Log.e("adssahdsajd"," dsas --- "+context+" ffff "+isShowAnyway);

        if(interstitialAd ==null)
        {
            // Built from the first caller's context and never rebuilt, so later contexts do not
            // replace it.
            interstitialAd = new i_2(context);
            interstitialAd.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }

        boolean isLoaded = interstitialAd.a_5.b();

        if(isShowAnyway)
        {
            if(isLoaded){

                // For an Activity, a non-cancelable dialog shows for 800 ms before the ad. Any
                // other context shows the ad at once.
                if (context instanceof Activity) {

                    Activity activity = (Activity) context;

                    // Show a short loading dialog before the interstitial appears.
                    try {
                        LoadingDialog dialog = new LoadingDialog();
                        dialog.setCancelable(false);
                        dialog.show(activity.getFragmentManager(), "");
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // path must run on a thread that has one, normally the main thread.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> activity.runOnUiThread(() -> {
                            dialog.dismiss();
                            interstitialAd.a_5.c();

                        }), 800);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // If the dialog cannot be shown, the ad is still shown, just without the
                        // delay.
                        interstitialAd.a_5.c();
                    }

                }
                else
                    interstitialAd.a_5.c();

                // True means the show was scheduled. For an Activity the ad appears about 800 ms
                // later.
                return true;

            }else {

                d_2.a_2 adRequestBuilder_i = new d_2.a_2();
                adRequestBuilder_i.a.d.add("DD6498694FAEC7EC5D8031A65608DDE1");
                d_2 adRequest_i = adRequestBuilder_i.a();
                interstitialAd.a_5.a(adRequest_i.a);
                return false;

            }
        }
        else {
            // A loaded ad is never shown from this branch; it only ensures a load has been
            // requested.
            if(!isLoaded)
            {
                d_2.a_2 adRequestBuilder_2 = new d_2.a_2();
                adRequestBuilder_2.a.d.add("DD6498694FAEC7EC5D8031A65608DDE1");
                d_2 adRequest_2 = adRequestBuilder_2.a();
                interstitialAd.a_5.a(adRequest_2.a);
                return false;
            }
            else
                return false;
        }


    }

    public static void showNativeAd(Activity activity, LinearLayout container, boolean doNeedTwoCells)
    {
        try {
            // With a cached ad but a null container, this falls through to a fresh load that
            // replaces nativeAd.
            if (nativeAd != null && container!=null) {
                // true selects native_full_ad_layout, false selects native_banner_ad, for both the
                // cached and the loaded path.
                if(doNeedTwoCells)
                {
                    try {

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        // The container holds exactly one ad view; anything already in it is
                        // removed.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                    catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                else {
                    try {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        container.removeAllViews();
                        container.addView(adView);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }
                }

            }
            else {

                N.a((Object) activity, (Object) "context cannot be null");
                Jba adLoaderBuilder = Cba.a.c_4.a(activity, "YOUR_NATIVE_AD_UNIT_ID", new fe());


                j_2.b_2 onUnifiedNativeAdListener = new j_2.b_2() {
                    @Override
                    public void a(final j_2 ad) {

                        Log.e("onUnifiedNativeAdLoaded"," native ad loaded "+ad);

                        // Cached before rendering, so later calls reuse this ad even if rendering
                        // below throws.
                        nativeAd = ad;


                        if (container != null) {
                            // The container is made visible only here, on a successful load. A
                            // failed load leaves its visibility unchanged.
                            container.setVisibility(View.VISIBLE);



                                try {

                                    if (doNeedTwoCells) {

                                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                                        adView.isHardwareAccelerated();
                                        populateNativeAdView(nativeAd, adView);
                                        container.removeAllViews();
                                        container.addView(adView);

                                    } else {
                                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                                        adView.isHardwareAccelerated();
                                        populateNativeAdView(nativeAd, adView);
                                        container.removeAllViews();
                                        container.addView(adView);
                                    }

                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();

                                }

                        }
                    }
                };
                try {
                    adLoaderBuilder.a(new mb(onUnifiedNativeAdListener));
                } catch (RemoteException e) {
                    N.d("Failed to add google native ad listener", e);
                }

                // Updates AdManager.adReady for this load.
                NativeAdStateListener nativeAdStateListener = new NativeAdStateListener();

                try {
                    adLoaderBuilder.a(new gba(nativeAdStateListener));
                } catch (RemoteException e) {
                    N.d("Failed to set AdListener.", e);
                }

                c_2 addTest = new c_2.a_2()
                        .a();
                try {
                    adLoaderBuilder.a(new X(addTest));
                } catch (RemoteException e) {
                    N.d("Failed to specify native ad options", e);
                }

                c.k.b.a.a.c_2 adLoader = null;
                try {
                    adLoader = new c.k.b.a.a.c_2(activity, adLoaderBuilder.ea());
                } catch (RemoteException e) {
                    N.c("Failed to build AdLoader.", e);
                }

                d_2.a_2 adRequestBuilder = new d_2.a_2();
                adRequestBuilder.a.a("DD6498694FAEC7EC5D8031A65608DDE1");
                // Unlike loadNativeAds, this asks for a single ad, and the result goes to
                // nativeAd, not nativeAds.
                adLoader.a(adRequestBuilder.a());


            }
        }
        catch (Exception e)
        {
            // The outer catch swallows every failure, so this method never throws to the caller.
            e.printStackTrace();

        }

    }

    public static void showNativeAdWrap(Activity activity, LinearLayout container)
    {
        try {
            if (nativeAd != null && container!=null){

                    try {
                        // The cached path inflates native_ad_wrap_media1, while a fresh load
                        // renders with native_ad_wrap_media.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_wrap_media1, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        container.removeAllViews();
                        container.addView(adView);

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                    }

                }
            else {

                N.a((Object) activity, (Object) "context cannot be null");
                Jba adLoaderBuilder = Cba.a.c_4.a(activity, "YOUR_NATIVE_AD_UNIT_ID", new fe());


                j_2.b_2 onUnifiedNativeAdListener = new j_2.b_2() {
                    @Override
                    public void a(final j_2 ad) {

                        Log.e("onUnifiedNativeAdLoaded"," native ad loaded "+ad);

                        nativeAd = ad;


                        if (container != null) {
                            container.setVisibility(View.VISIBLE);



                            try {



                                    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_wrap_media, null);
                                    adView.isHardwareAccelerated();
                                    populateNativeAdView(nativeAd, adView);
                                    container.removeAllViews();
                                    container.addView(adView);



                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();

                            }

                        }
                    }
                };
                try {
                    adLoaderBuilder.a(new mb(onUnifiedNativeAdListener));
                } catch (RemoteException e) {
                    N.d("Failed to add google native ad listener", e);
                }

                NativeAdStateListenerAlt nativeAdStateListener = new NativeAdStateListenerAlt();

                try {
                    adLoaderBuilder.a(new gba(nativeAdStateListener));
                } catch (RemoteException e) {
                    N.d("Failed to set AdListener.", e);
                }

                c_2 addTest = new c_2.a_2()
                        .a();
                try {
                    adLoaderBuilder.a(new X(addTest));
                } catch (RemoteException e) {
                    N.d("Failed to specify native ad options", e);
                }

                c.k.b.a.a.c_2 adLoader = null;
                try {
                    adLoader = new c.k.b.a.a.c_2(activity, adLoaderBuilder.ea());
                } catch (RemoteException e) {
                    N.c("Failed to build AdLoader.", e);
                }

                d_2.a_2 adRequestBuilder = new d_2.a_2();
                adRequestBuilder.a.a("DD6498694FAEC7EC5D8031A65608DDE1");
                adLoader.a(adRequestBuilder.a());


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * Always returns a non-null Boolean, false by default.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean isAvailable = false;
        // Any active network that is connected or still connecting already counts as available.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }

        else if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable()) {

            isAvailable = true;
        }


        else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {

            NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();

            boolean isConnected = false;

            for (NetworkInfo inf : infos) {
                System.out.println("get network type :::" + inf.getTypeName());

                // Only networks whose type name is WIFI or MOBILE, in any case, are considered;
                // other types never make this true.
                if (inf.getTypeName().equalsIgnoreCase("WIFI")
                        || inf.getTypeName().equalsIgnoreCase("MOBILE")) {
                    // The first such network that is both connected and available is enough.
                    if (inf.isConnected() && inf.isAvailable()) {
                        isConnected = true;
                        break;

                    }
                }
            }


            if (isConnected) {
                isAvailable = true;

            }

        } else {
            // Active network is connected but not reported available: probe a well-known host.
            HttpURLConnection urlc = null;
            try {
                URL url = new URL("http://www.google.com");
                urlc = (HttpURLConnection) url.openConnection();
                urlc.setConnectTimeout(3000);
                urlc.connect();

                if (urlc.getResponseCode() == 200) {
                    isAvailable = true;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return isAvailable;
    }


    public static void pulseView(View view) {
        if(view ==null) return;

        // Starts from 90% scale, so repeat calls restart the pulse rather than stacking onto the
        // current scale.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        // Runs 40 ms on the shared overshoot interpolator, so the view briefly passes full size
        // before settling at 1.
        view.animate().scaleY(1f).scaleX(1f).setDuration(40).setInterpolator(overshootInterpolator).start();
    }


}
