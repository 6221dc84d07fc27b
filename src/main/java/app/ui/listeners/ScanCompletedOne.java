package app.ui.listeners;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewPhotoActivity;

/**
 * After the media scan of the photo, shares it through the chooser.
 */
public class ScanCompletedOne implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanFileClickOne owner;

    public ScanCompletedOne(ScanFileClickOne owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        PreviewPhotoActivity activity = owner.activity;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Runs off the UI thread; the chooser is started on it.
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(intent, "Share Image using")));
    }
}
