/*
 * Links the opacity slider to the text alpha, recoloring the preview with the stored text color's
 * RGB at the new alpha.
 */
package app.editimage.listener.text;

import android.graphics.Color;
import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextOpacitySeekListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress is inverted: 0 gives alpha 255, fully opaque, and progress 100 gives 155.
        int val = 255 - i;

        fragment.textStyle.setTextAlpha(val) ;

        // Only the alpha changes; red, green and blue come from the style, so the chosen color is
        // kept.
        fragment.textView.setTextColor(Color.argb(val,
                Color.red(fragment.textStyle.getTextColor()),
                Color.green(fragment.textStyle.getTextColor()),
                Color.blue(fragment.textStyle.getTextColor())));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
