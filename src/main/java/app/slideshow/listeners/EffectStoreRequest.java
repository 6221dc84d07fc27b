/*
 * A Volley string request for the effect store. It sends the app's package name as the
 * package_name form parameter. Volley reads getParams when it builds a POST or PUT body, and a new
 * map is built on every call.
 */
package app.slideshow.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EffectStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class EffectStoreRequest extends StringRequest {
    public final EffectStoreActivity activity;

    public EffectStoreRequest(EffectStoreActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("package_name", activity.getPackageName());
        return dataMap;
    }
}
