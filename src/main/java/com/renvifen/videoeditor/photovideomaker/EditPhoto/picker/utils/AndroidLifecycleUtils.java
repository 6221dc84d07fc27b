package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

import android.app.Activity;

/** Glide may load into an activity only while it is neither finishing nor destroyed. */
public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
