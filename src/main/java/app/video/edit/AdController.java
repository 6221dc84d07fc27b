package app.video.edit;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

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
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        activity.startActivityForResult(intent, 777);
    }
}
