/*
 * Request codes and one-entry permission arrays that PermissionsUtils passes to
 * requestPermissions; results come back under these codes.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

import android.Manifest;

public class PermissionsConstant {
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_EXTERNAL_WRITE = 3;
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
