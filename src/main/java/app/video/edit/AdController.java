package app.video.edit;

import android.view.View;

import app.video.maker.core.editvideo.VideoToMp3ClickListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;

/**
 * The reverse video row: picks a video, which EditVideoActivity.onActivityResult receives as request 777.
 */
public class AdController implements View.OnClickListener {
    public final EditVideoActivity activity;

    public AdController(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoToMp3ClickListener.pickVideo(activity, 777);
    }
}
