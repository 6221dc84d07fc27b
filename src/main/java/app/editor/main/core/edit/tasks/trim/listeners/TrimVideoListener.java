package app.editor.main.core.edit.tasks.trim.listeners;

/**
 * Told by K4LVideoTrimmer when the video cannot be played.
 */
public interface TrimVideoListener {
    void onError(String message);
}
