/*
 * Maps the corner slider to the background corner radius in dp, always storing it and, while the
 * background is shown, repainting the preview with a rounded fill in the stored color and alpha.
 */
package app.editimage.listener.text;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import java.util.Objects;

public class TextCornerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextCornerSeekListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        fragment.textStyle.setBackgroundCornerRadius(i) ;

        // With the background off, only the value is kept, so it takes effect when the background
        // is next drawn.
        if (fragment.textStyle.isShowBackground()) {
            GradientDrawable gd = new GradientDrawable();
            // The radius comes straight from progress, converted from dp to pixels; requireNonNull
            // throws if the fragment has no context.
            gd.setCornerRadius(SystemUtil.dpToPx(Objects.requireNonNull(fragment.getContext()), i));
            gd.setColor(Color.argb(fragment.textStyle.getBackgroundAlpha(),
                    Color.red(fragment.textStyle.getBackgroundColor()),
                    Color.green(fragment.textStyle.getBackgroundColor()),
                    Color.blue(fragment.textStyle.getBackgroundColor())));

            fragment.textView.setBackground(gd);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
