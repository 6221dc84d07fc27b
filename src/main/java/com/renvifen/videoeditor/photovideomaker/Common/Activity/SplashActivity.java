/*
 * Splash screen that schedules OpenHomeTask after splashDelay, loads a more-apps catalogue, and
 * starts several AdManager loads. When the fetch state says an update is due and the network is
 * up, fetchMoreApps sends a POST and on failure uses the saved response. Otherwise the saved
 * response is parsed directly. parseResponse stores the flag and the update fields in PrefsHelper
 * and fills three static lists: moreAppList with every entry, topAppList with the first six, and
 * extraAppList with the rest. Other screens, such as SettingActivity, read those lists afterwards.
 */
package com.renvifen.videoeditor.photovideomaker.Common.Activity;

import com.android.volley.toolbox.Volley;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import app.ui.listeners.DeviceInfoRequest;
import app.ui.listeners.OpenHomeTask;
import app.ads.AdManager;
import app.slideshow.model.FileEntry;
import app.utils.NetworkUtils;
import app.utils.PrefsHelper;

import com.renvifen.videoeditor.photovideomaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before OpenHomeTask runs, in both the fetch path and the offline path.
     */
    public int splashDelay = 2000;
    public PrefsHelper appPrefs;
    public Context context;
    public String tag = SplashActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.context = this;
        appPrefs = new PrefsHelper(this.context);

        if (NetworkUtils.isUpdateDue(NetworkUtils.getFetchState(this)) && AdManager.isNetworkAvailable(this)) {
            fetchMoreApps();
        } else {
            // Navigation is only posted here, so parseResponse runs synchronously before the
            // delayed task fires.
            goToNextScreen();
            parseResponse(NetworkUtils.getSavedResponse(this));
        }
        AdManager.showNativeAd(this, null, true);
        AdManager.showInterstitial(this, false);
        AdManager.loadRewardedAd(this, null);

        AdManager.loadNativeAds(this, true);
        AdManager.loadNativeAds(this, false);
    }
    static {
        Boolean.valueOf(false);
        moreAppList = new ArrayList<>();
        topAppList = new ArrayList<>();
        extraAppList = new ArrayList<>();
    }

    /**
     * Navigation is posted inside the network check, so this path schedules OpenHomeTask only when
     * the check passes.
     */
    public void fetchMoreApps() {
        if (AdManager.isNetworkAvailable(getApplicationContext())) {
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            Request<?> mStringRequest = new DeviceInfoRequest(this,Request.Method.POST, NetworkUtils.catalogueUrl(this, R.string.more_apps_url), (Response.Listener<String>) response -> {
                // The queue exists for this single request and is stopped on both success and
                // error.
                requestQueue.stop();
                // A null or empty body parses nothing, and the lists keep their earlier contents.
                if (!(response == null || response.isEmpty())) {
                    Log.e("onResponse" + "more", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String flag = jsonObject.getString("flag");
                        jsonObject.getString("message");
                        appPrefs.preferences.edit().putString(appPrefs.flagKey, flag).commit();
                        // Only a "true" flag (in any case) saves the body and marks the fetch as
                        // done; any other flag makes the code parse the previously saved response
                        // instead.
                        if (flag.equalsIgnoreCase("true")) {
                            NetworkUtils.saveResponse(this, response);
                            NetworkUtils.updateFetchState(this);
                        } else {
                            response = NetworkUtils.getSavedResponse(this);
                        }
                        parseResponse(response);
                    } catch (JSONException e2) {
                        parseResponse(NetworkUtils.getSavedResponse(this));
                        e2.printStackTrace();
                    }
                }
            }, error -> {
                requestQueue.stop();
                parseResponse(NetworkUtils.getSavedResponse(this));
            });
            // 60 s timeout with one retry. Volley grows the timeout by timeout × multiplier, so
            // the retry waits 60000 + 60000 × 1.0 = 120 s.
            mStringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(mStringRequest);

            // Posted right after queuing, not from the response, so the home screen opens after 2
            // s whether or not the catalogue has arrived.
            new Handler().postDelayed(new OpenHomeTask(this), (long) splashDelay);
        }
    }

    public final void goToNextScreen() {
        new Handler().postDelayed(new OpenHomeTask(this), (long) splashDelay);
    }

    public static ArrayList<FileEntry> moreAppList;
    public static ArrayList<FileEntry> topAppList;
    public static ArrayList<FileEntry> extraAppList;

    /**
     * Null or empty input does nothing. A "false" flag stores only the flag and leaves the lists
     * alone. Any missing key throws JSONException, which is caught at the end: if "update" is
     * missing, the lists stay as they were, but if a data entry is missing a key, the lists have
     * already been replaced and stay partly filled.
     */
    public final void parseResponse(String str) {
        if (str != null) {
            if (!str.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    String flag = jsonObject.getString("flag");
                    appPrefs.preferences.edit().putString(appPrefs.flagKey, flag).commit();
                    if (flag.equalsIgnoreCase("false")) {
                        Boolean.valueOf(false);
                        return;
                    }
                    Boolean.valueOf(true);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("update");
                    appPrefs.preferences.edit().putString(appPrefs.updateIdKey, jsonObject2.getString("id")).commit();
                    appPrefs.preferences.edit().putString(appPrefs.updateStatusKey, jsonObject2.getString("status")).commit();
                    appPrefs.preferences.edit().putString(appPrefs.updateUrlKey, jsonObject2.getString("url")).commit();
                    appPrefs.preferences.edit().putString(appPrefs.versionCodeKey, jsonObject2.getString("version_code")).commit();
                    appPrefs.preferences.edit().putString(appPrefs.updateMessageKey, jsonObject2.getString("message")).commit();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    appPrefs.preferences.edit().putString(appPrefs.appCountKey, String.valueOf(jsonArray.length())).commit();
                    // Fresh lists replace the static ones, so parsing twice does not append
                    // duplicates.
                    moreAppList = new ArrayList<>();
                    topAppList = new ArrayList<>();
                    extraAppList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                        moreAppList.add(new FileEntry(jsonObject3.getString("name"), jsonObject3.getString("url"), jsonObject3.getString("logo"), jsonObject3.getString("description"), jsonObject3.getString("rating")));
                        Log.e(this.tag, "appArrayList size : " + jsonArray.length() + " ==> name : " + jsonObject3.getString("name") + " ==> url : " + jsonObject3.getString("url") + " ==> logo : " + jsonObject3.getString("logo") + " ==> description : " + jsonObject3.getString("description") + " ==> rating :" + jsonObject3.getString("rating"));
                    }
                    // With 10 entries, topAppList gets indices 0–5 (six apps) and extraAppList
                    // gets 6–9 (four). With exactly 6 or fewer, this branch is skipped: topAppList
                    // gets all of them and extraAppList stays empty.
                    if (jsonArray.length() > 6) {
                        for (int i2 = 0; i2 < 6; i2++) {
                            JSONObject jsonObject4 = jsonArray.getJSONObject(i2);
                            topAppList.add(new FileEntry(jsonObject4.getString("name"), jsonObject4.getString("url"), jsonObject4.getString("logo"), jsonObject4.getString("description"), jsonObject4.getString("rating")));
                            Log.e(this.tag, "arrayList2 size : 6  ==> name : " + jsonObject4.getString("name") + " ==> url : " + jsonObject4.getString("url") + " ==> logo : " + jsonObject4.getString("logo") + " ==> description : " + jsonObject4.getString("description") + " ==> rating :" + jsonObject4.getString("rating"));
                        }
                        for (int i3 = 6; i3 < jsonArray.length(); i3++) {
                            JSONObject jsonObject5 = jsonArray.getJSONObject(i3);
                            extraAppList.add(new FileEntry(jsonObject5.getString("name"), jsonObject5.getString("url"), jsonObject5.getString("logo"), jsonObject5.getString("description"), jsonObject5.getString("rating")));
                            Log.e(this.tag, "arrayList size : 6+  ==> name : " + jsonObject5.getString("name") + " ==> url : " + jsonObject5.getString("url") + " ==> logo : " + jsonObject5.getString("logo") + " ==> description : " + jsonObject5.getString("description") + " ==> rating :" + jsonObject5.getString("rating"));
                        }
                        return;
                    }
                    for (int i4 = 0; i4 < jsonArray.length(); i4++) {
                        JSONObject jsonObject6 = jsonArray.getJSONObject(i4);
                        topAppList.add(new FileEntry(jsonObject6.getString("name"), jsonObject6.getString("url"), jsonObject6.getString("logo"), jsonObject6.getString("description"), jsonObject6.getString("rating")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
