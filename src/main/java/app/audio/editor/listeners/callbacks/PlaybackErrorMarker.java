/*
 * Empty marker interface; it declares no methods.
 */
package app.audio.editor.listeners.callbacks;

public interface PlaybackErrorMarker {

}
