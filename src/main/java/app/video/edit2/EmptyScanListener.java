/*
 * Media-scanner completion callback with an empty body, so a scan can be requested with no
 * follow-up once it finishes.
 */
package app.video.edit2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public EmptyScanListener(ReverseVideo video) {
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
    }
}
