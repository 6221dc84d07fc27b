/*
 * Sets equal left and right padding on the text preview from the slider, in dp converted to
 * pixels, and stores the raw dp value as the style's padding width.
 */
package app.editimage.listener.text;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import java.util.Objects;

public class TextHorizontalPaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextHorizontalPaddingListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

        // Top and bottom padding are read back and kept, so this slider never alters the vertical
        // padding set by the other slider.
        fragment.textView.setPadding(SystemUtil.dpToPx(Objects.requireNonNull(fragment.getContext()), i),
                fragment.textView.getPaddingTop(),
                SystemUtil.dpToPx(fragment.getContext(), i),
                fragment.textView.getPaddingBottom());

        fragment.textStyle.setPaddingWidth(i) ;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
