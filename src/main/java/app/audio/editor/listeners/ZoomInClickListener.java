package app.audio.editor.listeners;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class ZoomInClickListener implements View.OnClickListener {
    public final ConvertVideoToAudio audio;

    public ZoomInClickListener(ConvertVideoToAudio converter) {
        this.audio = converter;
    }

    @Override
    public void onClick(View view) {
        // Each click raises the start by one percent, then passes it to the editor and the range
        // bar, both with 0 first.
        ConvertVideoToAudio.setStartPercent(audio, ConvertVideoToAudio.getStartPercent(audio) + 1.0f);
        audio.onRangeChanged(0, ConvertVideoToAudio.getStartPercent(audio));
        ConvertVideoToAudio.getRangeSeekBar(audio).setThumbValue(0, ConvertVideoToAudio.getStartPercent(audio));
    }
}
