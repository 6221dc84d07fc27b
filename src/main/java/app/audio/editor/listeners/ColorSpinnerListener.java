/*
 * Unlike the similar spinner listeners, a selection here keeps the spinner's first child visible
 * in black while also copying the arr_bitrate entry into the label.
 */
package app.audio.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

/**
 * Shows the selected bitrate: position indexes arr_bitrate, so that array must follow the spinner
 * order.
 */
public class ColorSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TextView label;
    public final ConvertVideoToAudio audio;


    public ColorSpinnerListener(ConvertVideoToAudio converter, TextView textView) {
        this.audio = converter;
        label = textView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
        // A position past the end of arr_bitrate throws ArrayIndexOutOfBoundsException, and the
        // cast above assumes the first child is a TextView.
        label.setText(audio.arr_bitrate[position]);
    }

    /**
     * Clearing the selection turns the spinner text transparent, and the label keeps its last
     * value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.TRANSPARENT);
    }
}
