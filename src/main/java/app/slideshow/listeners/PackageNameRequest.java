package app.slideshow.listeners;

import c.d.b.a.j_2;
import c.d.b.r;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.StickerStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageNameRequest extends j_2 {
    public PackageNameRequest(StickerStoreActivity activity, int method, String url, r.b_2 responseListener, r.a_2 listener)
    {
        // Method, URL and both listeners go to the superclass unchanged.
        super(method,url,responseListener,listener);
        this.activity=activity;
    }

    public final StickerStoreActivity activity;

    /**
     * Sends the app's package name with the request.
     */
    @Override
    public Map<String, String> c() {
        // Builds a new map on each call whose only key is package_name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", activity.getPackageName());
        return params;
    }
}
