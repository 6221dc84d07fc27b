/*
 * Click handler that stops a playing video through togglePlayPause, shows the progress dialog, and
 * then calls ReverseVideo.cropEndFor.
 */
package app.video.edit2;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class SecondaryActionClickListener implements View.OnClickListener {
    public final ReverseVideo video;

    public SecondaryActionClickListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Toggling only while playing keeps a paused video from being started by this click.
        if (this.video.videoView.isPlaying()) {
            this.video.togglePlayPause();
        }
        this.video.showProgressDialog();
        ReverseVideo.cropEndFor(this.video);
    }
}
