package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview;

import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.callback.CropCallback;

/**
 * One crop of a CropImageView, with optional output sizes; built by CropImageView.crop(Uri).
 */
public class CropRequest {
    public CropImageView cropImageView;
    public Uri sourceUri;
    public int outputWidth;
    public int outputHeight;
    public int outputMaxWidth;
    public int outputMaxHeight;

    public CropRequest(CropImageView cropImageView, Uri sourceUri) {
        this.cropImageView = cropImageView;
        this.sourceUri = sourceUri;
    }

    public CropRequest outputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
        this.outputHeight = 0;
        return this;
    }

    public CropRequest outputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
        this.outputWidth = 0;
        return this;
    }

    public CropRequest outputMaxSize(int maxWidth, int maxHeight) {
        this.outputMaxWidth = maxWidth;
        this.outputMaxHeight = maxHeight;
        return this;
    }

    public void execute(CropCallback cropCallback) {
        if (outputWidth > 0) {
            cropImageView.setOutputWidth(outputWidth);
        }
        if (outputHeight > 0) {
            cropImageView.setOutputHeight(outputHeight);
        }
        cropImageView.setOutputMaxSize(outputMaxWidth, outputMaxHeight);
        cropImageView.cropAsync(sourceUri, cropCallback);
    }
}
