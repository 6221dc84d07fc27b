package app.audio.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;
import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudioActivity;

/**
 * From trim, a click opens the title dialog of the cut; otherwise it only makes the layout
 * visible.
 */
public class ShowLayoutClickListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final ConvertVideoToAudio audio;

    public ShowLayoutClickListener(ConvertVideoToAudio audio, LinearLayout layout) {
        this.audio = audio;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (ConvertVideoToAudioActivity.isFromTrim) {
            ConvertVideoToAudio.openTitleDialog(audio);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
