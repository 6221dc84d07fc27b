/*
 * Callback through which the filter list reports the name of the filter the user picked.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.filters;

public interface FilterListener {
    void onFilterSelected(String str);
}
