/*
 * Applies the size slider to both the preview and the stored style, with a floor of 15.
 */
package app.editimage.listener.text;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextSizeSeekListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {
        int value = val ;

        // Progress below 15 is raised to 15, so progress 8 gives size 15; TextView.setTextSize
        // reads the value as scaled pixels (sp).
        if (val < 15) {
            value = 15 ;
        }

        fragment.textView.setTextSize(value) ;
        fragment.textStyle.setTextSize(value) ;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
