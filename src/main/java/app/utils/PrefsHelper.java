/*
 * Opens the private preference file "app_prefs" and holds the key names that other code uses to
 * read and write it. The keys are plain mutable fields, so every reader and writer has to use the
 * same instance values.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences and the keys stored in them.
 */
public class PrefsHelper {
    public SharedPreferences preferences;
    public String flagKey = "flag";
    public String updateIdKey = "update_id";
    public String updateStatusKey = "update_status";
    public String updateUrlKey = "update_url";
    public String versionCodeKey = "version_code";
    public String updateMessageKey = "update_message";
    public String appCountKey = "app_count";
    public String folderKey = "folder";

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }
}
