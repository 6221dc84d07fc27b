/*
 * Click handler that swaps the add-sticker button for the sticker list: it hides the button, makes
 * the list wrapper visible, and then runs the activity's slide-up on that wrapper.
 */
package app.editimage.listener;

import android.view.View;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ShowSlidePanelClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ShowSlidePanelClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addStickerButton.setVisibility(View.GONE);
        this.activity.stickerListWrap.setVisibility(View.VISIBLE);
        this.activity.slideUp(this.activity.stickerListWrap);
    }
}
