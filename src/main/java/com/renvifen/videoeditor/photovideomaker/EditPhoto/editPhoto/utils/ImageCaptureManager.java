/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

public class ImageCaptureManager {
}
