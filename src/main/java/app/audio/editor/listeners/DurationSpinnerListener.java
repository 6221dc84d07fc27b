/*
 * Copies the arr_format entry for the selected spinner position into a label, and enables or
 * disables a second view depending on that position. On selection the spinner's first child is
 * shown in black; it turns transparent when nothing is selected.
 */
package app.audio.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class DurationSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * This view's clickable state, enabled state and opacity follow the selection.
     * onNothingSelected leaves them untouched, so the view keeps its last state.
     */
    public final TextView target;
    public final TextView label;
    public final ConvertVideoToAudio audio;

    public DurationSpinnerListener(ConvertVideoToAudio converter, TextView label, TextView target) {
        this.audio = converter;
        this.label = label;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
        label.setText(audio.arr_format[position]);
        // Position 2 is the third entry in arr_format; reordering that array changes which choice
        // disables the target.
        if (position == 2) {
            target.setClickable(false);
            target.setEnabled(false);
            // Half opacity marks the disabled state. Any other position, such as 0 or 1, restores
            // full opacity, enables the view and makes it clickable.
            target.setAlpha(.5f);
        } else {
            target.setClickable(true);
            target.setEnabled(true);
            target.setAlpha(1.0f);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    }
}
