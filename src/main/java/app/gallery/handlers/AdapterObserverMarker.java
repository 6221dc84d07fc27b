/*
 * Declares an empty public class with no fields or methods.
 */
package app.gallery.handlers;

public class AdapterObserverMarker {
};
