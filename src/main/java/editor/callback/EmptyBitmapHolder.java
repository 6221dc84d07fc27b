/*
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
package editor.callback;

public class EmptyBitmapHolder {
}
