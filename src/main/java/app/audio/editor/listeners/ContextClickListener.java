/*
 * Holds a converter and a context and forwards both to the static
 * ConvertVideoToAudio.showTagDialog on every click; the clicked view is not used.
 */
package app.audio.editor.listeners;

import android.content.Context;
import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

/**
 * Click listener that opens the tag dialog with the stored context.
 */
public class ContextClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;
    /**
     * The context is held for the listener's whole lifetime and reused on each click.
     */
    public final Context context;

    public ContextClickListener(ConvertVideoToAudio converter, Context context) {
        this.audio = converter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ConvertVideoToAudio.showTagDialog(audio, context);
    }
}
