package app.utils;

import android.app.Activity;

/**
 * Told when a screen has finished its part (e.g. the folder picker is done selecting).
 */
public interface ActivityCallback {
    void onActionComplete(Activity activity);
}
