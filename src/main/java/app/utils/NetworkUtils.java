package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.slideshow.sticker.StickerItem;

/**
 * Online check, the cached server responses (more apps, songs, stickers, effects) each with the
 * time it was saved, and the stickers placed on the editor canvas.
 */
public class NetworkUtils {
    private static final long UPDATE_INTERVAL = 24L * 60 * 60 * 1000;

    public static ArrayList<StickerItem> stickerItems = new ArrayList<>();

    public static void reset() {
        stickerItems.clear();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when a cache saved at that time (0 = never) is a day old or older. */
    public static boolean isUpdateDue(long savedAt) {
        return System.currentTimeMillis() - savedAt >= UPDATE_INTERVAL;
    }

    // More apps (splash).
    public static long getFetchState(Context context) {
        return prefs(context).getLong("more_apps_time", 0);
    }

    public static void updateFetchState(Context context) {
        prefs(context).edit().putLong("more_apps_time", System.currentTimeMillis()).apply();
    }

    public static void saveResponse(Context context, String response) {
        prefs(context).edit().putString("more_apps", response).apply();
    }

    public static String getSavedResponse(Context context) {
        return prefs(context).getString("more_apps", "");
    }

    // Online songs.
    public static long getActiveNetwork(Context context) {
        return prefs(context).getLong("songs_time", 0);
    }

    public static void markSongsResponseSaved(Context context) {
        prefs(context).edit().putLong("songs_time", System.currentTimeMillis()).apply();
    }

    public static void saveSongsResponse(Context context, String response) {
        prefs(context).edit().putString("songs", response).apply();
    }

    public static String getSavedSongsResponse(Context context) {
        return prefs(context).getString("songs", "");
    }

    // Sticker store.
    public static long getLastUpdate(Context context) {
        return prefs(context).getLong("stickers_time", 0);
    }

    public static void saveUpdateTime(Context context) {
        prefs(context).edit().putLong("stickers_time", System.currentTimeMillis()).apply();
    }

    public static void saveStickerData(Context context, String response) {
        prefs(context).edit().putString("stickers", response).apply();
    }

    public static String getStickerData(Context context) {
        return prefs(context).getString("stickers", "");
    }

    // Effect (theme) store.
    public static long getConnectionStatus(Context context) {
        return prefs(context).getLong("effects_time", 0);
    }

    public static void markDataUpdated(Context context) {
        prefs(context).edit().putLong("effects_time", System.currentTimeMillis()).apply();
    }

    public static void saveStoreData(Context context, String response) {
        prefs(context).edit().putString("effects", response).apply();
    }

    public static String getStoreData(Context context) {
        return prefs(context).getString("effects", "");
    }

    /** A catalogue endpoint: the URL in the resource, or its path under the "catalogue" base URL when that is set. */
    public static String catalogueUrl(Context context, int urlRes) {
        String url = context.getString(urlRes);
        String base = prefs(context).getString("catalogue", null);
        return base == null ? url : base + Uri.parse(url).getPath();
    }

    /** The typeface of the tab labels. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    /** The file path behind a file or media content uri. */
    public static String resolvePath(Uri uri, Context context) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            }
        }
        return uri.getPath();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("network_cache", Context.MODE_PRIVATE);
    }
}
