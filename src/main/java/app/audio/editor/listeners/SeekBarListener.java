/*
 * Drives playback from the progress bar: touching it pauses playback, moving it passes the new
 * progress to clampProgressBar, and releasing it hands the bar to onProgressSeek.
 */
package app.audio.editor.listeners;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ConvertVideoToAudio editor;

    public SeekBarListener(ConvertVideoToAudio audio) {
        this.editor=audio;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int index, boolean b) {
        // b is the fromUser flag, letting the editor tell drags apart from progress set by code.
        editor.clampProgressBar(index, b);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        editor.pausePlayback();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        editor.onProgressSeek(seekBar);
    }
}
