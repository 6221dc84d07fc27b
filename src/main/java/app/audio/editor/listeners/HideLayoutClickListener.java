/*
 * Hides the given layout on every click by setting it to GONE, so it also gives up its space in
 * the parent. The converter argument is not stored.
 */
package app.audio.editor.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class HideLayoutClickListener implements View.OnClickListener {
    public final LinearLayout layout;

    public HideLayoutClickListener(ConvertVideoToAudio audio, LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
    }
}
