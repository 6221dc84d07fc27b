/*
 * Holds two enums: an effect kind and a brush mode.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

public class MosaicUtil {
    public enum Effect {
        MOSAIC, BLUR
    }

    public enum MosaicType {
        MOSAIC, ERASER
    }
}
