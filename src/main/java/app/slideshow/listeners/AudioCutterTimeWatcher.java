/*
 * Keeps the cut range in step with the start and end time fields as the user types. After each
 * edit, whichever field has focus is parsed as seconds. The value is converted to a waveform
 * position and stored, and the display is refreshed. The two other callbacks do nothing.
 */
package app.slideshow.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvifen.videoeditor.photovideomaker.SlideShow.Activity.AudioCutterActivity;

public class AudioCutterTimeWatcher implements TextWatcher {
    public final AudioCutterActivity activity;

    public AudioCutterTimeWatcher(AudioCutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (AudioCutterActivity.getStartText(this.activity).hasFocus()) {
            // Text that is not a number, such as an empty field or "1:30", throws
            // NumberFormatException. The exception is swallowed, so the previous position stays in
            // place until the text parses.
            try {
                AudioCutterActivity.setStartPos(this.activity, AudioCutterActivity.getWaveform(this.activity).secondsToPosition(Double.parseDouble(AudioCutterActivity.getStartText(this.activity).getText().toString())));
                AudioCutterActivity.updateDisplay(this.activity);
            } catch (NumberFormatException e) {
            }
        }
        if (AudioCutterActivity.getEndText(this.activity).hasFocus()) {
            try {
                AudioCutterActivity.setEndPos(this.activity, AudioCutterActivity.getWaveform(this.activity).secondsToPosition(Double.parseDouble(AudioCutterActivity.getEndText(this.activity).getText().toString())));
                AudioCutterActivity.updateDisplay(this.activity);
            } catch (NumberFormatException e2) {
            }
        }
    }
}
