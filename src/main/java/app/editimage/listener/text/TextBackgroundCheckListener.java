/*
 * Keeps the text style's background flag in step with the background checkbox and clears or
 * redraws the preview's background to match.
 */
package app.editimage.listener.text;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextBackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextBackgroundCheckListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            fragment.textStyle.setShowBackground(false) ;
            fragment.textView.setBackgroundResource(0);
            // Resetting to wrap-content in both directions also drops any full-width layout set by
            // the width checkbox.
            fragment.textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            // A check the user did not press, while the style says no background, is undone;
            // setChecked(false) re-enters this listener synchronously and runs the unchecked
            // branch first. The page listener sets the flag before checking the box, so its check
            // passes.
            if (!fragment.backgroundCheck.isPressed() && !fragment.textStyle.isShowBackground()) {
                fragment.backgroundCheck.setChecked(false);
                fragment.textStyle.setShowBackground(false);
            } else {
                fragment.textStyle.setShowBackground(true) ;
            }
            fragment.updateTextState();
        }
    }
}
