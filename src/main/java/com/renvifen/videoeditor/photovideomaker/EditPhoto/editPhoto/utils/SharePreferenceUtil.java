package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences of the photo editor, opened once by init.
 */
public class SharePreferenceUtil {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("photo_editor_prefs", Context.MODE_PRIVATE);
        }
    }

    /** Whether the user bought the ad-free version; nothing in the app sells it, so false unless stored. */
    public static boolean isPurchased(Context context) {
        init(context);
        return preferences.getBoolean("is_purchased", false);
    }

    /** True the first time only: the colour splash tips are shown once. */
    public static boolean isFirstSplash(Context context) {
        return firstTime(context, "first_splash");
    }

    /** True the first time only: the blur tips are shown once. */
    public static boolean isFirstBlur(Context context) {
        return firstTime(context, "first_blur");
    }

    public static boolean firstTime(Context context, String key) {
        init(context);
        boolean first = preferences.getBoolean(key, true);
        if (first) {
            preferences.edit().putBoolean(key, false).apply();
        }
        return first;
    }
}
