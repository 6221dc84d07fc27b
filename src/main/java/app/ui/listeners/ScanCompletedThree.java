package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * After the media scan of the photo, shares it to Facebook when it is installed.
 */
public class ScanCompletedThree implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanFileClickThree owner;

    public ScanCompletedThree(ScanFileClickThree owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        ScanCompletedTwo.shareTo(owner.activity, uri, "com.facebook.katana");
    }
}
