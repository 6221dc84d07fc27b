package app.beauty;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.beauty.BeautyDialog;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters.DegreeSeekBar;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.BeautySticker;

import java.util.List;

/**
 * Maps the degree bar to a deformation chosen by currentMode. Only modes 7, 9 and 4 react; any
 * other mode ignores scrolling.
 */
public class BeautyScrollListener implements DegreeSeekBar.ScrollingListener {

    public final BeautyDialog dialog;

    public BeautyScrollListener(BeautyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollEnd() {
        // Redraws once when scrolling stops.
        dialog.glImageView.requestRender();
    }

    @Override
    public void onScroll(int progress) {

        // Current viewport
        j.a.b.a_2 renderViewport = dialog.glImageView.getRenderViewport();

        float viewportX = renderViewport.c;
        float viewportY = renderViewport.d;

        if (dialog.currentMode == 7) {
            // Each scroll queues a task that restores and reapplies, so progress acts as an
            // absolute level rather than a delta. Modes 9 and 4 ignore progress.
            dialog.glImageView.b(true, new BloatDeformTask(this, progress, viewportX, viewportY));
        } else if (dialog.currentMode == 9) {
            dialog.glImageView.b(true, new StickerDeformTask(this, viewportX, viewportY));
        } else if (dialog.currentMode == 4) {
            dialog.glImageView.b(true, new GridDeformTask(this));
        }
    }

    @Override
    public void onScrollStart() {
        // Every sticker must be a BeautySticker, or the unchecked cast fails during iteration.
        for (BeautySticker sticker : (List<BeautySticker>) (List) dialog.stickerView.getStickers()) {
            sticker.refresh();
        }
    }
}
