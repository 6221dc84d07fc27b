/*
 * Receives the bitmap once it is ready.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

import android.graphics.Bitmap;

public interface OnSaveBitmap {
    void onBitmapReady(Bitmap saveBitmap);
}
