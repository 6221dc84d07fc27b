package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colour palette of the brush, text and frame pickers, as "#RRGGBB" strings.
 */
public class ColorUtils {

    /** A new list on every call, so callers may change it. */
    public static List<String> getColors() {
        return new ArrayList<>(Arrays.asList(
                "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
                "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
                "#FFEB3B", "#FFC107", "#FF9800", "#FF5722", "#795548", "#9E9E9E", "#607D8B"));
    }
}
