/*
 * Turns the background-opacity slider into the style's background alpha and, when the background
 * is on, repaints the text view with a rounded fill in the stored color at that alpha.
 */
package app.editimage.listener.text;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils.SystemUtil;

import java.util.Objects;

public class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextAlphaSeekListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Progress is inverted, so 0 is fully opaque and progress 55 stores alpha 200; it is saved
        // even while the background is off, so a later enable uses it.
        fragment.textStyle.setBackgroundAlpha(255 - i) ;

        if (fragment.textStyle.isShowBackground()) {
            int redValue = Color.red(fragment.textStyle.getBackgroundColor()) ;
            int blueValue = Color.blue(fragment.textStyle.getBackgroundColor()) ;
            int greenValue = Color.green(fragment.textStyle.getBackgroundColor()) ;

            // A fresh GradientDrawable is built on each change, reusing the stored corner radius
            // in dp converted to pixels; requireNonNull throws if the fragment has no context.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.argb(fragment.textStyle.getBackgroundAlpha(), redValue, greenValue, blueValue)) ;
            gd.setCornerRadius(SystemUtil.dpToPx(Objects.requireNonNull(fragment.getContext()), fragment.textStyle.getBackgroundCornerRadius()));

            fragment.textView.setBackground(gd);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
