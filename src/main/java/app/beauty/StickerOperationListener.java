/*
 * Turns touch drags on the sticker view into free-hand forward deforms. Touch down stores the
 * point in the dialog's lastX and lastY. Each move queues a ForwardDeformTask from that stored
 * point to the new one with the current viewport size, then stores the new point. Touching a
 * sticker hides the hint view; the other sticker callbacks do nothing.
 */
package app.beauty;

import android.view.View;
import org.wysaid.texUtils.TextureRenderer;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public class StickerOperationListener implements StickerView.OnStickerOperationListener {
    public final BeautyDialog dialog;

    public StickerOperationListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    public void onTouchCancel() {
    }

    @Override
    public void onTouchDown(float x, float y) {
        // Without this, the first move would start from where the previous drag ended.
        dialog.lastX = x;
        dialog.lastY = y;
    }

    @Override
    public void onTouchMove(float x, float y) {
        // Current viewport
        TextureRenderer.Viewport renderViewport = dialog.glView.getRenderViewport();

        float viewportX = renderViewport.width;
        float viewportY = renderViewport.height;

        float startX = dialog.lastX;
        float startY = dialog.lastY;

        dialog.glView.lazyFlush(true, new ForwardDeformTask(this, startX, startY, x, y, viewportX, viewportY));

        // Updating after queueing links moves into a chain of short segments, for example x 10 to
        // 14 and then 14 to 19.
        dialog.lastX = x;
        dialog.lastY = y;
    }

    @Override
    public void onTouchUp(float x, float y) {

    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerSelected(Sticker sticker) {

    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {

    }

    public void onStickerRotated(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        dialog.hintView.setVisibility(View.GONE);
    }
}
