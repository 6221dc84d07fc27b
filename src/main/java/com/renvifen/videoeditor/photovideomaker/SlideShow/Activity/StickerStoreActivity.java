/*
 * Lists downloadable sticker packs from a JSON catalogue, taken either from stored data or from a
 * fresh Volley POST. onCreate picks the source. When no update is due or the network is down, it
 * renders the stored text. Otherwise it posts the request, stores the reply when its "flag" is
 * true and stamps the update time. Every network outcome (success, false flag, bad JSON or error)
 * ends in showStickers reading the stored text back through NetworkUtils.getStickerData, so older
 * data is still shown when a fetch fails. showStickers parses the "data" array, leaves out packs
 * already on disk and switches between the grid and the empty-state layout.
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
import app.effects.adapter.StickerAdapter3;
import app.slideshow.listeners.AdSpanSizeLookup;
import app.slideshow.listeners.PackageNameRequest;
import app.slideshow.model.ExportSettings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.renvifen.videoeditor.photovideomaker.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerStoreActivity extends AppCompatActivity {
    public StickerAdapter3 adapter;
    public ProgressDialog progressDialog;
    public RelativeLayout noDataLayout;
    public RecyclerView storeRecyclerView;
    public ArrayList<ExportSettings> stickers;
    private RequestQueue queue;

    /**
     * Both the stored-data path and the network callbacks call this, so it dismisses the dialog
     * itself. Each item in "data" must have title, thumbnail, assets and an integer assets_size,
     * or the item throws.
     */
    public final void showStickers(String data) {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Null or empty text means nothing is stored, so only the empty state is shown.
        if (data == null || data.equals("")) {
            noDataLayout.setVisibility(View.VISIBLE);
            storeRecyclerView.setVisibility(View.GONE);
        } else {
            try {
                JSONObject jobj = new JSONObject(data);
                stickers = new ArrayList<ExportSettings>();
                JSONArray stickerItems = jobj.getJSONArray("data");

                // Same as i < length(). An empty array runs no iterations, leaves the list empty
                // and ends in the empty state.
                for (int i = 0; i <= stickerItems.length() - 1; i++) {
                    JSONObject stickerItem = stickerItems.getJSONObject(i);
                    ExportSettings model = new ExportSettings(stickerItem.getString("title"), stickerItem.getString("thumbnail"), stickerItem.getString("assets"), stickerItem.getInt("assets_size"));
                    // The folder name is the title with its spaces removed. For example, "Love
                    // Pack" is checked as "LovePack" under the sticker directory.
                    File file = new File(StorageUtils.getStickerDir(StickerStoreActivity.this) + "/" + stickerItem.getString("title").replaceAll(" ", ""));
                    model.label = "data";
                    // Only packs that are not already downloaded are listed
                    if (!file.isDirectory()) {
                        stickers.add(model);
                    }
                }
                if (stickers.size() != 0) {
                    noDataLayout.setVisibility(View.GONE);
                    storeRecyclerView.setVisibility(View.VISIBLE);
                    adapter = new StickerAdapter3(StickerStoreActivity.this, stickers);
                    // Two columns, with per-position span sizes supplied by AdSpanSizeLookup.
                    GridLayoutManager layoutManager = new GridLayoutManager(StickerStoreActivity.this, 2);
                    layoutManager.setSpanSizeLookup((new AdSpanSizeLookup(StickerStoreActivity.this)));
                    storeRecyclerView.setLayoutManager(layoutManager);
                    storeRecyclerView.setAdapter(adapter);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    storeRecyclerView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                noDataLayout.setVisibility(View.VISIBLE);
                storeRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);


        AdManager.showNativeAd(StickerStoreActivity.this, null, true);
        AdManager.loadRewardedAd(this, (RewardedVideoAdListener) null);

        this.noDataLayout = (RelativeLayout) findViewById(R.id.nodatafound);
        this.storeRecyclerView = (RecyclerView) findViewById(R.id.storeRecyclerview);
        ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait...");
        String url = NetworkUtils.catalogueUrl(this, R.string.sticker_store_url);

        // Either condition alone sends the screen to stored data, so nothing is fetched offline
        // even when an update is due. With empty stored text only a toast appears and neither view
        // is toggled.
        if (!NetworkUtils.isUpdateDue(NetworkUtils.getLastUpdate(StickerStoreActivity.this)) || !NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.getStickerData(StickerStoreActivity.this).equalsIgnoreCase("")) {
                Toast.makeText(this, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
            } else {
                showStickers(NetworkUtils.getStickerData(StickerStoreActivity.this));
            }
        } else {
            // 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits
            // 60 s.
            int timeoutPeriod = 60000;
            queue = Volley.newRequestQueue(this);
            progressDialog.show();
            Request<String> stringRequest = new PackageNameRequest(StickerStoreActivity.this, Request.Method.POST, url, (Response.Listener<String>) response
 -> {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jobj = new JSONObject(response);
                    Log.e("sdshjdhjdada", " get more stickers --> " + jobj);
                    // A true "flag" stores the reply and stamps the update time. On false the
                    // stored text and the timestamp stay as they were, and the older data is
                    // shown.
                    boolean status = jobj.getBoolean("flag");
                    if (status) {
                        NetworkUtils.saveStickerData(StickerStoreActivity.this, response);
                        NetworkUtils.saveUpdateTime(StickerStoreActivity.this);
                        showStickers(NetworkUtils.getStickerData(StickerStoreActivity.this));
                    } else {
                        showStickers(NetworkUtils.getStickerData(StickerStoreActivity.this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showStickers(NetworkUtils.getStickerData(StickerStoreActivity.this));
                }
            }, error -> {
                showStickers(NetworkUtils.getStickerData(StickerStoreActivity.this));
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutPeriod, 1, 1.0f));
            queue.add(stringRequest);


        }
        btnBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // The queue exists only on the network path, hence the null check. Stopping it halts
        // dispatch once the screen is gone.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Static accessor, so code outside the class can reach the adapter built in showStickers.
     */
    public static StickerAdapter3 getAdapter(StickerStoreActivity activity) {
        return activity.adapter;
    }

}
