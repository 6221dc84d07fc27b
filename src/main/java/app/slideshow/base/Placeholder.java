/*
 * Empty class with no fields or methods.
 */
package app.slideshow.base;

public class Placeholder {
}
