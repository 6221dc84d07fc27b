/*
 * Runnable whose run method is empty, so posting or running it has no effect.
 */
package app.video.edit2;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.TrimVideoActivity;

public class NoOpTrimCallbackRunnable implements Runnable {

    public NoOpTrimCallbackRunnable(TrimVideoActivity activity) {
    }

    @Override
    public void run() {
    }
}
