/*
 * Click handler that clears the editor view's current sticker selection and then opens the
 * activity's text editor.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ClearStickerClickListener implements View.OnClickListener {

    public final EditImageActivity activity;

    public ClearStickerClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing comes first, so no sticker is left selected while the text editor is open.
        EditImageActivity.photoEditorView.setHandlingSticker(null);
        this.activity.showTextEditor();
    }
}
