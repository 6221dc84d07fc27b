/*
 * Runnable that holds a splash view, a sticker and an index, and on run calls the view's
 * drawSticker with them, so the draw can be posted to run later.
 */
package app.splash.listener;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.splash.SplashView;
import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.sticker.Sticker;

public class StickerDrawTask implements Runnable {
    public final SplashView splashView;
    public final Sticker sticker;
    /**
     * Passed through unchanged to drawSticker.
     */
    public final int index;

    public StickerDrawTask(SplashView splashView, Sticker sticker, int index) {
        this.splashView = splashView;
        this.sticker = sticker;
        this.index = index;
    }

    @Override
    public void run() {
        splashView.drawSticker(sticker, index);
    }
}
