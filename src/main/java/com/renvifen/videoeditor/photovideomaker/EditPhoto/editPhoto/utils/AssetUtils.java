package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class AssetUtils {

    /**
     * Returns null when the asset can't be opened or decoded, so callers must handle a null
     * bitmap.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String str) {
        AssetManager assets = context.getAssets();
        try {

            return BitmapFactory.decodeStream(assets.open(str));
        } catch (IOException e) {
            return null;
        }
    }

}
