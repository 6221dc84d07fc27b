package app.video.maker.core.editvideo;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.EditVideoActivity;

/**
 * The Video to MP3 row: picks a video, which EditVideoActivity.onActivityResult receives as request 444.
 */
public class VideoToMp3ClickListener implements View.OnClickListener {
    public final EditVideoActivity activity;

    public VideoToMp3ClickListener(EditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        pickVideo(activity, 444);
    }

    /** Asks for a video, which EditVideoActivity.onActivityResult receives under the given request code. */
    public static void pickVideo(EditVideoActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
