/*
 * Click listener that calls the audio preview activity's onBackPressed, giving a button the same
 * effect as the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;

public class PreviewAudioBackListener implements View.OnClickListener {
    public final PreviewAudioActivity activity;

    public PreviewAudioBackListener(PreviewAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
