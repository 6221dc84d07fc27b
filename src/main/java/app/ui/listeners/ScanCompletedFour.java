package app.ui.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * After the media scan of the photo, shares it to WhatsApp when it is installed.
 */
public class ScanCompletedFour implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanFileClickFour owner;

    public ScanCompletedFour(ScanFileClickFour owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        ScanCompletedTwo.shareTo(owner.activity, uri, "com.whatsapp");
    }
}
