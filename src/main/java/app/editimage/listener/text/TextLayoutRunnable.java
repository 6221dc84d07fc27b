/*
 * Applies one size value to the text editor layout: it becomes the editor panel's bottom margin
 * and the height of both the top and bottom bars, and is then logged.
 */
package app.editimage.listener.text;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;

public class TextLayoutRunnable implements Runnable {
    public final TextEditorDialogFragment fragment ;
    /**
     * The same value goes to all three views, used as given by the caller.
     */
    public final int margin ;

    public TextLayoutRunnable(TextEditorDialogFragment fragment, int margin) {
        this.fragment = fragment ;
        this.margin = margin ;
    }

    @Override
    public void run() {
        // Each view's params are cast to ConstraintLayout params, so all three views must sit in a
        // ConstraintLayout or the cast throws.
        ConstraintLayout.LayoutParams editorParams = (ConstraintLayout.LayoutParams) fragment.editorPanel.getLayoutParams();
        editorParams.bottomMargin = margin;
        fragment.editorPanel.setLayoutParams(editorParams);
        fragment.editorPanel.invalidate();

        ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) fragment.topBar.getLayoutParams();
        topParams.height = margin;
        fragment.topBar.setLayoutParams(topParams);
        fragment.topBar.invalidate();

        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) fragment.bottomBar.getLayoutParams();
        bottomParams.height = margin;
        fragment.bottomBar.setLayoutParams(bottomParams);
        fragment.bottomBar.invalidate();

        Log.i("HIHIH", margin + "");
    }
}
