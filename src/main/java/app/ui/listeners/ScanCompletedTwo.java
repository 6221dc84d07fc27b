package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

/**
 * After the media scan of the photo, shares it to Instagram when it is installed.
 */
public class ScanCompletedTwo implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanFileClickTwo owner;

    public ScanCompletedTwo(ScanFileClickTwo owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        shareTo(owner.activity, uri, "com.instagram.android");
    }

    /** Shares the scanned photo to the app with the given package, or says it is not installed. */
    static void shareTo(PreviewPhotoActivity activity, Uri uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage(packageName);
        // Runs off the UI thread; the share or the toast happens on it.
        activity.runOnUiThread(() -> {
            if (PreviewPhotoActivity.canHandleIntent(activity, activity, intent)) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "This App is not installed ", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
