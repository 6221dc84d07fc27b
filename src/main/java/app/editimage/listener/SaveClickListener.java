/*
 * Handles the save button. It checks the write-storage permission and, when it is missing,
 * requests the storage permission set with request code 3. When it is granted, it pulses the
 * tapped view and starts the activity's inner SaveBitmapAsFile task.
 */
package app.editimage.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils.PermissionsConstant;

public class SaveClickListener implements View.OnClickListener {
    public final EditImageActivity activity ;

    public SaveClickListener(EditImageActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        boolean permit = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ;

        // Both checks read the same snapshot of permit, so one click either asks or saves, never
        // both; a click that triggers the request does nothing more.
        if (!permit) {
            ActivityCompat.requestPermissions(activity, PermissionsConstant.STORAGE_PERMISSIONS, 3);
        }

        if (permit) {
            AdManager.pulseView(view) ;
            activity.new SaveBitmapAsFile().execute();
        }
    }
}
