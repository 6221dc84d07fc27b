package app.audio.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class TextSpinnerListener implements AdapterView.OnItemSelectedListener{
    public final ConvertVideoToAudio editor;
    public final TextView label;

    public TextSpinnerListener(ConvertVideoToAudio audio, TextView textView) {
        editor=audio;
        label=textView;
    }

    /**
     * Hides the spinner's own text so only the label shows the choice.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long arg) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
        // The index comes straight from the spinner, so arr_frequency needs one entry per
        // spinner item.
        label.setText(editor.arr_frequency[index]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    }
}
