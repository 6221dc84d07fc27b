/*
 * Keeps a shared sample size of 2 and a list type of six image file extensions in lower and upper
 * case, of which one instance is built at class load.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto;

import java.util.ArrayList;

import app.utils.ViewUtils;

public class Constants {
    static class ImageExtensions extends ArrayList<String> {
        public ImageExtensions() {
            ViewUtils.addToList(this, ".PNG", ".JPEG", ".jpg", ".png");
            add(".jpeg");
            add(".JPG");
        }
    }
    public static int sampleSize = 2;

    static {
        new ImageExtensions();
    }
}
