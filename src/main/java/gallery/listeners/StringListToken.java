/*
 * Gson type token that carries the full generic type ArrayList of String for deserialization.
 */
package gallery.listeners;

import java.util.ArrayList;

public final class StringListToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
}
