/*
 * On click, wraps the path from PreviewAudioActivity.getFilePath in a File and asks the activity
 * to set it as the ringtone.
 */
package app.ui.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.Common.Activity.PreviewAudioActivity;

import java.io.File;

public class PreviewAudioOneClickListener implements View.OnClickListener {
    public final PreviewAudioActivity activity;

    public PreviewAudioOneClickListener(PreviewAudioActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        activity.setAsRingtone(new File(PreviewAudioActivity.getFilePath(activity)));
    }
}
