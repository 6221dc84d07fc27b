/*
 * Click listener that pulses the tapped view with AdManager, then asks MediaScannerConnection to
 * scan the stored path. It hands itself to ScanCompletedTwo, which runs when the scan completes.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.media.MediaScannerConnection;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

import app.ads.AdManager;

public class ScanFileClickTwo implements View.OnClickListener {
    public final PreviewPhotoActivity activity;
    public final String filePath;

    public ScanFileClickTwo(PreviewPhotoActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View view) {
        AdManager.pulseView(view);
        try {
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{filePath}, null, new ScanCompletedTwo(this));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
