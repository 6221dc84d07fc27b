/*
 * Reacts to sticker events from the editor view. It keeps the activity's sticker alpha bar shown
 * and in step with the touched or selected sticker, and hides the bar when stickers are cleared or
 * deleted. For text stickers it opens a text editor dialog and wires in a callback adapter that
 * later either restores the original sticker or replaces it with the edited text.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.AddTextProperties;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.addtext.TextEditorDialogFragment;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.TextSticker;

public class StickerOperationListener implements StickerView.OnStickerOperationListener {
    public final EditImageActivity activity;

    public StickerOperationListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        // Only text stickers react to the edit event; other sticker types pass through unchanged.
        if (sticker instanceof TextSticker) {
            // The sticker is hidden and deselected while the dialog is open. The adapter's back
            // handler shows the last handling sticker again, and its done handler removes it and
            // adds a new one.
            sticker.setVisible(false);

            EditImageActivity.photoEditorView.setHandlingSticker(null);
            // Open the text editor prefilled with the sticker's current text properties
            AddTextProperties properties = ((TextSticker) sticker).getProperties();
            TextEditorDialogFragment fragment = new TextEditorDialogFragment();
            fragment.setAddTextProperties(properties);
            fragment.show(this.activity.getSupportFragmentManager(), "TextEditorDialogFragment");
            // The dialog and its listener are stored on the activity, so the activity can reach
            // the open editor.
            this.activity.textDialog = fragment;
            this.activity.textEditor = new TextEditorCallbackAdapter(this);
            this.activity.textDialog.setOnTextEditorListener(this.activity.textEditor);
        }
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
    }

    @Override
    public void onStickerCleared() {
        // No sticker is selected after a clear, so the alpha bar is hidden.
        this.activity.stickerAlpha.setVisibility(View.GONE);
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        this.activity.stickerAlpha.setVisibility(View.VISIBLE);
        // The bar starts from the touched sticker's current alpha, so the next drag continues from
        // that value.
        this.activity.stickerAlpha.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        this.activity.stickerAlpha.setVisibility(View.VISIBLE);
        // Selecting a sticker syncs the bar in the same way as touching one.
        this.activity.stickerAlpha.setProgress(sticker.getAlpha());
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // The deleted sticker no longer exists, so its alpha bar is hidden.
        this.activity.stickerAlpha.setVisibility(View.GONE);
    }
}
