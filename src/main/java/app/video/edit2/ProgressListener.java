/*
 * Adapts the playback progress callback to the video screen by passing only the current position,
 * in whole seconds, to onPlaybackProgress.
 */
package app.video.edit2;

import app.audio.editor.listeners.callbacks.ProgressCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.ReverseVideo.ReverseVideo;

public class ProgressListener implements ProgressCallback {
    public final ReverseVideo video;

    public ProgressListener(ReverseVideo video) {
        this.video = video;
    }

    @Override
    public void onProgress(final int currentPosInSeconds, final int durationInSeconds, float progress) {
        video.onPlaybackProgress(currentPosInSeconds);
    }
}
