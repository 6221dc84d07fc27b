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

    /** True until the colour splash tip is closed: SplashTipDismissListener clears the flag. */
    public static boolean isFirstSplash(Context context) {
        return context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_splash", true);
    }

    /** True until the blur tip is closed: SplashTipDismissListener clears the flag. */
    public static boolean isFirstBlur(Context context) {
        return context.getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_draw_blur", true);
    }
}
