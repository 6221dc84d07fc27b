package app.slideshow.seek;

import android.content.SharedPreferences;
import android.os.Build;

/**
 * Whether the media player can seek to an exact millisecond in a compressed track. Players from Android 8 on seek to
 * the closest frame; the answer is kept in the given preferences.
 */
public class SeekTest {
    private static final String KEY = "seek_test_result";

    public static boolean canSeekAccurately(SharedPreferences prefs) {
        if (!prefs.contains(KEY)) {
            prefs.edit().putBoolean(KEY, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O).apply();
        }
        return prefs.getBoolean(KEY, false);
    }
}
