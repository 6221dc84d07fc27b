package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Result of CropImageView.cropAsync.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
