/*
 * On click, asks the activity's crop view for a crop request for the image at the path. Any
 * positive output width or height is copied back onto the view, the maximum output size is
 * applied, and an asynchronous crop is started. The callback keeps this listener, so the selected
 * position and single-photo flag can reach the editor later.
 */
package app.slideshow.listeners;

import android.net.Uri;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.CropRequest;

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
        CropResultCallback cropResultCallback = new CropResultCallback(this);
        CropRequest cropRequest = this.activity.cropImageView.crop(Uri.fromFile(new File(path)));

        int width = cropRequest.outputWidth;
        int height = cropRequest.outputHeight;
        // A zero or negative size is skipped, leaving the view's current output setting in place.
        if (width > 0) {
            cropRequest.cropImageView.setOutputWidth(width);
        }
        if (height > 0) {
            cropRequest.cropImageView.setOutputHeight(height);
        }
        cropRequest.cropImageView.setOutputMaxSize(cropRequest.outputMaxWidth, cropRequest.outputMaxHeight);
        cropRequest.cropImageView.cropAsync(cropRequest.sourceUri, cropResultCallback);

    }
}
