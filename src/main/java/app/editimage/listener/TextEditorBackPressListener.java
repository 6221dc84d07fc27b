/*
 * Text editor callbacks used when adding new text. Done adds a new text sticker built from the
 * returned properties. Back leaves through the activity's back handling only when the editor view
 * has no stickers.
 */
package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.AddTextProperties;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.TextSticker;

public class TextEditorBackPressListener implements TextEditorDialogFragment.TextEditor {
    public final EditImageActivity activity;

    public TextEditorBackPressListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(AddTextProperties addTextProperties) {
        // The sticker is built with the application context, not the activity.
        EditImageActivity.photoEditorView.addSticker(new TextSticker(this.activity.getApplicationContext(), addTextProperties));
    }

    @Override
    public void onBackButton() {
        // When stickers exist, pressing back in the dialog keeps the user in the editor.
        if (EditImageActivity.photoEditorView.getStickers().isEmpty()) {
            this.activity.onBackPressed();
        }
    }
}
