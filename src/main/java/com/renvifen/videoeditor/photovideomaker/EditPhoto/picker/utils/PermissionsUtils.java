/*
 * Each check returns whether the first permission of its array is already granted. When it is not,
 * the check starts the fragment's permission request under the matching code and returns false.
 * Callers should go ahead only on true.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Checks a permission and, when it is missing, asks for it from the fragment. */
public class PermissionsUtils {

    public static boolean checkCameraPermission(Fragment fragment) {
        return check(fragment, PermissionsConstant.PERMISSIONS_CAMERA, PermissionsConstant.REQUEST_CAMERA);
    }

    public static boolean checkWriteStoragePermission(Fragment fragment) {
        return check(fragment, PermissionsConstant.STORAGE_PERMISSIONS, PermissionsConstant.REQUEST_EXTERNAL_WRITE);
    }

    private static boolean check(Fragment fragment, String[] permissions, int requestCode) {
        // Only permissions[0] is checked, and each array here holds one entry; requireContext
        // throws if the fragment is not attached.
        boolean granted = ContextCompat.checkSelfPermission(fragment.requireContext(), permissions[0])
                == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            fragment.requestPermissions(permissions, requestCode);
        }
        return granted;
    }
}
