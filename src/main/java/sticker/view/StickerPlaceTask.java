/*
 * Runnable that calls placeSticker on a StickerView with the given sticker and index when it runs.
 * The view, sticker and index are captured at construction, so placement can happen later than
 * creation.
 */
package sticker.view;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.StickerView;

public class StickerPlaceTask implements Runnable {

    public final Sticker sticker;

    public final StickerView view;

    public final int index;

    public StickerPlaceTask(StickerView view, Sticker sticker, int index) {
        this.view = view;
        this.sticker = sticker;
        this.index = index;
    }

    @Override
    public void run() {
        view.placeSticker(sticker, index);
    }
}
