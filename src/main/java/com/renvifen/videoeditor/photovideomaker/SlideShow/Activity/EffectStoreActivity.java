/*
 * Fetches a catalogue of downloadable effects and lists those not yet on the device in a
 * two-column grid. onCreate posts a request through Volley when NetworkUtils reports an update is
 * due and a network is available; a reply flagged true is cached and marked updated, while a false
 * flag, an unparsable reply or a network error falls back to the cached copy. Otherwise the cached
 * copy is used directly, and an empty cache only raises a toast. Each path that has data ends in
 * loadEffects, which parses it, fills the effects list and switches between the grid and the
 * no-data layout.
 */
package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.utils.NetworkUtils;
import app.utils.StorageUtils;
import app.effects.adapter.EffectsAdapter;
import app.slideshow.listeners.EffectStoreRequest;
import app.slideshow.listeners.EffectStoreSpanLookup;
import app.slideshow.model.ExportOptions;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.renvifen.videoeditor.photovideomaker.MyApplication;
import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EffectStoreActivity extends AppCompatActivity {
    /**
     * Shown only before the network request; the response callback and loadEffects both dismiss
     * it, and each checks isShowing first, so the second dismissal does nothing.
     */
    public ProgressDialog progressDialog;
    public ImageView backButton;
    public EffectsAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;
    /**
     * Replaced with a fresh list on every parse, so repeated calls do not accumulate entries.
     */
    public ArrayList<ExportOptions> effects;
    /**
     * Created only on the network path and left null when cached data is used, which onDestroy
     * checks.
     */
    private RequestQueue requestQueue;

    /**
     * Expects a JSON object whose "data" array holds objects with title, thumbnail, assets and
     * assets_size keys; a missing key or wrong type throws inside the try and shows the no-data
     * layout, as does null or empty input.
     */
    public final void loadEffects(String data) {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        if (data != null && !data.equals("")) {
            try {
                this.effects = new ArrayList<>();
                JSONArray effectItems = (new JSONObject(data)).getJSONArray("data");

                // The bound length() - 1 makes the loop skip an empty array, since length 0 gives
                // -1, and the empty list then reaches the no-data branch below.
                for (int index = 0; index <= effectItems.length() - 1; ++index) {
                    JSONObject jSONObject = effectItems.getJSONObject(index);
                    ExportOptions ep = new ExportOptions(jSONObject.getString("title"), jSONObject.getString("thumbnail"),
                            jSONObject.getString("assets"), jSONObject.getInt("assets_size"));
                    // Every parsed item is tagged "data" before it is kept or skipped.
                    ep.label = "data";
                    // Skip effects whose folder has already been downloaded
                    if(!new File(StorageUtils.getThemeDir(this)+"/"+jSONObject.getString("title").replaceAll(" ", "")).isDirectory()){
                        this.effects.add(ep);
                    }

                }

                // An empty list here means every listed effect is already downloaded, and the
                // screen shows the same no-data layout as for a bad response.
                if (this.effects.size() != 0) {
                    this.noDataLayout.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                    ArrayList<ExportOptions> effectsWithAds = new ArrayList<>();
                    Log.e("asdsakjhdjsakd", " --- ww");
                    if (this.effects.size() > MyApplication.adInterval) {
                        // Insert an ad placeholder after every adInterval items
                        for (int i = 0; i < this.effects.size(); i++) {
                            if (effectsWithAds.size() != 0 && i % MyApplication.adInterval == 0) {
                                ExportOptions ep = new ExportOptions();
                                ep.label = "ad";
                                effectsWithAds.add(ep);
                            }
                            effectsWithAds.add(this.effects.get(i));
                        }
                    } else {
                        effectsWithAds.addAll(this.effects);
                        ExportOptions ep = new ExportOptions();
                        ep.label = "ad";
                        effectsWithAds.add(ep);
                    }
                    this.adapter = new EffectsAdapter(this,  this.effects);
                    // Two columns; the span lookup receives the activity and sets how many columns
                    // each cell spans.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this,  2);
                    gridLayoutManager.setSpanSizeLookup(new EffectStoreSpanLookup(this));
                    this.recyclerView.setLayoutManager(gridLayoutManager);
                    this.recyclerView.setAdapter(this.adapter);
                } else {
                    this.noDataLayout.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }

        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_effect_store);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait...");
        this.noDataLayout = (RelativeLayout) this.findViewById(R.id.nodatafound);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.storeRecyclerview);
        this.backButton = (ImageView) this.findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(v -> finish());
        // Both conditions must hold: a due update with no network, or a network with no due
        // update, takes the cached path below.
        if (NetworkUtils.isUpdateDue(NetworkUtils.getConnectionStatus(this)) && NetworkUtils.isNetworkAvailable(this)) {
            this.requestQueue = Volley.newRequestQueue(this);
            this.progressDialog.show();
            Request<String> request = new EffectStoreRequest(this, Request.Method.POST,
                    NetworkUtils.catalogueUrl(this, R.string.theme_store_url),
                    response -> {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            String data;
                            // A reply without a boolean "flag" throws JSONException and falls to
                            // the cached copy; only a true flag overwrites the cache and marks it
                            // updated.
                            if ((new JSONObject(response)).getBoolean("flag")) {
                                data = response;
                                NetworkUtils.saveStoreData(this, data);
                                NetworkUtils.markDataUpdated(this);
                            } else {
                                data = NetworkUtils.getStoreData(this);
                            }
                            this.loadEffects(data);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            this.loadEffects(NetworkUtils.getStoreData(this));
                        }

                    },
                    error -> {
                        // A timeout or HTTP failure also uses the cache; whatever it returns,
                        // loadEffects shows the no-data layout when it is null or empty.
                        String cachedData = NetworkUtils.getStoreData(this);
                        this.loadEffects(cachedData);
                    });
            // Waits 60 seconds per attempt and retries once, keeping the same timeout on the retry
            // because the backoff multiplier is 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            requestQueue.add(request);

        } else {
            // Unlike the network path, an empty cache here is reported with a toast and
            // loadEffects is not called, so both views keep the visibility they were inflated
            // with.
            String data = NetworkUtils.getStoreData(this);
            if (data.equalsIgnoreCase("")) {
                Toast.makeText(this, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            } else {
                this.loadEffects(data);
            }
        }

        // Requested on both branches, whether or not the catalogue loads.
        AdManager.loadRewardedAd(this, null);

    }

    @Override
    protected void onDestroy() {
        if (this.requestQueue != null) {
            // Halts the queue's cache and network dispatcher threads started in onCreate.
            this.requestQueue.stop();
        }
        super.onDestroy();
    }
}
