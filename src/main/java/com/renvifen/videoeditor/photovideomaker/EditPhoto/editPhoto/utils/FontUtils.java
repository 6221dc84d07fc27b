/*
 * Supplies the list of bundled font file names and sets a TextView's typeface from a font file in
 * the assets fonts folder.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {

    public static List<String> getFontNames() {
        // Callers receive the names in this order, with 21.ttf and 00.ttf appended last.
        ArrayList<String> arrayList = ViewUtils.createList("36.ttf", "1.ttf", "7.ttf", "8.ttf", "14.ttf");
        ViewUtils.addToList(arrayList, "17.ttf", "24.ttf", "25.ttf", "35.ttf");
        ViewUtils.addToList(arrayList, "23.ttf", "30.ttf", "18.ttf", "19.ttf");
        arrayList.add("21.ttf");
        arrayList.add("00.ttf");
        return arrayList;
    }

    public static void applyFont(Context context, TextView view, String font) {
        // The name is resolved under fonts/, so callers pass a bare file name such as 36.ttf.
        Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
        view.setTypeface(createFromAsset);
    }

}
