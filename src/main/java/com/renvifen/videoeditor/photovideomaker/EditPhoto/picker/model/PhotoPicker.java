/*
 * Collects picker options into a Bundle through chained setters and launches
 * PhotoPickerEditActivity with them as intent extras. The launch expects a result under
 * REQUEST_CODE. Options must be set before start, because start puts the bundle's entries into the
 * intent at that moment, and a setter called afterwards does not reach the launched screen.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;

/** Starts the photo picker (PhotoPickerEditActivity) with the options its extras carry. */
public class PhotoPicker {
    /**
     * Results of the launch come back to the activity's onActivityResult with this request code.
     */
    public static final int REQUEST_CODE = 233;

    public static class PhotoPickerBuilder {
        /**
         * Holds only the keys set so far, so the picker's extras lack any option never set; the
         * key strings must match what the launched activity reads.
         */
        private final Bundle options = new Bundle();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            options.putInt("MAX_COUNT", photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            options.putBoolean("SHOW_CAMERA", showCamera);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            options.putBoolean("SHOW_GIF", showGif);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPickerEditActivity.class);
            intent.putExtras(options);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
