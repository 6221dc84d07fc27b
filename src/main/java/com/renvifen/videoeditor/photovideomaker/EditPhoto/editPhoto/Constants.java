package com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto;

import java.util.ArrayList;

public class Constants {
    /**
     * Each extension is listed once in upper case and once in lower case, as separate entries.
     */
    static class ImageExtensions extends ArrayList<String> {
        public ImageExtensions() {
            c.d.a.a.a_2.a(this, ".PNG", ".JPEG", ".jpg", ".png");
            add(".jpeg");
            add(".JPG");
        }
    }
    public static int sampleSize = 2;

    static {
        new ImageExtensions();
    }
}
