/*
 * Receives the result of the asynchronous crop. On success it hides the OK button, shows the
 * progress bar, and posts the save-and-open task to run 50 ms later. onError does nothing.
 */
package app.slideshow.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.simplecropview.callback.CropCallback;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.CropPhotoActivity;

public class CropResultCallback implements CropCallback {

        public final CropPhotoClickListener owner;
        
    public CropResultCallback(CropPhotoClickListener owner) {
        this.owner = owner;
    }
    
            @Override
        public void onSuccess(Bitmap bitmap) {
            Log.e("scsxcdvg", "imgTextOk");
            owner.activity.okButton.setVisibility(View.GONE);
            owner.activity.progressBar.setVisibility(View.VISIBLE);
            // new Handler() uses the looper of the thread that runs onSuccess, so the task is
            // queued on that thread.
            new Handler().postDelayed(new CropBitmapSaveTask(this, bitmap), 50);


        }

        @Override
        public void onError(Throwable error) {


        }
        
    }
