/*
 * Rewrites window insets for the text editor dialog before applying them to its window's decor
 * view, so the top system inset does not pad it.
 */
package app.editimage.listener.text;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextInsetsListener implements OnApplyWindowInsetsListener {
    public final TextEditorDialogFragment fragment ;

    public TextInsetsListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View target, WindowInsetsCompat insets) {
        // The dialog's decor view receives the insets, not the target passed in; getDialog and
        // getWindow must both be non-null when insets arrive.
        View view = fragment.getDialog().getWindow().getDecorView() ;

        // drop the top inset, keep left, right and bottom
        return ViewCompat.onApplyWindowInsets(view, insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
    }
}
