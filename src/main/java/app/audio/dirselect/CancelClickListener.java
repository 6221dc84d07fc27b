package app.audio.dirselect;

import android.view.View;

// Stops the download and cancels its dialog
public class CancelClickListener implements View.OnClickListener {
    /**
     * Holds the adapter, which owns both the isDownload flag and the download dialog.
     */
    public final OnlineAudioFragment.AudioAdapter progressDialog;

    public CancelClickListener(OnlineAudioFragment.AudioAdapter audioAdapter) {
        this.progressDialog = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        this.progressDialog.isDownload = false;
        this.progressDialog.dialog.cancel();
    }
}
