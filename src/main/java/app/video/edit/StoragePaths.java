package app.video.edit;

import android.view.View;

import app.video.maker.core.editvideo.VideoToMp3ClickListener;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;

/**
 * The video cutter row: picks a video, which EditVideoActivity.onActivityResult receives as request 555.
 */
public class StoragePaths implements View.OnClickListener {
    public final EditVideoActivity activity;

    public StoragePaths(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoToMp3ClickListener.pickVideo(activity, 555);
    }
}
