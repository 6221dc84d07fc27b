/*
 * Lists the editing tool kinds. Constants are matched by name, but ordinal values follow
 * declaration order, so inserting one shifts every later ordinal.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.tools;

public enum ToolType {
    NONE,
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    CROP,
    STICKER,
    ADJUST,
    OVERLAY,
    INSTA,
    SPLASH,
    BLUR,
    MOSAIC,
    BEAUTY,
    LAYOUT,
    BORDER,
    RATIO,
    BACKGROUND,
    ROTATE,
    H_FLIP,
    V_FLIP,
    REPLACE,
    PIECE,
    COLOR,
    BLEND,
    DOODLE,
    COLOR_SPLASH
}
