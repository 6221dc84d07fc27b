/*
 * Keeps a separate label in step with a spinner. Each selection hides the spinner's own displayed
 * text and writes the arr_fadeout entry at the selected position into the label.
 */
package app.audio.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class OutputFormatSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TextView label;
    public final ConvertVideoToAudio audio;

    public OutputFormatSpinnerListener(ConvertVideoToAudio audio, TextView textView) {
        this.audio = audio;
        label = textView;
    }

    /**
     * The cast assumes the spinner's first child is a TextView. A position past the end of
     * arr_fadeout throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
        // The spinner's own text is transparent, so only the label shows; position indexes
        // arr_fadeout, which must follow the spinner order.
        label.setText(audio.arr_fadeout[position]);
    }

    /**
     * When nothing is selected, only the spinner text is hidden again, and the label keeps what
     * the last selection wrote.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    }
}
