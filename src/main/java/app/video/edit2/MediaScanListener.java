/*
 * Media scanner completion callback whose handler is empty, so a finished scan triggers nothing
 * and its path and Uri are ignored.
 */
package app.video.edit2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.VideoRandrainActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(VideoRandrainActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
