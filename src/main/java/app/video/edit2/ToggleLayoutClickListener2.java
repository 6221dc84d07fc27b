/*
 * Click handler that finishes the hosting activity when ReverseVideoActivity.isFromTrim is set.
 * Otherwise it resets the shared trim range to the whole video and shows the given layout.
 */
package app.video.edit2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideoActivity;

public class ToggleLayoutClickListener2 implements View.OnClickListener {
    public final ReverseVideo video;
    public final Context context;
    public final LinearLayout layout;

    public ToggleLayoutClickListener2(ReverseVideo video, Context context1, LinearLayout layout) {
        this.video = video;
        this.context = context1;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (ReverseVideoActivity.isFromTrim) {
            ((Activity) context).finish();
        } else {
            // These static positions are the ones RenameClickListener reads when starting a trim,
            // so this sets the range from 0 to the full video duration.
            ReverseVideo.endPosition = ReverseVideo.getVideoDuration(video);
            ReverseVideo.startPosition = 0.0F;
            layout.setVisibility(View.VISIBLE);
        }
    }
}
