/*
 * Click handler with two outcomes. If ReverseVideoActivity.isFromTrim is set, it opens the
 * settings dialog through ReverseVideo. Otherwise it makes the LinearLayout it holds visible.
 */
package app.video.edit2;

import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;
import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideoActivity;

public class ToggleLayoutClickListener implements View.OnClickListener {
    public final ReverseVideo video;
    public final LinearLayout layout;

    public ToggleLayoutClickListener(ReverseVideo video, LinearLayout linearLayout) {
        this.video = video;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        // isFromTrim is static on ReverseVideoActivity and is shared by every instance. It is read
        // again on each click, so the branch can change between clicks.
        if (ReverseVideoActivity.isFromTrim) {
            ReverseVideo.showSettingsDialogFor(this.video);
        } else {
            this.layout.setVisibility(View.VISIBLE);
        }
    }
}
