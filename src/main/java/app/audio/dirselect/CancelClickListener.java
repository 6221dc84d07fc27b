package app.audio.dirselect;

import android.view.View;

// Stops the download and cancels its dialog
public class CancelClickListener implements View.OnClickListener {
    /**
     * Holds the adapter, which owns both the keepDownloading flag and downloadDialog.
     */
    public final OnlineAudioFragment.AudioAdapter progressDialog;

    public CancelClickListener(OnlineAudioFragment.AudioAdapter audioAdapter) {
        this.progressDialog = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        this.progressDialog.keepDownloading = false;
        this.progressDialog.downloadDialog.cancel();
    }
}
