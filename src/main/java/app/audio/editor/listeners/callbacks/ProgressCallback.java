/*
 * Callback reporting a progress value, its maximum and a coordinate.
 */
package app.audio.editor.listeners.callbacks;

public interface ProgressCallback {
    void onProgress(int progress, int maxProgress, float coordinates);
}
