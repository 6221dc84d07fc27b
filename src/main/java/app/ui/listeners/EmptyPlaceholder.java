/*
 * Declares no fields, constructors or methods.
 */
package app.ui.listeners;

public class EmptyPlaceholder {
}
