package app.slideshow.listeners;

import android.net.Uri;
import android.view.View;

import c.m.a.f_2;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.CropPhotoActivity;

import java.io.File;

public class CropPhotoClickListener implements android.view.View.OnClickListener {
    public final String path;
    public final CropPhotoActivity activity;
    public final int selectedPos;
    public final boolean fromSingle;

    public CropPhotoClickListener(CropPhotoActivity activity, String path, int selectedPos, boolean fromSingle) {
        this.activity = activity;
        this.path = path;
        this.selectedPos = selectedPos;
        this.fromSingle = fromSingle;
    }

    @Override
    public void onClick(View v) {
        // Created on every click. The callback reaches back through this listener for the position
        // and flags.
        CropResultCallback cropResultCallback = new CropResultCallback(this);
        f_2 cropRequest = CropPhotoActivity.getCropImageView(this.activity).a(Uri.fromFile(new File(path)));

        int width = cropRequest.c;
        int height = cropRequest.d;
        // Output width and height are applied only when positive. Zero or negative values are
        // skipped.
        if (width > 0) {
            cropRequest.a.setOutputWidth(width);
        }
        if (height > 0) {
            cropRequest.a.setOutputHeight(height);
        }
        cropRequest.a.c(cropRequest.e, cropRequest.f);
        cropRequest.a.a(cropRequest.b, cropResultCallback);
    }
}
