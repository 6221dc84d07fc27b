/*
 * Media scanner completion callback that does nothing when a scan finishes; the activity argument
 * is not kept.
 */
package gallery.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.GalleryActivity;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanCompletedListener(GalleryActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
