package app.slideshow.listeners;

import c.d.b.a.j_2;
import c.d.b.r;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.EffectStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class EffectStoreRequest extends j_2 {
    public final EffectStoreActivity activity;

    /**
     * Method, URL and both listeners are passed unchanged to the superclass.
     */
    public EffectStoreRequest(EffectStoreActivity activity, int method, String url, r.b_2 listener, r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Returns a new map holding only package_name, set to this app's package name.
     */
    @Override
    public Map<String, String> c() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("package_name", activity.getPackageName());
        return dataMap;
    }
}
