package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Provides a single shared media-scan completion callback whose handler ignores the scanned path
 * and the resulting Uri.
 */
public final class ScanListner implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public void onScanCompleted(String str, Uri uri) {
   }

   public static final ScanListner instance = new ScanListner();
}
