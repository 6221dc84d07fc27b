/*
 * Sets equal top and bottom padding on the text preview from the slider, in dp converted to
 * pixels, and stores the raw dp value as the style's padding height.
 */
package app.editimage.listener.text;

import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import java.util.Objects;

public class TextVerticalPaddingListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextVerticalPaddingListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

        // Left and right padding are read back and kept, so this slider never alters the
        // horizontal padding set by the other slider.
        fragment.textView.setPadding(fragment.textView.getPaddingLeft(),
                SystemUtil.dpToPx(Objects.requireNonNull(fragment.getContext()), i),
                fragment.textView.getPaddingRight(),
                SystemUtil.dpToPx(fragment.getContext(), i));

        fragment.textStyle.setPaddingHeight(i) ;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
