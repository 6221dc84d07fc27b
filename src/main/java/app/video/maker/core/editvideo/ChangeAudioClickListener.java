package app.video.maker.core.editvideo;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;

/**
 * The change audio row: picks a video, which EditVideoActivity.onActivityResult receives as request 666.
 */
public class ChangeAudioClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public ChangeAudioClickListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoToMp3ClickListener.pickVideo(activity, 666);
    }
}
