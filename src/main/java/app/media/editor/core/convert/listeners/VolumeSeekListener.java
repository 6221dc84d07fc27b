package app.media.editor.core.convert.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

/**
 * Shows the volume seek bar's value as a percent; the advanced dialog reads the bar itself on OK.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ConvertVideoToAudio audio;
    public final TextView label;

    public VolumeSeekListener(ConvertVideoToAudio audio, TextView label) {
        this.audio = audio;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        label.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
