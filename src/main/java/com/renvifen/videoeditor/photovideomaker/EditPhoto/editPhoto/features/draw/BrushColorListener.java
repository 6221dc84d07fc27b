/*
 * Callback through which a color swatch list reports the tapped color string.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.features.draw;

public interface BrushColorListener {

    void onColorSelected(String color);
}
