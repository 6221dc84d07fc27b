package app.editor.main.core.edit.tasks.trim.listeners;

/**
 * Told by K4LVideoTrimmer once the video is loaded and the range is set.
 */
public interface K4LVideoListener {
    void onTrimComplete();
}
