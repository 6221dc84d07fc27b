/*
 * Callbacks an editor host implements to learn when views of a given type are added, removed,
 * started or ended, with the count of added views.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

/**
 * Callbacks when occurs changes when editing.
 */
public interface OnPhotoEditorListener {
    void onViewAdded(ViewType viewType, int numberOfAddedViews);

    void onViewStarted(ViewType viewType);

    void onViewEnded(ViewType viewType);

    void onViewRemoved(ViewType viewType, int numberOfAddedViews);

    @Deprecated
    void onViewAdded(int numberOfAddedViews);
}
