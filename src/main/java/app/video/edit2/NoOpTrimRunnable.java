/*
 * Runnable with an empty run method; executing it changes no state anywhere.
 */
package app.video.edit2;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.TrimVideoActivity;

public class NoOpTrimRunnable implements Runnable {

    public NoOpTrimRunnable(TrimVideoActivity trimVideoActivity) {
    }

    @Override
    public void run() {
    }
}
