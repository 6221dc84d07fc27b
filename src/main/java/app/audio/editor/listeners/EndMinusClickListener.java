package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class EndMinusClickListener implements View.OnClickListener{
    public final ConvertVideoToAudio editor;

    public EndMinusClickListener(ConvertVideoToAudio audio) {
        editor=audio;
    }

    @Override
    public void onClick(View view) {
        // Steps the end back by one percent, e.g. 10.0 becomes 9.0. Index 1 below is the end thumb.
        ConvertVideoToAudio.setEndPercent(editor, ConvertVideoToAudio.getEndPercent(editor) - 1.0f);
        editor.onRangeChanged(1, ConvertVideoToAudio.getEndPercent(editor));
        // The seek bar is moved only after the editor has handled the new end value.
        ConvertVideoToAudio.getRangeSeekBar(editor).setThumbValue(1, ConvertVideoToAudio.getEndPercent(editor));
    }
}
