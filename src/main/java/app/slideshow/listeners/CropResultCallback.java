package app.slideshow.listeners;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import c.m.a.b.a_2;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.CropPhotoActivity;

public class CropResultCallback implements a_2 {

        public final CropPhotoClickListener owner;
        
    public CropResultCallback(CropPhotoClickListener owner) {
        this.owner = owner;
    }
    
            /**
             * On a cropped bitmap, hides OK and shows progress, then posts the save to run 50 ms
             * later rather than running it inline.
             */
            @Override
        public void a(Bitmap bitmap) {
            Log.e("scsxcdvg", "imgTextOk");
            owner.activity.okButton.setVisibility(View.GONE);
            CropPhotoActivity.getProgressBar(owner.activity).setVisibility(View.VISIBLE);
            new Handler().postDelayed(new CropBitmapSaveTask(this, bitmap), 50);


        }

        /**
         * An error leaves the screen unchanged.
         */
        @Override
        public void a(Throwable error) {

        }
        
    }
