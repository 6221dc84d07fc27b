/*
 * Receives the songs request as a string and passes JSON on to OnlineAudioFragment.loadAudioList.
 * A response whose "flag" is true is first saved, and marked as saved, through NetworkUtils, and
 * then loaded. A false flag, unparseable JSON or a network error loads the previously saved
 * response instead.
 */
package app.audio.dirselect;

import android.util.Log;

import app.utils.NetworkUtils;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the songs request: stores a successful response, else falls back to the saved one
public class SongsResponseListener implements StringRequestListener {
    /**
     * The fragment supplies the activity used for storage, the log tag and the loadAudioList
     * target.
     */
    public final OnlineAudioFragment songsFragment;

    public SongsResponseListener(OnlineAudioFragment songsFragment) {
        this.songsFragment = songsFragment;
    }

    public void onResponse(String response) {
        // A null response leads to no call at all, so the list is not loaded.
        if (response != null && response != "") {
            Log.e("onResponsemore", response);
            try {
                JSONObject mainObj = new JSONObject(response);
                Log.e(songsFragment.tagName, " getSongs " + mainObj);
                // A missing or non-boolean "flag" throws JSONException, which leads to the
                // saved-response fallback below.
                if (mainObj.getBoolean("flag")) {
                    // The response is saved and marked before loading, so a later fallback finds
                    // this copy.
                    NetworkUtils.saveSongsResponse(songsFragment.activity, response);
                    NetworkUtils.markSongsResponseSaved(songsFragment.activity);
                    songsFragment.loadAudioList(response);
                } else {
                    songsFragment.loadAudioList(NetworkUtils.getSavedSongsResponse(songsFragment.activity));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                songsFragment.loadAudioList(NetworkUtils.getSavedSongsResponse(songsFragment.activity));
            }
        }
    }

    public void onError(ANError error) {
        Log.e("API", error.toString());
        songsFragment.loadAudioList(NetworkUtils.getSavedSongsResponse(songsFragment.activity));
    }
}
