package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.photoeditor;

/**
 * Kinds of things the photo editor adds over the picture, as reported to OnPhotoEditorListener.
 */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
