/*
 * Decodes a bitmap from a file in the app's assets and returns null when the asset cannot be
 * opened.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    public static Bitmap loadBitmapFromAssets(Context context, String str) {
        AssetManager assets = context.getAssets();
        // Try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream in = assets.open(str)) {

            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

}
