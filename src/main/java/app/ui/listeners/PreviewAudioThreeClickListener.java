/*
 * On click, builds a File from PreviewAudioActivity.getFilePath and asks the activity to open it
 * with an audio app.
 */
package app.ui.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;

import java.io.File;

public class PreviewAudioThreeClickListener implements View.OnClickListener {
    public final PreviewAudioActivity activity;

    public PreviewAudioThreeClickListener(PreviewAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openWithAudioApp(new File(PreviewAudioActivity.getFilePath(activity)));
    }
}
