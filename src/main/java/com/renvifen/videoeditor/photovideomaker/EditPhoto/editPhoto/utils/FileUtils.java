/*
 * Declares an empty utility class with no fields or methods.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.utils;

public class FileUtils {
}
