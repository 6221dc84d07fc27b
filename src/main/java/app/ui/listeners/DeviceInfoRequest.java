/*
 * Volley string request whose body parameters carry the app's package name, the device's
 * Settings.Secure android_id and a fixed gcm_id of "1". The method and URL come from the caller,
 * and the splash activity supplies the content resolver and the package name.
 */
package app.ui.listeners;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvifen.videoeditor.photovideomaker.Common.Activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoRequest extends StringRequest {
    public final SplashActivity activity;

    public DeviceInfoRequest(SplashActivity activity, int i, String str, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap hashMap = new HashMap();
        // Any exception is printed and the map is returned as built so far. The map is empty if
        // reading android_id fails, because that read comes first.
        try {
            String string = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
            hashMap.put("package_name", this.activity.getPackageName());
            hashMap.put("android_id", string);
            hashMap.put("gcm_id", "1");
            Log.e("Dasdkjsadj", " param -> " + hashMap.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
