/*
 * Mirrors the chosen spinner item into a separate label, taking its text from the editor's
 * arr_channel array while the spinner's own text is made transparent.
 */
package app.audio.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ConvertVideoToAudio editor;
    public final TextView label;

    public SecondSpinnerListener(ConvertVideoToAudio audio, TextView textView) {
        editor=audio;
        label=textView;
    }

    /**
     * getChildAt(0) must be the spinner's displayed TextView; any other view type there makes the
     * cast throw a ClassCastException.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long arg) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
        // The index comes straight from the spinner, so arr_channel needs one entry per
        // spinner item.
        label.setText(editor.arr_channel[index]);
    }

    /**
     * Even with nothing selected the spinner text is hidden, so only the label ever shows a value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    }
}
