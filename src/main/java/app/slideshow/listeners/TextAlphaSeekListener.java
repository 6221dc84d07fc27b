/*
 * Seek bar listener that sets the text field's alpha from the bar's progress; touch start and stop
 * do nothing.
 */
package app.slideshow.listeners;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.TextActivity;

public class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public  final TextActivity activity;

    public TextAlphaSeekListener(TextActivity activity)
    {
        this.activity=activity;
    }
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Treats progress as 0 to 255; for example 128 gives 128 / 255 ≈ 0.502 opacity.
        TextActivity.getEditText(activity).setAlpha(((float) i) / 255.0f);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
