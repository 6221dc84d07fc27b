/*
 * Turns degree-bar scrolling into deform work on the GL view. Each scroll reads the current render
 * viewport size and, depending on the dialog's mode, queues one of three deform tasks through
 * lazyFlush; any other mode does nothing. Starting a scroll refreshes every sticker, and ending
 * one requests a render so the last deform is drawn.
 */
package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.DegreeSeekBar;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;

import java.util.List;
import org.wysaid.texUtils.TextureRenderer;

public class BeautyScrollListener implements DegreeSeekBar.ScrollingListener {

    public final BeautyDialog dialog;

    public BeautyScrollListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollEnd() {
        dialog.glView.requestRender();
    }

    @Override
    public void onScroll(int progress) {

        // Current viewport
        TextureRenderer.Viewport renderViewport = dialog.glView.getRenderViewport();

        // The viewport width and height go to the mode 7 and mode 9 tasks; the mode 4 task takes
        // only the progress.
        float viewportX = renderViewport.width;
        float viewportY = renderViewport.height;

        if (dialog.mode == 7) {
            // Each scroll queues a task that restores and reapplies, so progress acts as an
            // absolute level rather than a delta.
            dialog.glView.lazyFlush(true, new BloatDeformTask(this, progress, viewportX, viewportY));
        } else if (dialog.mode == 9) {
            dialog.glView.lazyFlush(true, new StickerDeformTask(this, progress, viewportX, viewportY));
        } else if (dialog.mode == 4) {
            dialog.glView.lazyFlush(true, new GridDeformTask(this, progress));
        }
    }

    @Override
    public void onScrollStart() {
        for (BeautySticker sticker : (List<BeautySticker>) (List) dialog.photoEditorView.getStickers()) {
            sticker.refresh();
        }
    }
}
