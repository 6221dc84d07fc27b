/*
 * Gson type token that carries the full generic type ArrayList of ImageFolder for deserialization.
 */
package gallery.listeners;

import app.slideshow.model.ImageFolder;

import java.util.ArrayList;

public final class ImageFolderListToken extends com.google.gson.reflect.TypeToken<ArrayList<ImageFolder>> {
}
