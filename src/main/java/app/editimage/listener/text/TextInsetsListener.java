package app.editimage.listener.text;

import a.i.i.D;
import a.i.i.n;
import a.i.i.v;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextInsetsListener implements n {
    public final TextEditorDialogFragment fragment ;

    public TextInsetsListener(TextEditorDialogFragment fragment) {
        this.fragment = fragment ;
    }

    /**
     * The adjusted insets are applied to the dialog window's decor view, not to the target view
     * passed in.
     */
    @Override
    public final D a(View target, D insets) {
        View view = fragment.ya().getWindow().getDecorView() ;

        // drop the top inset, keep left, right and bottom
        return v.b(view, insets.a(insets.b(), 0, insets.c(), insets.a()));
    }
}
