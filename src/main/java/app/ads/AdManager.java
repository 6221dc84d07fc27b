/*
 * Static helpers that load banner, interstitial, native and rewarded-video ads through the mobile
 * ads SDK and place them on screen, plus a connectivity check and a short press animation. State
 * is kept in static fields shared across the app. The interstitial and rewarded instances are
 * created on first use and then reused. nativeAd caches the last native ad delivered to
 * showNativeAd or showNativeAdWrap, and nativeAds collects the batch from loadNativeAds. Native
 * ads shown here are bound by populateNativeAdView, while listener classes in this package write
 * load results back into nativeAds and adReady.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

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

import app.utils.LoadingDialogFragment;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;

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

public class AdManager {

    /**
     * Created by loadRewardedAd on its first call and reused after that.
     */
    public static RewardedVideoAd rewardedVideoAd;
    /**
     * A single shared instance, created on the first showInterstitial call.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Last native ad received by showNativeAd or showNativeAdWrap; once set, both methods show it
     * again instead of requesting a new one.
     */
    public static UnifiedNativeAd nativeAd;
    /**
     * NativeAdLoadedListener appends to this list as loadNativeAds results arrive, and a clearing
     * call to loadNativeAds swaps in a new empty list.
     */
    public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    /**
     * Shared by pulseView so each pulse slightly overshoots full scale before it settles.
     */
    public static Interpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * NativeAdStateListener and NativeAdStateListenerAlt set this true when a native ad loads, and
     * false on failure or when the user leaves the app.
     */
    public static boolean adReady = false;

    /**
     * Requests up to five native ads in one batch. Each ad that arrives is appended to nativeAds
     * by NativeAdLoadedListener, and failures are only logged. When clearAllAds is false, new ads
     * are added to whatever the list already holds.
     */
    public static void loadNativeAds(Activity activity, boolean clearAllAds) {

        // Assigning a new list leaves any earlier list reference held elsewhere unchanged.
        if(clearAllAds)
            nativeAds = new ArrayList<>();

        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");

        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener();
        // Each builder step is wrapped on its own, so a failing step is logged and the following
        // steps still run.
        try {
            adLoaderBuilder.forUnifiedNativeAd(nativeAdLoadedListener);
        } catch (Exception e) {
            Log.w("AdManager", "Failed to add google native ad listener", e);
        }

        ErrorLoggingAdListener errorLoggingAdListener = new ErrorLoggingAdListener();
        try {
            adLoaderBuilder.withAdListener(errorLoggingAdListener);
        } catch (Exception e) {
            Log.w("AdManager", "Failed to set AdListener.", e);
        }

        NativeAdOptions addTest = new NativeAdOptions.Builder()
                .build();
        try {
            adLoaderBuilder.withNativeAdOptions(addTest);
        } catch (Exception e) {
            Log.w("AdManager", "Failed to specify native ad options", e);
        }

        AdLoader adLoader = null;
        try {
            adLoader = adLoaderBuilder.build();
        } catch (Exception e) {
            Log.e("AdManager", "Failed to build AdLoader.", e);
        }

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("9DA9EF8E96D47ACDE6113E211EA465EA");
        // Ads arrive asynchronously, so nativeAds is not yet filled when this method returns.
        adLoader.loadAds(adRequestBuilder.build(), 5);

    }


    /**
     * Gets the shared rewarded instance and starts a load only when no ad is already loaded. The
     * listener is installed only if one is given, so passing null leaves the current listener in
     * place.
     */
    public static void loadRewardedAd(Context context, com.google.android.gms.ads.reward.RewardedVideoAdListener interstitiallistener)
    {

        if(rewardedVideoAd ==null)
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        if(!rewardedVideoAd.isLoaded())
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());

        if(interstitiallistener !=null)
            rewardedVideoAd.setRewardedVideoAdListener(interstitiallistener);

    }

    /**
     * Registers each asset view with the ad view by id, then fills it from the matching asset. A
     * missing body, call to action, price, store, rating or advertiser becomes INVISIBLE and keeps
     * its layout space, while a missing icon becomes GONE and frees its space. The layout must
     * contain every one of these ids with the types cast below (TextView, Button, ImageView,
     * RatingBar).
     */
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mv = ((MediaView) adView.findViewById(R.id.ad_media));

        // Any ImageView that the media view adds keeps its aspect ratio through adjustViewBounds.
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


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This runs after every asset view is registered and filled, so the ad is bound to the
        // finished view.
        adView.setNativeAd(nativeAd);

        // Video callbacks are attached only when the ad carries video content, and they take no
        // action on video end.
        VideoController vc = nativeAd.getVideoController();
        boolean hasVideo = vc.hasVideoContent();
        if(hasVideo)
            vc.setVideoLifecycleCallbacks(new NoOpVideoLifecycleCallbacks());

    }

    /**
     * The activity layout must contain llAdBanner and shimmerFrameLayout. The shimmer runs while
     * the banner loads, and ShimmerAdListener hides it only when the ad loads, so it stays visible
     * after a failure. Earlier banners are removed first, so repeated calls leave one banner in
     * the container.
     */
    public static void loadBannerAd(Activity activity) {

        final LinearLayout llAdBanner = (LinearLayout) activity.findViewById(R.id.llAdBanner);
        final ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) activity.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.startShimmer();
        llAdBanner.removeAllViews();
        final AdView adView = new AdView(activity);
        // A smart banner sizes the ad to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("F8F53227A90B000BF5A7E38C09A07D96");
        AdRequest request = requestBuilder.build();
        adView.loadAd(request);
        llAdBanner.addView(adView);
        adView.setAdListener(new ShimmerAdListener(shimmerFrameLayout));


    }


    /**
     * Returns true only when isShowAnyway is true and an ad is already loaded, in which case the
     * ad is shown. In every other case it returns false. When no ad is loaded it starts a load so
     * a later call can show it, and a loaded ad with isShowAnyway false is kept for a later call.
     */
    public static boolean showInterstitial(Context context, boolean isShowAnyway) {
        Log.e("adssahdsajd"," dsas --- "+context+" ffff "+isShowAnyway);

        if(interstitialAd ==null)
        {
            // Built from the first caller's application context and never rebuilt, so later
            // contexts do not replace it.
            interstitialAd = new InterstitialAd(context.getApplicationContext());
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }

        boolean isLoaded = interstitialAd.isLoaded();

        if(isShowAnyway)
        {
            if(isLoaded){

                // Only an Activity can host the loading dialog, so any other context shows the ad
                // at once.
                if (context instanceof Activity) {

                    Activity activity = (Activity) context;

                    // Show a short loading dialog before the interstitial appears.
                    try {
                        LoadingDialogFragment dialog = new LoadingDialogFragment();
                        dialog.setCancelable(false);
                        dialog.show(activity.getFragmentManager(), "");
                        // The no-argument Handler binds to the calling thread's looper. After 800
                        // ms it dismisses the dialog and shows the ad on the UI thread, and
                        // dismissAllowingStateLoss avoids an exception if the activity state was
                        // already saved.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> activity.runOnUiThread(() -> {
                            dialog.dismissAllowingStateLoss();
                            interstitialAd.show();

                        }), 800);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // If the dialog cannot be shown, the ad is shown without it.
                        interstitialAd.show();
                    }

                }
                else
                    interstitialAd.show();

                // True is returned at once, before the delayed show takes place.
                return true;

            }else {

                // Starts a load for a later call, and this call reports that nothing was shown.
                AdRequest.Builder adRequestBuilder_i = new AdRequest.Builder();
                adRequestBuilder_i.addTestDevice("DD9C2CEF6FB372BC40505BB60F3A5DDD");
                AdRequest adRequest_i = adRequestBuilder_i.build();
                interstitialAd.loadAd(adRequest_i);
                return false;

            }
        }
        else {
            if(!isLoaded)
            {
                AdRequest.Builder adRequestBuilder_2 = new AdRequest.Builder();
                adRequestBuilder_2.addTestDevice("DD9C2CEF6FB372BC40505BB60F3A5DDD");
                AdRequest adRequest_2 = adRequestBuilder_2.build();
                interstitialAd.loadAd(adRequest_2);
                return false;
            }
            else
                return false;
        }


    }

    /**
     * Shows the cached nativeAd in the container if there is one, using the full layout when
     * doNeedTwoCells is true and the banner layout otherwise. With no cached ad it requests one,
     * and the load callback caches the ad, makes the container visible and inflates the same
     * chosen layout. A null container still triggers a request, which then only fills the cache.
     */
    public static void showNativeAd(Activity activity, LinearLayout container, boolean doNeedTwoCells)
    {
        try {
            if (nativeAd != null && container!=null) {
                if(doNeedTwoCells)
                {
                    try {

                        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_full_ad_layout, null);
                        adView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, adView);
                        // Old content is removed only after inflation and binding succeed, so an
                        // exception leaves the container's current views in place.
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

                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");


                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd ad) {

                        Log.e("onUnifiedNativeAdLoaded"," native ad loaded "+ad);

                        // Caching the ad lets later calls show it again without a new request.
                        nativeAd = ad;


                        if (container != null) {
                            // Visibility is set before the try block, so the container becomes
                            // visible even if inflation or binding fails.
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
                    adLoaderBuilder.forUnifiedNativeAd(onUnifiedNativeAdListener);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to add google native ad listener", e);
                }

                // NativeAdStateListener updates adReady from the outcome of this request.
                NativeAdStateListener nativeAdStateListener = new NativeAdStateListener();

                try {
                    adLoaderBuilder.withAdListener(nativeAdStateListener);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to set AdListener.", e);
                }

                NativeAdOptions addTest = new NativeAdOptions.Builder()
                        .build();
                try {
                    adLoaderBuilder.withNativeAdOptions(addTest);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to specify native ad options", e);
                }

                AdLoader adLoader = null;
                try {
                    adLoader = adLoaderBuilder.build();
                } catch (Exception e) {
                    Log.e("AdManager", "Failed to build AdLoader.", e);
                }

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("DD9C2CEF6FB372BC40505BB60F3A5DDD");
                // Requests a single ad, unlike the batch of five in loadNativeAds.
                adLoader.loadAd(adRequestBuilder.build());


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * Follows the same flow as showNativeAd but offers no layout choice. A cached ad is shown with
     * native_ad_wrap_media1, while an ad that arrives from a fresh request is shown with
     * native_ad_wrap_media, so the first display and later displays use different layouts.
     */
    public static void showNativeAdWrap(Activity activity, LinearLayout container)
    {
        try {
            if (nativeAd != null && container!=null){

                    try {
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

                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");


                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd ad) {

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
                    adLoaderBuilder.forUnifiedNativeAd(onUnifiedNativeAdListener);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to add google native ad listener", e);
                }

                // NativeAdStateListenerAlt sets adReady in the same way as NativeAdStateListener.
                NativeAdStateListenerAlt nativeAdStateListener = new NativeAdStateListenerAlt();

                try {
                    adLoaderBuilder.withAdListener(nativeAdStateListener);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to set AdListener.", e);
                }

                NativeAdOptions addTest = new NativeAdOptions.Builder()
                        .build();
                try {
                    adLoaderBuilder.withNativeAdOptions(addTest);
                } catch (Exception e) {
                    Log.w("AdManager", "Failed to specify native ad options", e);
                }

                AdLoader adLoader = null;
                try {
                    adLoader = adLoaderBuilder.build();
                } catch (Exception e) {
                    Log.e("AdManager", "Failed to build AdLoader.", e);
                }

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                adRequestBuilder.addTestDevice("DD9C2CEF6FB372BC40505BB60F3A5DDD");
                adLoader.loadAd(adRequestBuilder.build());


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    /**
     * The checks run in order: an active network that is connected or connecting, then an active
     * network that is connected and available, then, when there is no connected active network, a
     * scan of all networks. The final branch makes a blocking HTTP request with a 3000 ms connect
     * timeout. The result is false unless one check succeeds.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            isAvailable = true;
        }

        else if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && connectivityManager.getActiveNetworkInfo().isAvailable()) {

            isAvailable = true;
        }


        else if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {

            NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();

            boolean isConnected = false;

            // Stops at the first WIFI or MOBILE network that is both connected and available, and
            // ignores every other type name.
            for (NetworkInfo inf : infos) {
                System.out.println("get network type :::" + inf.getTypeName());

                if (inf.getTypeName().equalsIgnoreCase("WIFI")
                        || inf.getTypeName().equalsIgnoreCase("MOBILE")) {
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

                // Only an HTTP 200 response counts as available, and any I/O error leaves the
                // result false.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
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


    /**
     * Snaps the view to 90% scale and animates it back to full size over 40 ms with overshoot,
     * giving a quick press effect. A null view is ignored.
     */
    public static void pulseView(View view) {
        if(view ==null) return;

        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        view.animate().scaleY(1f).scaleX(1f).setDuration(40).setInterpolator(overshootInterpolator).start();
    }


}
