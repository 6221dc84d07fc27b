/*
 * Volley string request that passes method, URL and both listeners straight to StringRequest and
 * adds the activity's package name as the form parameter package_name.
 */
package app.slideshow.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StickerStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageNameRequest extends StringRequest {
    public PackageNameRequest(StickerStoreActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener listener)
    {
        super(method,url,responseListener,listener);
        this.activity=activity;
    }

    public final StickerStoreActivity activity;

    /**
     * Sends the app's package name with the request.
     */
    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. Volley puts these parameters in the body only for
        // methods that carry one, such as POST, so a GET sends none of them.
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", activity.getPackageName());
        return params;
    }
}
