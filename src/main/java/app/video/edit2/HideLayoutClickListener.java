/*
 * Click handler that hides the LinearLayout it was given. It is the reverse of the non-trim branch
 * of ToggleLayoutClickListener, which sets a layout to VISIBLE.
 */
package app.video.edit2;

import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class HideLayoutClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public HideLayoutClickListener(ReverseVideo reverseVideo, LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        // The layout is hidden and gives up its space.
        this.layout.setVisibility(View.GONE);
    }
}
