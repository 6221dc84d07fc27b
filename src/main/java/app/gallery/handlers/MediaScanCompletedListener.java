/*
 * Callback handed to the media scanner for the joined video; its constructor and onScanCompleted
 * both have empty bodies.
 */
package app.gallery.handlers;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    public MediaScanCompletedListener(VideoJoinerTask joiner)
    {

    }
    @Override
    public void onScanCompleted(String path, Uri uri)
    {
    }
}
