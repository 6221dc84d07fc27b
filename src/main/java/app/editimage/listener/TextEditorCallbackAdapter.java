/*
 * Text editor callbacks for editing an existing text sticker, created by the sticker operation
 * listener. Back shows again the last handling sticker, which was hidden when editing began. Done
 * removes that sticker from the view's sticker list and adds a new text sticker built from the
 * edited properties.
 */
package app.editimage.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.AddTextProperties;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.TextSticker;

import java.util.List;

public class TextEditorCallbackAdapter implements TextEditorDialogFragment.TextEditor {
    public final StickerOperationListener owner;

    public TextEditorCallbackAdapter(StickerOperationListener stickerOperationListener) {
        this.owner = stickerOperationListener;
    }

    @Override
    public void onBackButton() {
        EditImageActivity.photoEditorView.showLastHandlingSticker();
    }

    @Override
    public void onDone(AddTextProperties addTextProperties) {
        List<Sticker> stickers = EditImageActivity.photoEditorView.getStickers();
        // If no element equals the last handling sticker, remove changes nothing and the new
        // sticker is still added.
        stickers.remove(EditImageActivity.photoEditorView.getLastHandlingSticker());
        // The activity is used as the context here, while the add-text path uses the application
        // context.
        EditImageActivity.photoEditorView.addSticker(new TextSticker(this.owner.activity, addTextProperties));
    }
}
