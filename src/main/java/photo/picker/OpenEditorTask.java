/*
 * Ad listener that opens EditImageActivity for one photo after an ad is closed.
 */
package photo.picker;

import android.content.Context;
import android.content.Intent;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.PhotoPickerEditActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.Photo;

public final class OpenEditorTask extends AdListener {

    public final PhotoPickerEditActivity activity;

    public final Photo photo;

    public final int rotation;

    public OpenEditorTask(PhotoPickerEditActivity activity, Photo photo, int rotation) {
        this.activity = activity;
        this.photo = photo;
        this.rotation = rotation;
    }

    @Override
    public void onAdClosed() {
        // AdManager.showInterstitial is called with the activity and false before the editor is
        // launched.
        AdManager.showInterstitial((Context) activity, false);
        // The intent carries the photo's path under "SELECTED_PHOTOS", the rotation given at
        // construction under "rotateImage", and "no" under "is_arrange". These keys are plain
        // strings, so any rename must match wherever they are read.
        Intent intent = new Intent(activity.getApplicationContext(), EditImageActivity.class);
        intent.putExtra("SELECTED_PHOTOS", photo.getPath());
        intent.putExtra("rotateImage", rotation);
        intent.putExtra("is_arrange", "no");
        activity.startActivity(intent);
    }
}
