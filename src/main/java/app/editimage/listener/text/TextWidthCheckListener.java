/*
 * Toggles the text preview between full parent width and wrap-content width from the checkbox and
 * stores the choice in the style.
 */
package app.editimage.listener.text;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextWidthCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditorDialogFragment fragment ;

    public TextWidthCheckListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment ;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // A new LinearLayout.LayoutParams replaces the old one, so any margins or gravity it
            // held are lost; height stays wrap-content in both cases.
            fragment.textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            fragment.textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        fragment.textStyle.setFullWidth(isChecked) ;
    }
}
