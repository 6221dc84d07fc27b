/*
 * Confirm handler for a text-input dialog. It pauses playback if running, closes the dialog, and
 * then starts a trim over the shared static start and end positions, with the typed text as the
 * last argument.
 */
package app.video.edit2;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class RenameClickListener implements View.OnClickListener {
    public final ReverseVideo video;
    public final Dialog dialog;
    public final EditText input;

    public RenameClickListener(ReverseVideo video, Dialog dialog, EditText input) {
        this.video = video;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // togglePlayPause is called only while the video is playing, so here it always pauses.
        if (video.videoView.isPlaying()) {
            video.togglePlayPause();
        }
        dialog.dismiss();

        ReverseVideo.startTrimFor(video, ReverseVideo.startPosition, ReverseVideo.endPosition, input.getText().toString());
    }
}
