/*
 * Click handler that moves the selection start one percent earlier, then updates both the editor's
 * range and the seek bar's start thumb to match.
 */
package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class StartMinusClickListener implements View.OnClickListener{
    public final ConvertVideoToAudio editor;

    public StartMinusClickListener(ConvertVideoToAudio audio) {
        editor=audio;
    }

    @Override
    public void onClick(View view) {
        // Steps the start back by one percent, e.g. 5.0 becomes 4.0, before the editor sees it.
        ConvertVideoToAudio.setStartPercent(editor, ConvertVideoToAudio.getStartPercent(editor) - 1.0f);
        // Index 0 is the start thumb; the editor and the seek bar get the same value so they stay
        // in step.
        editor.onRangeChanged(0, ConvertVideoToAudio.getStartPercent(editor));
        ConvertVideoToAudio.getRangeSeekBar(editor).setThumbValue(0, ConvertVideoToAudio.getStartPercent(editor));
    }
}
