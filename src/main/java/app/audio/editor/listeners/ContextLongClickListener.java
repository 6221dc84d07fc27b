package app.audio.editor.listeners;

import android.content.Context;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

/**
 * Registered as a plain click listener; a click opens the advanced dialog with the stored context.
 */
public class ContextLongClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;
    public final Context context;

    public ContextLongClickListener(ConvertVideoToAudio converter, Context context) {
        this.audio = converter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ConvertVideoToAudio.showAdvancedDialog(audio, context);
    }
}
