package com.renvifen.videoeditor.photovideomaker.SlideShow.Activity;

import com.renvifen.videoeditor.photovideomaker.MyApplication;

/**
 * The photos picked and arranged for the slideshow being edited; cleared when the editor is left,
 * so the next slideshow starts with none picked.
 */
public class EditSession {
    public static void clear() {
        MyApplication.selectedImagePaths.clear();
        MyApplication.selectedImageItems.clear();
    }
}
