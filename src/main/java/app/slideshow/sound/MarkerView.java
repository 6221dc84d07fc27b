package app.slideshow.sound;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A start or end marker of the audio cutter: a focusable image placed over the waveform. */
public class MarkerView extends AppCompatImageView {
    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
