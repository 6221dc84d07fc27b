/*
 * Forwards progress callbacks to the editor's onPlaybackPosition, passing only the current
 * progress and dropping the maximum and coordinate values.
 */
package app.audio.editor.listeners;

import app.audio.editor.listeners.callbacks.ProgressCallback;

import com.renvifen.videoeditor.photovideomaker.EditVideo.VideoToMp3.ConvertVideoToAudio;

public class ThumbChangeAdapter implements ProgressCallback {
    public final ConvertVideoToAudio editor;
    public ThumbChangeAdapter(ConvertVideoToAudio audio) {
        editor=audio;
    }
    @Override
    public void onProgress(int index, int j, float f) {
        editor.onPlaybackPosition(index);
    }
}
