/*
 * Gson type token that carries the full generic type ArrayList of SelectionData for
 * deserialization.
 */
package gallery.listeners;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.SelectionData;

import java.util.ArrayList;

public final class SelectionDataListToken extends com.google.gson.reflect.TypeToken<ArrayList<SelectionData>> {
}
