/*
 * Declares an empty class with no fields, constructor or methods.
 */
package photo.picker.adapter.listeners;

public class PlaceholderHolder {
}
